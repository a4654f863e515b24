/*
 * Asks the server to refund the order whose number is the boxed Long in params[0], after the
 * shared sign-in, and returns only the result code.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_RequestRefund extends TransWorker {

    @Override
    protected TransAck doInBackground(Object... params) {
        long lOrderNo = (long) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.OrderRequestRefund(lOrderNo).iResult);

        return ToTransBack(transAck);
    }
}
