/*
 * Fetches rule text of the type in params[0] after the shared sign-in and, on result 0, attaches
 * its version and content under "version" and "content".
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckRuleInfo;

public class Trans_RuleInfo extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        int iRuleType = (Integer) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckRuleInfo commAckRuleInfo = yc.QueryRuleInfo(iRuleType);
        TransAck transAck = TransAck.GetByCode(commAckRuleInfo.iResult);
        // An exception while reading version or content is printed and swallowed, so one of the
        // two entries may be missing while the code still reads 0.
        try {
            if (commAckRuleInfo.iResult == 0) {
                transAck.AddAckData("version", commAckRuleInfo.getVersion());
                transAck.AddAckData("content", commAckRuleInfo.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ToTransBack(transAck);
    }
}
