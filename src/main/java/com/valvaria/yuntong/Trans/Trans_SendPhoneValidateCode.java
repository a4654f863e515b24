package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_SendPhoneValidateCode extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sPhone = (String) params[0];
        Byte bOpeType = (Byte) params[1];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.SendPhoneValidateCode(sPhone,
                bOpeType).iResult);

        return ToTransBack(transAck);
    }
}
