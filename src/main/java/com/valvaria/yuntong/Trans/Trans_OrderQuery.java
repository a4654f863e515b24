/*
 * Fetches one order by number and user name after the shared sign-in. When the order's status
 * equals RECHARGE_SUCCESS, a second request fetches its invoice message and copies it into the
 * OrderInfo before the order is attached under "OrderInfo". A failed invoice query leaves the
 * field unset but still returns the order.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.ORDER_STATUS;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.comm.trade.response.CommAckInvoiceMessage;
import com.valvaria.comm.trade.response.CommAckOrderInfo;

public class Trans_OrderQuery extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        long lOrderNo = (long) params[0];
        String sUserName = (String) params[1];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckOrderInfo commAckOrderInfo = yc.QueryOrder(lOrderNo, sUserName);
        TransAck transAck = TransAck.GetByCode(commAckOrderInfo.iResult);
        // Exceptions from reading the order or from the invoice query are printed and swallowed,
        // so the ack keeps the first query's code even if no order was attached.
        try {
            if (commAckOrderInfo.iResult == 0) {
                OrderInfo orderInfo = commAckOrderInfo.getOrderInfo();

                // Only recharge-successful orders trigger the invoice query; any other status
                // returns the order as the server sent it.
                if (commAckOrderInfo.getOrderInfo().Status == ORDER_STATUS.RECHARGE_SUCCESS.getCode()) {
                    CommAckInvoiceMessage InvoiceMessage = yc.QueryInvolice(lOrderNo);
                    if (InvoiceMessage.iResult == 0)
                        orderInfo.InvoliceMessage = InvoiceMessage.getInvoliceMsg();
                }

                transAck.AddAckData("OrderInfo", orderInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ToTransBack(transAck);
    }
}
