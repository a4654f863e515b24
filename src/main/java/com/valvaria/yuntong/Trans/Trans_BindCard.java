package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_BindCard extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sCardNo = (String) params[0];
        String sHolderName = (String) params[1];
        byte byibida = (byte) ((int) (Integer) params[2]);
        String sHolderPhone = (String) params[3];
        int iBankID = (int) (Integer) params[4];
        String sExpiryDate = (String) params[5];
        String sCardCvv = (String) params[6];
        int iUserAccountZero = (int) (Integer) params[7];
        int iRechargeAccountZero = (int) (Integer) params[8];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.BindCard(sCardNo, sHolderName,
                byibida, sHolderPhone, iBankID, sExpiryDate, sCardCvv,
                iUserAccountZero, iRechargeAccountZero).iResult);

        return ToTransBack(transAck);
    }
}
