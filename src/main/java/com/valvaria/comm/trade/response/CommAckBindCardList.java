/*
 * Response that adds a BindCard array to the CommAck result; the array reference is kept as given
 * and is null until setBindCards runs.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.BindCard;

public class CommAckBindCardList extends CommAck{
	private BindCard[] BindCards;

	public BindCard[] getBindCards() {
		return BindCards;
	}

	public void setBindCards(BindCard[] bindCards) {
		BindCards = bindCards;
	}
	
	public CommAckBindCardList(int iResult) {
		super(iResult);
	}
	
	public CommAckBindCardList(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
	

}
