/*
 * Response that adds a BindOBU array to the CommAck result; the array is kept as given and is null
 * until setBindOBUs runs.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.BindOBU;

public class CommAckBindOBUList extends CommAck{
	private BindOBU[] BindOBUs;

	public BindOBU[] getBindOBUs() {
		return BindOBUs;
	}

	public void setBindOBUs(BindOBU[] bindOBUs) {
		BindOBUs = bindOBUs;
	}
	
	public CommAckBindOBUList(int iResult) {
		super(iResult);
	}
	
	public CommAckBindOBUList(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
