package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.DataUtil;

public class Trans_Register extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserName = (String) params[0];
        String sUserID = (String) params[1];
        String sUserPhone = (String) params[2];
        String sUserPw = DataUtil.EncoderByMd5((String) params[3]);
        String sHolderName = (String) params[4];
        int iHolderIDType = (Integer) params[5];
        String sHolderID = (String) params[6];
        int iIsAddRapid = (Integer) params[7];
        String sOBUNo = (String) params[8];
        String sEmail = (String) params[9];
        int iIsMessageNotify = (Integer) params[10];
        int iIsBargainNotify = (Integer) params[11];
        int iRechargeNotify = (Integer) params[12];
        String sLPN = (String) params[13];
        String sExt = (String) params[14];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.Register(sUserName, sUserID,
                sUserPhone, sUserPw, sHolderName, iHolderIDType, sHolderID,
                iIsAddRapid, sEmail, iIsMessageNotify, iIsBargainNotify,
                sOBUNo, iRechargeNotify, sLPN, sExt).iResult);

        return ToTransBack(transAck);
    }
}
