/*
 * Response that adds a single PersonMessageItem to the CommAck result code and message; the
 * reference is kept as given and is null until setPersonMessageItem is called.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.PersonMessageItem;

public class CommAckPersonMessage extends CommAck {
	
	private PersonMessageItem PersonMessageItem;

	public PersonMessageItem getPersonMessageItem() {
		return PersonMessageItem;
	}

	public void setPersonMessageItem(PersonMessageItem personMessageItem) {
		PersonMessageItem = personMessageItem;
	}
	
	public CommAckPersonMessage(int iResult) {
		super(iResult);
	}
	
	public CommAckPersonMessage(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
