/*
 * Response that adds an ADInfo array to the CommAck result; the array is kept as given and is null
 * until setADs is called.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.ADInfo;

public class CommAckAD extends CommAck{
	private ADInfo[] ADs;

	public ADInfo[] getADs() {
		return ADs;
	}

	public void setADs(ADInfo[] aDs) {
		ADs = aDs;
	}

	public CommAckAD(int iResult) {
		super(iResult);
	}
	
	public CommAckAD(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
