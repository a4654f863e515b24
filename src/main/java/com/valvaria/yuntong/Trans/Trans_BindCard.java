/*
 * Binds a card to a user after the shared sign-in, passing nine positional params in the same
 * order to Comm.BindCard and returning only its result code.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_BindCard extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserName = (String) params[0];
        String sCardNo = (String) params[1];
        // The card type arrives as a boxed Integer and is narrowed to a byte, keeping only the low
        // eight bits; for example, 300 becomes 44.
        byte bCardType = (byte) ((int) (Integer) params[2]);
        String sRealName = (String) params[3];
        int iIdType = (Integer) params[4];
        String sIdNum = (String) params[5];
        String sVehicleNo = (String) params[6];
        int iVehicleType = (Integer) params[7];
        int iFlag = (Integer) params[8];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.BindCard(sUserName, sCardNo,
                bCardType, sRealName, iIdType, sIdNum, sVehicleNo,
                iVehicleType, iFlag).iResult);

        return ToTransBack(transAck);
    }
}
