package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckOrderno;

public class Trans_GenerateOrder extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        byte bBizType = (byte) params[0];
        byte bRechargeCategory = (byte) params[1];
        int iPayAmount = (int) params[2];
        String sCoupom = (String) params[3];
        Integer iRapidType = (Integer) params[4];
        String sAccount = (String) params[5];
        int iUserAccountZero = (int) (Integer) params[6];
        int iRechargeAccountZero = (int) (Integer) params[7];
        int iUserAccountAdd = (int) (Integer) params[8];
        int iRechargeAccountAdd = (int) (Integer) params[9];
        String sExt = (String) params[10];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckOrderno orderno = yc.GenerateOrder(sAccount, bBizType,
                bRechargeCategory, iPayAmount, sCoupom, iRapidType,
                iUserAccountZero, iRechargeAccountZero, iUserAccountAdd,
                iRechargeAccountAdd, sExt);
        TransAck transAck = TransAck.GetByCode(orderno.iResult);
        if (transAck.getCode() == 0) {
            transAck.AddAckData("OrderID", orderno.getOrderNo());
            transAck.AddAckData("OrderExt", orderno.getOrderExt());
            transAck.AddAckData("PayOrderID", orderno.getPayOrderNo());
        }

        return ToTransBack(transAck);
    }
}
