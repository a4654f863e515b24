package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.comm.trade.response.CommAckOrderList;

public class Trans_OrderQueryList extends TransWorker {
    // This query's own orders: the ack data of a TransAck constant is shared, so two queries in a
    // row overwrite each other's "Orders" before the first onPostExecute reads it.
    public OrderInfo[] Orders;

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
            transAck.AddAckData("Orders", Orders = commAckOrderQueryList.getOrderList());

        return ToTransBack(transAck);
    }
}
