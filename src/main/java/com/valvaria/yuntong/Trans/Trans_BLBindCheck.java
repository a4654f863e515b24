/*
 * Checks the OBU ID in params[0] with the server after the shared sign-in; the caller gets only
 * the result code wrapped as a TransAck, with no attached data.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;

public class Trans_BLBindCheck extends TransWorker {
    @Override
    protected TransAck doInBackground(Object... params) {
        String sOBUID = (String) params[0];

        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.BindOBUCheck(sOBUID).iResult);

        return ToTransBack(transAck);
    }
}
