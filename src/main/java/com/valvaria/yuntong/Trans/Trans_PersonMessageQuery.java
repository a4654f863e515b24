/*
 * Fetches one message, given by account and message ID (a boxed Long in params[1]), after the
 * shared sign-in and attaches it under "PersonMessage" on result 0.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckPersonMessage;

public class Trans_PersonMessageQuery extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserAccount = (String) params[0];
        long lMsgID = (long) params[1];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckPersonMessage commPersonMessage = yc.QueryPersonMessage(
                sUserAccount, lMsgID);
        TransAck transAck = TransAck.GetByCode(commPersonMessage.iResult);
        // Exceptions from reading the message item are printed and swallowed, so the ack still
        // goes back with the server code but perhaps without the message.
        try {
            if (commPersonMessage.iResult == 0) {
                transAck.AddAckData("PersonMessage",
                        commPersonMessage.getPersonMessageItem());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ToTransBack(transAck);
    }
}
