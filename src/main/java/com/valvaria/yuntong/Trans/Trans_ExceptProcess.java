/*
 * Sends exception processing for an order to Comm.SkyExceptProcess, together with the card number,
 * flags, device MAC and the DeviceBase from params[1], and returns only the result code.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.device.DeviceBase;

public class Trans_ExceptProcess extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        long lOrderNo = (long) params[0];
        DeviceBase dbDev = (DeviceBase) params[1];
        String sCardNo = (String) params[2];
        int iAppFlag = (Integer) params[3];
        int iPayType = (Integer) params[4];
        int iOpeType = (Integer) params[5];
        int iPayFlag = (Integer) params[6];
        String sDeviceMac = (String) params[7];

        // 登录
        if (!TrySigin())
            return ToTransBack(TransAck.SIGNIN_FAIL);

        // A failed sign-in here returns the shared SIGNIN_FAIL constant passed through
        // ToTransBack, not GetByCode(-3) as most siblings do.
        TransAck transAck = TransAck.GetByCode(yc.SkyExceptProcess(lOrderNo,
                sCardNo, iAppFlag, iPayType, iOpeType,
                iPayFlag, sDeviceMac, dbDev).iResult);

        return ToTransBack(transAck);
    }
}
