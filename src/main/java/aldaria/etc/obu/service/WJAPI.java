/*
 * Drives an OBU over Bluetooth LE through one shared instance. initializeObu stores the callback
 * and builds the Handler. connectObu turns on the adapter, creates a BleService with that Handler
 * and polls BleCommonConstant.mState until the link is up. sendObuCmd frames an A1 or A2 request,
 * sends it and starts a thread that waits for the reply, and EquipmentPowerDown disconnects and
 * polls for the disconnected state. State is shared through statics (mCallback, resCmd and
 * StartTime here; gBleRecFlag, gble_rec_valid_data and mService in WJVariables), and initializeObu
 * must run first because every other method reports through mCallback.
 */
package aldaria.etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import aldaria.etc.obu.common.BleCommonConstant;
import aldaria.etc.obu.common.BleService;
import aldaria.etc.obu.common.WJDataInit;
import aldaria.etc.obu.service.callback.BluetoothObuCallback;
import aldaria.etc.obu.utility.ActionUtil;
import aldaria.etc.obu.utility.CommonFunct;
import aldaria.etc.obu.utility.EncodeChange;

/**
 * OBU蓝牙公共接口
 */
public class WJAPI {
    /**
     * Lazily created by getInstance; the synchronized method ensures only one instance is built
     * even when first calls arrive from several threads at once.
     */
    private static WJAPI wjapi;

    /**
     * Static, so every path, including the Handler, reports to the callback most recently passed
     * to initializeObu.
     */
    public static BluetoothObuCallback mCallback;

    /**
     * Built in initializeObu and given to each new BleService; the response thread in sendObuCmd
     * posts its outcome codes 0 to 3 here.
     */
    private Handler mhandler;
    /**
     * Set just before Ble_Tx_Data in sendObuCmd and read by the response thread, so the reply
     * timeout counts from the moment of sending.
     */
    public static long StartTime;
    /**
     * Reply name passed to onReceiveObuCmd: sendObuCmd sets B1 for A1 and B2 for A2, and it starts
     * as B1.
     */
    public static String resCmd="B1";

    /**
     * 提供单例模式对外接口
     * 
     * @return WJAPI单例
     */
    public static synchronized WJAPI getInstance() {
        if (wjapi == null) {
            wjapi = new WJAPI();
        }
        return wjapi;
    }

    public void initializeObu(Context context, BluetoothObuCallback callback) {
        mCallback = callback;
        // The no-argument Handler binds to the Looper of the calling thread, so initializeObu
        // needs a thread with a Looper, and every callback triggered by a message runs on that
        // thread.
        mhandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Codes 0 to 4 map to timeout, parse failure, bad frame type or error code, valid
                // reply and disconnect; any other value is ignored.
                if (msg.what == 0) {
                    mCallback.onTransferTimeout();
                    mCallback.onError("50006", "send data response timeout fail!");
                } else if (msg.what == 1) {
                    mCallback.onError("50007", "analysis data fail!");
                } else if (msg.what == 2) {
                    mCallback.onError("50008", "response code error!");
                } else if (msg.what == 3) {
                    // Hex-encodes the Length valid bytes of the shared reply record; this runs on
                    // the Handler thread after the response thread has posted code 3 and stopped.
                    String resData = CommonFunct.byte_to_hexstring(
                            WJVariables.gble_rec_valid_data.Content,
                            WJVariables.gble_rec_valid_data.Length, 0,
                            WJVariables.gble_rec_valid_data.Length, "");
                    ActionUtil.showLogI("resData : "+resData);
                    mCallback.onReceiveObuCmd(resCmd, resData);
                } else if (msg.what == 4) {
                    mCallback.onDisconnect();
                }

            }

        };
    }

    /**
     * 打开蓝牙，并连接OBU及使能服务；
     * 
     * @param mDevice
     *            指定蓝牙对象
     * @param timeout
     *            超时时间ms 5000 <= timeout <= 10000，超出范围时按10000
     * @return true:成功， false:失败
     */
    public boolean connectObu(BluetoothDevice mDevice, int timeout) {

        // Runs entirely on the calling thread: it may sleep 5 s while the adapter turns on and
        // then busy-waits for the connection, so the caller is held for up to about 15 s.
        ActionUtil.showLogI(
                "/*****************Runing::Do connectDevice() begin!*****************/");
        int ret = -1;

        // 如果已经连接
        if (BleCommonConstant.conflag) {
            // conflag true means connected with notifications already enabled, so nothing is
            // redone and onConnectSuccess is not called again.
            ActionUtil.showLogI(
                    "2.1 Is Connected and enable service and initdev ok");
            return true;
        }

        // 如果状态等于已经连接
        if (BleCommonConstant.mState == BleCommonConstant.UART_PROFILE_CONNECTED) {
            // Linked but without notifications: enableTXNotification is retried on the existing
            // mService, and a return of 0 means success.
            ActionUtil.showLogI("Is Connected but unenable service");
            //使能服务
            ret = WJVariables.mService.enableTXNotification();
            if (ret == 0) {
                BleCommonConstant.conflag = true;
                ActionUtil.showLogI("2.2 Is Connected and initdev ok");
                return true;
            } else {
                mCallback.onError("30001", "only enable service fail");
                BleCommonConstant.conflag = false;
                ActionUtil.showLogW("设备已连接，未使能服务，只使能服务，并使能失败");
                return false;
            }
        }

        // Fetched once and cached in BleCommonConstant for later calls.
        if (BleCommonConstant.mBluetoothAdapter == null) {
            BleCommonConstant.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // 使能蓝牙
        if (!BleCommonConstant.mBluetoothAdapter.isEnabled()) {
            BleCommonConstant.mBluetoothAdapter.enable();
            ActionUtil.showLogI("connectDevice Enable mBluetoothAdapter");
            try {
                // enable() returns before the adapter is actually on, so this fixed 5000 ms pause
                // gives it time before the connect attempt.
                Thread.sleep(5000);// 等待蓝牙初始化ms
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (mDevice != null) {
            BleCommonConstant.mDevice = mDevice;
            // Both flags are reset first so the wait loop below reacts to a CONNECTED state
            // reached by this attempt rather than an earlier one.
            BleCommonConstant.conflag = false;
            BleCommonConstant.mState = BleCommonConstant.UART_PROFILE_DISCONNECTED;// 启动蓝牙连接状态
            // 构造service,连接
            WJVariables.mService = new BleService(mhandler);
            WJVariables.mService.connect();
            // A local variable, separate from the static StartTime that sendObuCmd uses.
            long StartTime = System.currentTimeMillis();

            // Out-of-range values fall back to the maximum: 3000 or 20000 become 10000, while 7000
            // is kept.
            if (timeout > 10000 || timeout < 5000) {
                timeout = 10000;
            }
            // Busy-waits without sleeping, so the loop ends early only when another thread sets
            // mState to CONNECTED.
            while (true) {
                if (System.currentTimeMillis() - StartTime >= timeout) {
                    mCallback.onError("30003", "connect timeout");
                    mCallback.onConnectTimeout();
                    return false;
                }
                if (BleCommonConstant.mState == BleCommonConstant.UART_PROFILE_CONNECTED) {
                    ActionUtil.showLogI("2.4 连接到示例设备,等待使能服务");
                    // 使能服务
                    ret = WJVariables.mService.enableTXNotification();
                    // 如果服务使能成功
                    if (ret == 0) {
                        // Setting conflag lets a later connectObu return true at once through the
                        // first check.
                        BleCommonConstant.conflag = true;

                        ActionUtil.showLogI(
                                "/********************Runing::Do initialize() ,enable success,iniDev() success ，end！************************/");
                        mCallback.onConnectSuccess();

                        return true;
                    } else {

                        mCallback.onError("30004", "enable service fail");
                        BleCommonConstant.conflag = false;

                        ActionUtil.showLogW(
                                "/********************Runing::Do initialize() ,enable fail end!************************/");
                        return false;
                    }
                }
            }
        } else {
            ActionUtil.showLogW("device = null");
            mCallback.onError("30002", "device = null");
            return false;
        }

    }

    /**
     * 断开当前OBU连接，停止服务；
     */
    public void EquipmentPowerDown() {
        // A disconnect is requested only when both a device and a service exist, but mState is
        // polled for up to 1000 ms in every case; success is only logged, while a timeout is
        // reported as 40001.
        ActionUtil.showLogI(
                "/********************Runing::Do disconnectDevice() begin!************************/");
        long StartTime;
        // 断开service的连接
        if (BleCommonConstant.mDevice != null) {
            if (WJVariables.mService != null) {
                WJVariables.mService.disconnect();
            }

        }
        StartTime = System.currentTimeMillis();

        while (true) {
            if ((System.currentTimeMillis() - StartTime) >= 1000) {
                mCallback.onError("40001", "disconnect timeout");
                ActionUtil.showLogW("Error:Do disconnectDevice() timeout!");
                return;
            } 

            if (BleCommonConstant.mState == BleCommonConstant.UART_PROFILE_DISCONNECTED)
                
            {

               ActionUtil.showLogI("Runing::Do disconnectDevice() success!");
                ActionUtil.showLogI(
                        "/*****************Runing::Do disconnectDevice() end!，断开连接成功*******************/");
               
                return;
            }

        }
        

    }


    /**
     * 发送命令到OBU，在后台线程等待数据应答，结果通过回调返回。
     *
     * @param cmd
     *            发送命令
     *            cmd == A1或A2
     * @param data
     *            数据域
     */
    public void sendObuCmd(final String cmd, String data) {

        ActionUtil.showLogI(
                "/************************Runing::Do TransMingwenCommand() begin!*****************************/");
        // Outgoing frame buffer; 1024 bytes is ample because the data field is capped at 127 bytes
        // and the header takes 8.
        byte rev_buf[] = new byte[1024];
        int sendDataIndex = 0;
        int senLen;
        // Clears any leftover receive flag before sending so the response thread does not take an
        // earlier reply for this one.
        WJVariables.gBleRecFlag = false;
        if (WJDataInit.getCheck() == false) {
            ActionUtil.showLogW("Error::Do WJFunction.getCheck() return false!");
            mCallback.onError("50001", "getCheck() return false");
            return;
        }
        sendDataIndex = 0;
        // Frame layout: 0x82, command byte, senLen + 2 as two bytes low first, 0x80, senLen + 2
        // again, 0x01, senLen, data. For A1 with 3 data bytes: 82 10 05 00 80 05 01 03 plus the 3
        // bytes, 11 in total.
        rev_buf[sendDataIndex++] = (byte) 0x82;
        if (cmd.equals("A1")) {
            rev_buf[sendDataIndex++] = (byte) 0x10;
            resCmd = "B1";
        } else if (cmd.equals("A2")) {
            rev_buf[sendDataIndex++] = (byte) 0x20;
            resCmd = "B2";
        } else {
            mCallback.onError("50003", "parameter cmd error");
            ActionUtil.showLogW("Error::parameter cmd error!");
            return;
        }
        // The length of EncodeChange.Parse's output sets senLen; rejecting more than 127 keeps
        // senLen + 2 within one byte, so the high length byte is always 0.
        byte[] dataBuf = EncodeChange.Parse(data);
        senLen = dataBuf.length;
        if (senLen > 127) {
            mCallback.onError("50004", "parameter reqDataLen error!");
            ActionUtil.showLogW("Error::parameter reqDataLen error!");
            return;
        }
        rev_buf[sendDataIndex++] = (byte) (senLen + 2);
        rev_buf[sendDataIndex++] = (byte) ((senLen + 2) >> 8);
        rev_buf[sendDataIndex++] = (byte) 0x80;

        rev_buf[sendDataIndex++] = (byte) (senLen + 2);
        rev_buf[sendDataIndex++] = 0x01;

        rev_buf[sendDataIndex++] = (byte) senLen;
        System.arraycopy(dataBuf, 0, rev_buf, sendDataIndex, senLen);
        sendDataIndex += senLen;

        StartTime = System.currentTimeMillis();
        // Ble_Tx_Data returns 0 on success; any other value ends the call with 50005, and no
        // response thread is started.
        final int res = WJDataInit.Ble_Tx_Data(rev_buf, sendDataIndex);
        if (res != 0) {
            mCallback.onError("50005", "send data fail!");
            ActionUtil.showLogW("Error::Do send data fail!");
            return;
        }
        // Runs after sendObuCmd has returned and reports only through mhandler; since resCmd,
        // StartTime and gBleRecFlag are shared statics, one exchange must finish before the next
        // starts.
        Thread rdIcThread = new Thread() {
            @Override
            public void run() {
                // Polls without sleeping; mTimeOut, 10,000 ms by default, bounds the wait.
                while (true) {
                    if ((System.currentTimeMillis()
                            - StartTime) >= WJVariables.mTimeOut) {
                        mhandler.sendEmptyMessage(0);
                        ActionUtil.showLogW("Error::Do send data response timeout fail!");
                        return;
                    }
                    if (WJVariables.gBleRecFlag) {
                        
                        // The flag is consumed before parsing so a later notification can set it
                        // again.
                        WJVariables.gBleRecFlag = false;
                        if (WJDataInit.Ble_Service_Rx_resData() != 0) {
                            mhandler.sendEmptyMessage(1);
                            ActionUtil.showLogW("Error::Do analysis data fail!");
                            return;
                        }
                        // Only frame type 0x92 with error code 0 counts as a valid reply; its
                        // content stays in gble_rec_valid_data for the Handler to hex-encode.
                        if (WJVariables.gble_rec_valid_data.FrameType == (byte) 0x92 && WJVariables.gble_rec_valid_data.ErrorCode == 0) {

                            mhandler.sendEmptyMessage(3);
                        } else {
                            mhandler.sendEmptyMessage(2);
                            ActionUtil.showLogW("Error::Do response code error!");
                            return;
                        }
                        // Leaves the loop after posting code 3, which ends the thread.
                        break;
                    }
                }

            }
        };
        rdIcThread.start();
        ActionUtil.showLogI(
                "/**********************************Runing::Do TransMingwenCommand() end!*******************/");

    }

}
