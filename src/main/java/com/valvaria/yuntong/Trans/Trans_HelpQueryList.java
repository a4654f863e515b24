/*
 * Queries the help list for the search type in params[0] after the shared sign-in and attaches it
 * under "Help" only when the result is 0; otherwise only the code comes back.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckHelpList;

public class Trans_HelpQueryList extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        int iSearchType = (Integer) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckHelpList commAckHelpList = yc.QueryHelperList(iSearchType);
        TransAck transAck = TransAck.GetByCode(commAckHelpList.iResult);
        if (commAckHelpList.iResult == 0)
            transAck.AddAckData("Help", commAckHelpList.getHelps());

        return ToTransBack(transAck);
    }
}
