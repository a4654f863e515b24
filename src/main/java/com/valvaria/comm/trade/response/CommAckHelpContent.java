/*
 * Response that adds one help text string to the CommAck result; the string is null until
 * setHelpContent is called.
 */
package com.valvaria.comm.trade.response;

public class CommAckHelpContent extends CommAck{

	private String HelpContent;

	public String getHelpContent() {
		return HelpContent;
	}

	public void setHelpContent(String helpContent) {
		HelpContent = helpContent;
	}
	
	public CommAckHelpContent(int iResult) {
		super(iResult);
	}
	
	public CommAckHelpContent(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
