package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.device.DeviceBase;

public class Trans_ExceptProcess extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        long lOrderNo = (long) params[0];
        DeviceBase dbDev = (DeviceBase) params[1];
        String sIccTxt = (String) params[2];
        int iAddValue = (Integer) params[3];
        int iRecvNumLen = (Integer) params[4];
        int iRecvUnReadNumLen = (Integer) params[5];
        int iCardRechargeAccountBalance = (Integer) params[6];
        String sExt = (String) params[7];

        // 登录
        if (!TrySigin())
            return ToTransBack(TransAck.SIGNIN_FAIL);

        TransAck transAck = TransAck.GetByCode(yc.SkyExceptProcess(lOrderNo,
                sIccTxt, iAddValue, iRecvNumLen, iRecvUnReadNumLen,
                iCardRechargeAccountBalance, sExt, dbDev).iResult);

        return ToTransBack(transAck);
    }
}
