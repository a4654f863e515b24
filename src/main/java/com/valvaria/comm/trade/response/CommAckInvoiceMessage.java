/*
 * Response that adds one message string, read and written through getInvoliceMsg and
 * setInvoliceMsg, to the CommAck result; it is null until set.
 */
package com.valvaria.comm.trade.response;

public class CommAckInvoiceMessage extends CommAck {

	private String InvoliceMsg;

	public String getInvoliceMsg() {
		return InvoliceMsg;
	}

	public void setInvoliceMsg(String involiceMsg) {
		this.InvoliceMsg = involiceMsg;
	}
	
	public CommAckInvoiceMessage(int iResult) {
		super(iResult);
	}
	
	public CommAckInvoiceMessage(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
