package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckOrderList;

public class Trans_OrderQueryList extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        byte bQueryCategory = (byte) params[0];
        byte bQueryPageIndex = (byte) params[1];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckOrderList commAckOrderQueryList = yc.QueryOrderList(bQueryCategory, bQueryPageIndex);
        TransAck transAck = TransAck.GetByCode(commAckOrderQueryList.iResult);
        if (commAckOrderQueryList.iResult == 0)
            transAck.AddAckData("Orders", commAckOrderQueryList.getOrderList());

        return ToTransBack(transAck);
    }
}
