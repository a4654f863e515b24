/*
 * Resumes payment of an existing order, whose number is a boxed Long in params[0], after the
 * shared sign-in.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckOrderno;

public class Trans_ContinuePay extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        long lOrderNo = (long) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckOrderno orderno = yc.OrderContinuePay(lOrderNo);
        TransAck transAck = TransAck.GetByCode(orderno.iResult);
        // Only on code 0 are the order number and order extension returned by the server attached,
        // under "OrderID" and "OrderExt".
        if (transAck.getCode() == 0) {
            transAck.AddAckData("OrderID", orderno.getOrderNo());
            transAck.AddAckData("OrderExt", orderno.getOrderExt());
        }

        return ToTransBack(transAck);
    }
}
