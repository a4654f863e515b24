/*
 * Runs server transactions in the background as an AsyncTask that yields a TransAck; each subclass
 * overrides doInBackground, signs in first with TrySigin, calls the shared Comm object and passes
 * its result through ToTransBack. The device ID, the Comm object and the sign-in flag are static,
 * so every worker shares one sign-in. TrySigin contacts the server only while the flag is false. A
 * result with code -3 clears the flag, so the next transaction signs in again.
 */
package com.valvaria.yuntong.Trans;

import android.os.AsyncTask;

import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.comm.trade.Comm;
import com.valvaria.comm.trade.DataUtil;

//网络交易
public class TransWorker extends AsyncTask<Object, Integer, TransAck> {
    // 终端ID
    protected static String _sDeviceID = "";
    // 业务接口
    protected static Comm yc = new Comm();
    // 是否已签到
    protected static Boolean bSignin = false;
    // 终端类型
    private final static byte[] TERM_TYPE = new byte[] { 0x00, 0x00, 0x01, (byte) 0xB4 };

    public String get_sDeviceID() {
        return _sDeviceID;
    }

    /**
     * Writes the static device ID, so the new value also applies to workers built later with the
     * no-argument constructor.
     */
    public TransWorker(String sDeviceID) {
        _sDeviceID = sDeviceID;
        byte[] b = DataUtil.hexStringToBytes(_sDeviceID);
    }

    public TransWorker() {
        super();
    }

    // 返回码为-3时清除签到状态,下次交易重新签到
    protected TransAck ToTransBack(TransAck transAck) {
        if (transAck.getCode() == -3)
            bSignin = false;
        return transAck;
    }

    @Override
    protected TransAck doInBackground(Object... params) {
        // Default body: after a successful sign-in it returns the ack for code 36864 without
        // calling Comm.
        if (!TrySigin())
            return TransAck.GetByCode(-3);
        return ToTransBack(TransAck.GetByCode(36864));
    }

    protected Boolean TrySigin() {
        Boolean bRet = false;
        byte[] bDevice_id = DataUtil.hexStringToBytes(_sDeviceID);
        if (!bSignin) {
            // Any non-negative iResult counts as signed in; a negative one leaves the flag false,
            // so the next call tries again.
            if (yc.Sign(TERM_TYPE, bDevice_id).iResult >= 0) {
                bRet = true;
                bSignin = true;
            } else {
                bRet = false;
                bSignin = false;
                System.out.println("yc.Sign Fail");
            }
        } else
            bRet = true;
        return bRet;
    }
}
