/*
 * Registers a new user after the shared sign-in from fifteen positional params covering account,
 * holder, card, vehicle and device details, and returns only the server's result code.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.DataUtil;

public class Trans_Register extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserName = (String) params[0];
        String sPhoneNum = (String) params[1];
        String sRealName = (String) params[2];
        // The password is MD5-encoded before it is sent, like the other password workers do.
        String sUserPw = DataUtil.EncoderByMd5((String) params[3]);
        String sCardNo = (String) params[4];
        int iHolderIDType = (Integer) params[5];
        String sHolderID = (String) params[6];
        int iCardType = (Integer) params[7];
        String sValidateCode = (String) params[8];
        String sVehicleNo = (String) params[9];
        int iVehicleType = (Integer) params[10];
        int iOpeType = (Integer) params[11];
        int iPayType = (Integer) params[12];
        String sDeviceMac = (String) params[13];
        String sDeviceName = (String) params[14];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        // The argument order differs from the params order: the validation code, params[8], is
        // passed after the operation type.
        TransAck transAck = TransAck.GetByCode(yc.Register(sUserName, sPhoneNum,
                sRealName, sUserPw, sCardNo, iHolderIDType, sHolderID,
                iCardType, sVehicleNo, iVehicleType, iOpeType,
                sValidateCode, iPayType, sDeviceMac, sDeviceName).iResult);

        return ToTransBack(transAck);
    }
}
