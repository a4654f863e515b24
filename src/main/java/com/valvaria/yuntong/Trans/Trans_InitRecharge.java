package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.device.DeviceBase;

public class Trans_InitRecharge extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        long lOrdeNo = (long) params[0];
        String sUserID = (String) params[1];
        byte bBankID = (byte) (byte) params[2];
        String sCardNo = (String) params[3];
        DeviceBase dbDev = (DeviceBase) params[4];
        int iExpDate = (Integer) params[5];
        int iAppedValue = (Integer) params[6];
        int iMainCost = (Integer) params[7];
        String sEF04Content = (String) params[8];
        int iBeforeCardBalance = (Integer) params[9];
        int iEsamPhysicalCode = (Integer) params[10];
        String sRandom = (String) params[11];

        if (!TrySigin())
            return ToTransBack(TransAck.SIGNIN_FAIL);

        TransAck transAck = TransAck.GetByCode(yc.SkyRechargeRequest(lOrdeNo,
                bBankID, sUserID, sCardNo, iExpDate, iAppedValue, iMainCost,
                sEF04Content, iBeforeCardBalance, iEsamPhysicalCode, sRandom,
                dbDev).iResult);

        return ToTransBack(transAck);
    }
}
