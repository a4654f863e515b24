package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.UserInfo;
import com.valvaria.comm.trade.DataUtil;
import com.valvaria.yuntong.Global.StaticInformation;

public class Trans_UpdatePenson extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserID = (String) params[0];
        String sPhone = (String) params[1];
        String sRealName = (String) params[2];
        String sUserPw = DataUtil.EncoderByMd5((String) params[3]);
        String sEmail = (String) params[4];

        // 用户类型与证件取自当前登录用户
        UserInfo user = StaticInformation.LOGIN_USER;

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.UpdatePersonalInfo(sUserID,
                user.UserType, sUserPw, sEmail, sPhone, sRealName,
                user.IdentifyType, user.IdentifyNo).iResult);

        return ToTransBack(transAck);
    }
}
