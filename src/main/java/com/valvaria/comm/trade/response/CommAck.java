/*
 * Base response that holds a numeric result code and an optional message, which stays null under
 * the one-argument constructor.
 */
package com.valvaria.comm.trade.response;

import java.io.Serializable;

public class CommAck implements Serializable {
	public int iResult;
	public String strMessage;
	
	public CommAck(int iResult) {
		this.iResult = iResult;
	}
	
	public CommAck(int iResult, String strMessage) {
		this.iResult = iResult;
		this.strMessage = strMessage;
	}
}
