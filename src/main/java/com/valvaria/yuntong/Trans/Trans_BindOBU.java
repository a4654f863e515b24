/*
 * Binds an OBU, given by its MAC and name, to a user after the shared sign-in; params are user
 * name, MAC and device name in that order, and only the server's result code comes back.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_BindOBU extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserName = (String) params[0];
        String sDeviceMac = (String) params[1];
        String sDeviceName = (String) params[2];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.BindOBU(sUserName, sDeviceMac,
                sDeviceName).iResult);

        return ToTransBack(transAck);
    }
}
