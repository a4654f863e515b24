/*
 * One transaction record parsed from a card response; each trailing number gives that field's
 * width in bytes on the card.
 */
package com.valvaria.card;

import java.io.Serializable;
import java.util.Date;

public class TransRecord implements Serializable {
	private static final long serialVersionUID = 7094672717521851243L;

	public int iTxSequence;//2
	public int iOverdraftLimit;//3
	public int iTxAmount;//4
	public int iTxFlag;//1
	public String strPosId;//6
	public Date dtTxTime;//7
}
