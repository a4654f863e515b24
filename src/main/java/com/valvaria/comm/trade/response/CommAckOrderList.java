/*
 * Response that adds an OrderInfo array to the CommAck result; the array is kept as given and is
 * null until setOrderList is called.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.OrderInfo;

public class CommAckOrderList extends CommAck {

	private OrderInfo[] OrderList;

	public OrderInfo[] getOrderList() {
		return OrderList;
	}
	public void setOrderList(OrderInfo[] orderList) {
		OrderList = orderList;
	}
	
	public CommAckOrderList(int iResult) {
		super(iResult);
	}
	
	public CommAckOrderList(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
