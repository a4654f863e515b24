/*
 * Fetches the message list for the account in params[0] after the shared sign-in and attaches it
 * under "MessageList" only on result 0.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckPersonMessageList;

public class Trans_PersonMessageList extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserAccount = (String) params[0];
        // params[1] must be a boxed Long; it is passed to the query as the message ID.
        long lMsgID = (long) params[1];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckPersonMessageList commAckPersonMessageList = yc
                .QueryPersonMessageList(sUserAccount, lMsgID);
        TransAck transAck = TransAck.GetByCode(commAckPersonMessageList.iResult);
        if (commAckPersonMessageList.iResult == 0)
            transAck.AddAckData("MessageList",
                    commAckPersonMessageList.getPersonMessages());

        return ToTransBack(transAck);
    }
}
