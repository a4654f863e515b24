package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckUserInfo;

public class Trans_ThirdPartLogin extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserID = (String) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckUserInfo userInfo = yc.LoginThirdParty(sUserID);
        TransAck transAck = TransAck.GetByCode(userInfo.iResult);
        if (userInfo.iResult == TransAck.ERROR_PASSWORD.getCode() || userInfo.iResult == TransAck.USER_HAS_LOCKED.getCode())
            transAck.AddAckData("LoginCount", userInfo.getUserInfo());

        return ToTransBack(transAck);
    }
}
