/*
 * Response that adds a single OrderInfo object to the CommAck result; the reference is kept as
 * given and is null until setOrderInfo runs.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.OrderInfo;

public class CommAckOrderInfo extends CommAck{
	
	private OrderInfo OrderInfo;

	public OrderInfo getOrderInfo() {
		return OrderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		OrderInfo = orderInfo;
	}

	public CommAckOrderInfo(int iResult) {
		super(iResult);
	}
	
	public CommAckOrderInfo(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
