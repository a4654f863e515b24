/*
 * Response that adds two long order numbers and a string extension field to the CommAck result
 * code and message.
 */
package com.valvaria.comm.trade.response;

public class CommAckOrderno extends CommAck {
	/**
	 * Both long fields default to 0 and OrderExt to null until their setters run.
	 */
	private long  OrderNo;
	private String  OrderExt;
	private long  PayOrderNo;

	public long getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(long orderNo) {
		OrderNo = orderNo;
	}

	public String getOrderExt() {
		return OrderExt;
	}
	
	public long getPayOrderNo() {
		return PayOrderNo;
	}

	public void setPayOrderNo(long payOrderNo) {
		PayOrderNo = payOrderNo;
	}

	public void setOrderExt(String orderExt) {
		OrderExt = orderExt;
	}
	
	public CommAckOrderno(int iResult) {
		super(iResult);
	}
	
	public CommAckOrderno(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
