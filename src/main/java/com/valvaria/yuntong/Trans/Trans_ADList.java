/*
 * Fetches the advertisement list after the shared sign-in; the list is attached under "Ads" only
 * when the result code is 0, and a failed sign-in returns code -3 straight away.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckAD;

public class Trans_ADList extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckAD commAckAD = yc.QueryADList();
        TransAck transAck = TransAck.GetByCode(commAckAD.iResult);
        if (commAckAD.iResult == 0)
            transAck.AddAckData("Ads", commAckAD.getADs());

        return ToTransBack(transAck);
    }
}
