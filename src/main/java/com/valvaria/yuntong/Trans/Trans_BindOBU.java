package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_BindOBU extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sOBUID = (String) params[0];
        String sUserAccount = (String) params[1];
        String sPlateNo = (String) params[2];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.BindOBU(sOBUID, sUserAccount,
                sPlateNo).iResult);

        return ToTransBack(transAck);
    }
}
