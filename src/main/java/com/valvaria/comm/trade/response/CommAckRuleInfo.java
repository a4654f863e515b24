package com.valvaria.comm.trade.response;

/**
 * Reply of QueryRuleInfo (0x50A1): the rule text's version and its HTML content.
 */
public class CommAckRuleInfo extends CommAck {

	private int Version;
	private String Content;

	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public CommAckRuleInfo(int iResult) {
		super(iResult);
	}

	public CommAckRuleInfo(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
