/*
 * Queries the amount rule for one pay type after the shared sign-in and attaches the whole
 * response under "AmountRule" only on result 0.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckAmountRule;

public class Trans_AmountRule extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        // params[0] must be a boxed Byte; any other boxed type throws ClassCastException here.
        byte bPayType = (byte) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckAmountRule Ack = yc.QueryAmountRule(bPayType);
        TransAck transAck = TransAck.GetByCode(Ack.iResult);
        if (Ack.iResult == 0)
            transAck.AddAckData("AmountRule", Ack);

        return ToTransBack(transAck);
    }
}
