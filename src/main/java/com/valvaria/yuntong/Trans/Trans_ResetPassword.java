/*
 * Resets a password with a validation code after the shared sign-in; params are user ID,
 * validation code and new password.
 */
package com.valvaria.yuntong.Trans;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.DataUtil;

public class Trans_ResetPassword extends TransWorker {

    @Override
    protected TransAck doInBackground(Object... params) {
        String sUserID = (String) params[0];
        String sValidateCode = (String) params[1];
        // Only the new password is MD5-encoded; the validation code is sent as given.
        String sNewPassword = DataUtil.EncoderByMd5((String) params[2]);
        // 登录
        if (!TrySigin())
            return TransAck.GetByCode(-3);

        TransAck transAck = TransAck.GetByCode(yc.ResetPassword(sUserID, sValidateCode, sNewPassword).iResult);

        return ToTransBack(transAck);
    }
}
