/*
 * Collects the orders from roughly the last 30 days by fetching category 3 page by page after the
 * shared sign-in, and returns them as a List under "Orders".
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.comm.trade.response.CommAckOrderList;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Trans_OrderQueryMonth extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.CHINA);
        NumberFormat moneyformat = NumberFormat.getCurrencyInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        List<OrderInfo> offlineTradeList = new ArrayList<OrderInfo>();

        CommAckOrderList commAckOrderList;
        // Paging starts at 10 and steps by 10; pageindex is a byte, so after 120 the next step
        // wraps to -126.
        byte pageindex = (byte) 10;
        // 逐页查询,收集30天内的订单
        while (true) {
            commAckOrderList = yc.QueryOrderList((byte) 3, pageindex);
            TransAck transAck = TransAck.GetByCode(commAckOrderList.iResult);
            if (commAckOrderList.iResult != 0) {
                // A failure on the first page returns that failure; a failure on a later page ends
                // paging and keeps what was collected.
                if (pageindex == (byte) 10)
                    return ToTransBack(transAck);
                break;
            }
            OrderInfo[] orderlist = commAckOrderList.getOrderList();
            int iLen = orderlist.length;
            // An empty page means there are no more orders.
            if (iLen == 0)
                break;
            for (int i = 0; i < iLen; i++) {
                OrderInfo orderInfo = orderlist[i];
                try {
                    Date enddate = sdf.parse(orderInfo.TransDate + orderInfo.TransTime);
                    // Whole days between now and the order's date plus time, parsed as
                    // yyyyMMddHHmmss, rounded down; 30 days 23 hours gives 30 and is kept, 31 days
                    // is dropped, and future dates give a negative value and are kept.
                    long difference = (new Date().getTime() - enddate.getTime()) / 86400000;
                    if (difference <= 30) {
                        offlineTradeList.add(orderInfo);
                    }
                } catch (ParseException e) {
                    // An order whose date does not parse is skipped and the others are still
                    // checked.
                    e.printStackTrace();
                }
            }
            pageindex += 10;
        }
        // The result is the TRANS_SUCCESS constant itself carrying the collected List, even when
        // no order falls within 30 days.
        TransAck transAck = TransAck.TRANS_SUCCESS;
        transAck.AddAckData("Orders", offlineTradeList);

        return ToTransBack(transAck);
    }
}
