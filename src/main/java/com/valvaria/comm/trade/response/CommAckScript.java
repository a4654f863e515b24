/*
 * Response that adds a list of Script entries and two byte arrays, A6 and A7, to the CommAck
 * result.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.Script;

import java.util.List;

public class CommAckScript extends CommAck {

	/**
	 * All three references are stored and returned as given, and each is null until its setter
	 * runs.
	 */
	private List<Script> Scripts;
	private byte[] A6;
	private byte[] A7;
	public List<Script> getScripts() {
		return Scripts;
	}

	public void setScripts(List<Script> scripts) {
		Scripts = scripts;
	}

	public byte[] getA6() {
		return A6;
	}

	public void setA6(byte[] a6) {
		A6 = a6;
	}

	public byte[] getA7() {
		return A7;
	}

	public void setA7(byte[] a7) {
		A7 = a7;
	}
	
	public CommAckScript(int iResult) {
		super(iResult);
	}
	
	public CommAckScript(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
