/*
 * Starts a recharge request through Comm.SkyRechargeRequest for an order, card and user, together
 * with a DeviceBase from params[4], vehicle data and the device MAC, and returns only the result
 * code.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.device.DeviceBase;

public class Trans_InitRecharge extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        long lOrdeNo = (long) params[0];
        String sCardNo = (String) params[1];
        // Unlike the Integer card type in Trans_BindCard, params[2] must be a boxed Byte here or
        // the cast throws.
        byte bCardType = (byte) params[2];
        String sUserName = (String) params[3];
        DeviceBase dbDev = (DeviceBase) params[4];
        int iAppFlag = (Integer) params[5];
        int iPayType = (Integer) params[6];
        int iOpeType = (Integer) params[7];
        String sVehicleNo = (String) params[8];
        int iVehicleType = (Integer) params[9];
        int iPayFlag = (Integer) params[10];
        String sDeviceMac = (String) params[11];

        // A failed sign-in returns the shared SIGNIN_FAIL constant through ToTransBack.
        if (!TrySigin())
            return ToTransBack(TransAck.SIGNIN_FAIL);

        TransAck transAck = TransAck.GetByCode(yc.SkyRechargeRequest(lOrdeNo,
                bCardType, sCardNo, sUserName, iAppFlag, iPayType, iOpeType,
                sVehicleNo, iVehicleType, iPayFlag, sDeviceMac,
                dbDev).iResult);

        return ToTransBack(transAck);
    }
}
