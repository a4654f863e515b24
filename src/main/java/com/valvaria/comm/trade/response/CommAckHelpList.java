/*
 * Response that adds a HelpItem array to the CommAck result; the array is kept as given and is
 * null until setHelps is called.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.HelpItem;

public class CommAckHelpList extends CommAck{

	private HelpItem[] Helps;

	public HelpItem[] getHelps() {
		return Helps;
	}

	public void setHelps(HelpItem[] helps) {
		Helps = helps;
	}

	public CommAckHelpList(int iResult) {
		super(iResult);
	}
	
	public CommAckHelpList(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
