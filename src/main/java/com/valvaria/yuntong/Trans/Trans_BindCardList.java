/*
 * Lists the cards bound to the user named in params[0] after the shared sign-in. On result 0 the
 * list is stored under "bindCards"; any other code returns an ack with no data, and a -3 also
 * clears the shared sign-in flag through ToTransBack.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckBindCardList;

public class Trans_BindCardList extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserName = (String) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckBindCardList commAckBindCardList = yc
                .BindCardQuery(sUserName);
        TransAck transAck = TransAck.GetByCode(commAckBindCardList.iResult);
        if (commAckBindCardList.iResult == 0)
            transAck.AddAckData("bindCards",
                    commAckBindCardList.getBindCards());

        return ToTransBack(transAck);
    }
}
