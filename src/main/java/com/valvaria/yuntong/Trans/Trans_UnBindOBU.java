package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_UnBindOBU extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserID = (String) params[0];
        String sDeviceMac = (String) params[1];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.UnBindOBU(sUserID,
                sDeviceMac).iResult);

        return ToTransBack(transAck);
    }
}
