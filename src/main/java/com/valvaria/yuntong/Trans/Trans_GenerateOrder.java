/*
 * Creates a new order on the server after the shared sign-in from eleven positional params, which
 * are reordered to match Comm.GenerateOrder with the user name first. On success the caller reads
 * the order number, its extension and the payment order number from the ack data.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.response.CommAckOrderno;

public class Trans_GenerateOrder extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        // The first two params must be boxed Byte values and the third a boxed Integer; any other
        // boxed type throws ClassCastException on the background thread.
        byte bGeneType = (byte) params[0];
        byte bPayType = (byte) params[1];
        int iCardType = (int) params[2];
        String sCardNo = (String) params[3];
        Integer iPaymentFee = (Integer) params[4];
        String sUserName = (String) params[5];
        int iOwnAmount = (Integer) params[6];
        int iOpeType = (Integer) params[7];
        int iAppFlag = (Integer) params[8];
        int iPayFlag = (Integer) params[9];
        String sDeviceMac = (String) params[10];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        CommAckOrderno orderno = yc.GenerateOrder(sUserName, bGeneType,
                bPayType, iCardType, sCardNo, iPaymentFee,
                iOwnAmount, iOpeType, iAppFlag,
                iPayFlag, sDeviceMac);
        TransAck transAck = TransAck.GetByCode(orderno.iResult);
        // All three identifiers are attached only for code 0; on any other code the ack carries
        // none of them.
        if (transAck.getCode() == 0) {
            transAck.AddAckData("OrderID", orderno.getOrderNo());
            transAck.AddAckData("OrderExt", orderno.getOrderExt());
            transAck.AddAckData("PayOrderID", orderno.getPayOrderNo());
        }

        return ToTransBack(transAck);
    }
}
