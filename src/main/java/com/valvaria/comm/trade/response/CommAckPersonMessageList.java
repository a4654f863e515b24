/*
 * Response that adds a PersonMessageItem array to the CommAck result code and message; the array
 * is kept as given and is null until setPersonMessages is called.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.PersonMessageItem;

public class CommAckPersonMessageList extends CommAck {

	private PersonMessageItem[] PersonMessages;

	public PersonMessageItem[] getPersonMessages() {
		return PersonMessages;
	}

	public void setPersonMessages(PersonMessageItem[] personMessages) {
		PersonMessages = personMessages;
	}
	
	public CommAckPersonMessageList(int iResult) {
		super(iResult);
	}
	
	public CommAckPersonMessageList(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
