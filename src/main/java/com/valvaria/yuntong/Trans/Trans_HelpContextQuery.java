/*
 * Fetches the help content for the helper ID in params[0], a boxed Long, after the shared sign-in
 * and attaches it under "HelperContent" on result 0.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckHelpContent;

public class Trans_HelpContextQuery extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        long lHelperID = (long) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckHelpContent commAckHelpContent = yc.QueryHelperContext(lHelperID);
        TransAck transAck = TransAck.GetByCode(commAckHelpContent.iResult);
        // Any exception thrown while reading the content is printed and swallowed, so the ack is
        // still returned with its result code but perhaps without content.
        try {
            if (commAckHelpContent.iResult == 0) {
                transAck.AddAckData("HelperContent", commAckHelpContent.getHelpContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ToTransBack(transAck);
    }

}
