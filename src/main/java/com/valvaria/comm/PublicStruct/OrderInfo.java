/*
 * Serializable order record covering pay channel, type, card number, amount, sequence, terminal,
 * transaction date and time, status, plate number and invoice fields. All fields are public and
 * have no checks.
 */
package com.valvaria.comm.PublicStruct;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	public long OrderNo;
	public byte PayChannel;
	public byte OrderType;
	public byte CardForm;
	public String CardNo;
	public int Amount;
	public int Seq;
	public String TermID;
	public String TransDate;
	public String TransTime;
	public byte Status;
	public String VehiclePlateNumber;
	public byte InvoiceFlag;
	public String InvoliceMessage;
}
