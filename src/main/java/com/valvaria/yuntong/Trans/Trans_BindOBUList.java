/*
 * Lists the OBUs bound to the account in params[0] after the shared sign-in and attaches them
 * under "bindOBUs" only on result 0.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckBindOBUList;

public class Trans_BindOBUList extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserAccount = (String) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckBindOBUList commAckBindOBUList = yc
                .BindOBUQuery(sUserAccount);
        TransAck transAck = TransAck.GetByCode(commAckBindOBUList.iResult);
        if (commAckBindOBUList.iResult == 0)
            transAck.AddAckData("bindOBUs", commAckBindOBUList.getBindOBUs());

        // Going through ToTransBack means a -3 from the query resets the shared sign-in.
        return ToTransBack(transAck);
    }
}
