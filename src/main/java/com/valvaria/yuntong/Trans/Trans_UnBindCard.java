package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.BindCard;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.StaticInformation;

public class Trans_UnBindCard extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserID = (String) params[0];
        String sCardNo = (String) params[1];

        // 卡类型取自已绑定卡列表
        byte bCardType = 0;
        if (StaticInformation.bindCards != null) {
            for (BindCard card : StaticInformation.bindCards) {
                if (sCardNo.equals(card.CardNo)) {
                    bCardType = card.CardType;
                    break;
                }
            }
        }

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.UnBindCard(sUserID, sCardNo,
                bCardType).iResult);

        return ToTransBack(transAck);
    }
}
