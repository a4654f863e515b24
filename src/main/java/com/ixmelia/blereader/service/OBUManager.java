/*
 * Manages one Bluetooth LE reader link and turns requests into strings of APDU commands sent
 * through a BleReader, checking each status word against 0x9000. A caller takes the shared object
 * from getinstance and calls initializeObu first: that sets up the handler thread and the context,
 * and passes the callback on to the reader. Scanning, connecting and sendObuCmd use that handler
 * thread, while the card operations run a fixed sequence of exchanges (reset, select, optional PIN
 * check, read or write) on the caller's thread. Most operations check the hasOpera busy flag and
 * share the static strCmd, strApdu and RecData buffers. Results come back as ServiceStatus objects
 * with code 0 on success, while sendObuCmd replies through BluetoothObuCallback.
 */
package com.ixmelia.blereader.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixmelia.blereader.BleReader;
import com.ixmelia.blereader.BluetoothHelper;
import com.elterio.util.EncodingUtil;
import com.elterio.util.SharedUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import etc.obu.service.*;

public class OBUManager {
    protected static final String TAG                      = OBUManager.class.getSimpleName();
    /**
     * Taken only on the first initializeObu call while it is null, and set back to null by
     * EquipmentPowerDown; OpenReader and the SharedUtil bond-address calls read it.
     */
    private Context           mContext   = null;    //记录传入的context
    /**
     * Receives onReceiveObuCmd, onError and onDisconnect; initializeObu also copies it into
     * mBlereader.callBack, so replacing it here alone does not reach the reader.
     */
    public BluetoothObuCallback callBack; //回调函数
    private BluetoothDevice   mDevice    = null;    //记录传入的BluetoothDevice对像
    private BluetoothGatt     mGatt      = null;    //记录生成的BluetoothGatt对像
    /**
     * Looper thread behind mHandler; it is created once, and the scan-stop timers and delayed
     * sendObuCmd replies run on it.
     */
    private HandlerThread     mhandlerThread;
    private OBUHandler        mHandler;                //处理回调消息的handler
    /**
     * Scan window in milliseconds for connectDevice(); it starts at 2000 and setTimeOutSecond
     * changes it.
     */
    private int               TIME_OUT   = 2 * 1000;//各种过程的超时时间
    /**
     * Stamped at the start of each connect call and only logged afterwards.
     */
    private long              startTime  = 0;     //连接开始的时间
    /**
     * Busy marker that card operations check first; those that set it clear it again on their
     * status-failure and success return paths.
     */
    private boolean           hasOpera   = false;    //是否有业务正在进行中
    /**
     * Sequence byte placed at the front of each sendObuCmd reply; it counts 0 to 250 and
     * disconnectDevice resets it to 0.
     */
    private int               cmdserno   = 0;        //当前蓝牙接收指令序号

    /**
     * doShakeHands in mode 0 sets this to true before its command goes out, whether or not the
     * command succeeds; nothing in this class clears it.
     */
    public static boolean     shakeHandFlag    = false;
    /**
     * Result code of the last OpenReader call: 0 means the link opened, and both disconnect paths
     * set it to -1; getConnectStatus is derived only from this value.
     */
    public static int         mBleConnectResult = -1;

    //handler消息类型
    private final static int MSG_onTransferTimeout = 65548651;
    /**
     * Message codes that OBUHandler dispatches. Only MSG_onReceiveObuCmd reaches the callback; the
     * rest are only logged.
     */
    private final static int MSG_onReceiveObuCmd   = 76508456;
    private final static int MSG_onConnectSuccess  = 80699897;
    private final static int MSG_onError           = 795487123;

    //单例模式
    private static OBUManager obuManager = null;

    /**
     * Lazily creates the shared object on the first call and returns that same object afterwards;
     * the public Context constructor builds separate objects that bypass it.
     */
    public static OBUManager getinstance() {
        if (obuManager == null) {
            obuManager = new OBUManager();
            Log.e(TAG, "WD接口getinstance()");
        }
        return obuManager;
    }

    private OBUManager() {
        Log.e(TAG, "WD接口OBUManager()");
    }

    /**
     * The context argument is ignored here; an object built this way still needs initializeObu
     * before mHandler and mContext exist.
     */
    public OBUManager(Context mContext) {
        //context未使用，这里保留一下接口
        Log.e(TAG, "WD接口OBUManager()-jar包版本V1.0.0");
    }

    /**
     * The context is kept only if none is stored yet, so later contexts are ignored until
     * EquipmentPowerDown clears it; the callback, however, is replaced on every call.
     */
    public void initializeObu(Context context, BluetoothObuCallback obuCallback) {
        Log.e("test", "WD接口initializeObu()-jar包版本V1.1.6.6");
        //记录传入的context
        if(mContext==null) mContext = context;
        callBack = obuCallback;

        // The null check keeps repeated calls from starting more threads. mHandler stays null
        // until this block runs, so scanning, connectDevice() and sendObuCmd depend on it.
        if (mhandlerThread == null) {
        //创建mhandlerThread
        mhandlerThread = new HandlerThread("WDOBUManagerHandlerThread");

        //启动mhandlerThread
        mhandlerThread.start();

        //创建mHandler
        mHandler = new OBUHandler(mhandlerThread.getLooper());
        }

        //继续将回调传入blereader
        mBlereader.callBack = callBack;
    }

    /**
     * Only logs; it sets up nothing.
     */
    public void initialize() {
        Log.e(TAG, "WD接口initialize()");
    }

    /**
     * Quits the handler thread's looper when the object is garbage collected, so pending scan
     * timers and replies after that point are dropped.
     */
    @Override
    protected void finalize() {
        //在此处清理各种资源
        if (mhandlerThread != null) {
            mhandlerThread.quit();
        }
        Log.e(TAG, "WDBleReader finalize");
    }

    /**
     * 函数功能：检查蓝牙地址格式是否为"XX:XX:XX:XX:XX:XX" (XX0-9A-F)
     *
     * @param bluetoothAddress 蓝牙MAC地址
     *
     * @return 检查结果
     */
    public static boolean checkBluetoothAddress(String bluetoothAddress) {
        // Starts as true and any failed check clears it; the loop has no early exit, so it always
        // walks all 17 characters.
        boolean b = true;
        if (bluetoothAddress == null || bluetoothAddress.length() != 17) {
            b = false;
        } else {
            for (int i = 0; i < bluetoothAddress.length(); i++) {
                char c = bluetoothAddress.charAt(i);
                // Within each three-character group, positions 0 and 1 must be hex digits and
                // position 2 a colon. For example, index 5 gives 5 % 3 = 2 and must be ':', while
                // index 16 gives 1, so the string ends on a digit with no trailing colon.
                // Lowercase a-f fails the test.
                switch (i % 3) {
                    case 0:
                    case 1:
                        if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F'))) {
                            b = false;
                        }
                        break;
                    case 2:
                        if (c != ':') {
                            b = false;
                        }
                        break;
                }
            }
        }
        return b;
    }

    /**
     * Blocks the calling thread for the whole scan window and fills the caller's list with every
     * named device found; it refuses to run while a connection is open.
     */
    public ServiceStatus getScanResult(List<Device> deviceList, long scanTimeout) {
        Log.e("test", "WD接口getScanResult()");
        ServiceStatus serviceStatus = new ServiceStatus();

        //扫描时间限制在1到30秒之间
        if(scanTimeout>30*1000){
            scanTimeout = 30*1000;
        }
        if(scanTimeout<1000){
            scanTimeout = 1000;
        }
        int iRet;
        // A live connection ends the call at once with code -1, and the caller's list is left
        // untouched.
        if (mBlereader.GetConnectState()) {
            iRet = -1;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("当前已连接到:" + mBlereader.getDevice().getName() + ",要获取搜索结果请先断开连接");
            return serviceStatus;
        }
        // callbackblescan writes into this field, so the caller's list is stored here and cleared
        // before scanning; results from earlier scans are lost.
        this.deviceList = deviceList;
        deviceList.clear();
        nStatusScan = 0;//开始扫描
        BluetoothHelper.startLeScan(callbackblescan);
        // The delayed runnable on the handler thread stops the scan after scanTimeout. The loop
        // below polls isLeScanning every 10 ms, so the call returns shortly after that stop, or at
        // once if scanning is not active.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nStatusScan = 0;
                BluetoothHelper.stopLeScan(callbackblescan);//停止扫描
            }
        }, scanTimeout);
        while (true) {
            if (!BluetoothHelper.getInstance().isLeScanning()) {//判断当前设备的扫描状态
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
        // An empty list gives code -1; otherwise the count of found devices goes into the info
        // text.
        if (deviceList.size() == 0) {
            iRet = -1;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("没有搜索到设备");
        } else {
            // Sorting uses the natural ordering that Device defines; a single entry is left as it
            // is.
            if (deviceList.size() > 1) Collections.sort(deviceList);
            iRet = 0;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("搜索到" + deviceList.size() + "个设备");
        }
        return serviceStatus;
    }

    /**
     * timeoutSecond is turned into milliseconds for OpenReader, so 5 becomes 5000. A null device
     * is reported through callBack.onError, so the callback must already be set.
     */
    public boolean connectObu(BluetoothDevice device, int timeoutSecond) {
        Log.e(TAG, "WD" + "connectObu(" + (device != null ? device.getName() : null) + "delayTime" + timeoutSecond);
        if (device == null) {
            callBack.onError("连接蓝牙，传入device为空", "");
            return false;
        }
        startTime = System.currentTimeMillis();
        mwdbleDev = device;
        // The result goes into the static mBleConnectResult, so getConnectStatus reflects this
        // attempt.
        mBleConnectResult = mBlereader.OpenReader(mContext, mwdbleDev, timeoutSecond * 1000);
        if (mBleConnectResult == 0) return true;
        else return false;
    }


    /**
     * Address errors return -2 and a failed open returns -1.
     * BluetoothAdapter.checkBluetoothAddress, like the local check, expects uppercase hex with
     * colons. The open timeout is fixed at 2000 ms.
     */
    public ServiceStatus connectDevice(String name, String address) {
        Log.e(TAG, "WD接口connectDevice(name,address)()");
        startTime = System.currentTimeMillis();
        int iRet = 0;
        ServiceStatus serviceStatus = new ServiceStatus();

        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            iRet = -2;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("蓝牙地址格式不正确");
            return serviceStatus;
        }
        mwdbleDev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        if (null == mwdbleDev) {
            iRet = -2;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("获取蓝牙设备失败");
            return serviceStatus;
        }
        mBleConnectResult = mBlereader.OpenReader(mContext, mwdbleDev, 2000);
        if (0 == mBleConnectResult)
        {
            iRet = 0;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("连接成功");
        }
        else
        {
            iRet = -1;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("连接失败");
        }
        return serviceStatus;
    }

    /**
     * Connects to the first advertising device whose name starts with DeviceName. It blocks while
     * scanning for up to TIME_OUT ms and then opens the link with a fixed 2000 ms timeout.
     */
    public ServiceStatus connectDevice() {
        Log.e(TAG, "WD接口connectDevice()");
        startTime = System.currentTimeMillis();
        Log.e(TAG, "扫描开始 : " + "nStatusScan=" + nStatusScan + "startTime" + startTime);
        int iRet = 0;
        ServiceStatus serviceStatus = new ServiceStatus();
        // nStatusScan values: 0 while scanning, 1 once WDcallbackblescan finds a match, 2 when the
        // stopScan timer fires. The loop below spins until it leaves 0.
        nStatusScan = 0;
        //扫描
        BluetoothHelper.startLeScan(WDcallbackblescan);
        Runnable stopScan = new Runnable() {
            @Override
            public void run() {
                nStatusScan = 2;
                //停止扫描
                BluetoothHelper.stopLeScan(WDcallbackblescan);
            }
        };
        mHandler.postDelayed(stopScan, TIME_OUT); //延迟TIME_OUT 毫秒后停止扫描

        //等待配对
        while (nStatusScan == 0) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
        // Removing the timer after a match stops it from firing later, setting nStatusScan to 2
        // and stopping a scan started by a later call.
        mHandler.removeCallbacks(stopScan);
        Log.e(TAG, "扫描结束 : " + "nStatusScan=" + nStatusScan + "时间" + System.currentTimeMillis() + "线程ID=" + android.os.Process.myTid());
        // When the window has expired without a match, the scan is stopped again here, since the
        // scan callback stops it only on a match.
        if (nStatusScan != 1) {
            BluetoothHelper.stopLeScan(WDcallbackblescan);
            //未找到设备
            iRet = -1;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("未找到设备！");
            return serviceStatus;
        }
        mBleConnectResult = mBlereader.OpenReader(mContext, mwdbleDev, 2000);
        if (mBleConnectResult == 0)
        {
            iRet = 0;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("连接成功");
        }
        else
        {
            iRet = -1;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("连接超时");
        }
        return serviceStatus;
    }

    /**
     * Resets the sequence counter so the next sendObuCmd reply starts at 00, and sets
     * mBleConnectResult to -1 so getConnectStatus reports DISCONNECTED. Exceptions thrown by the
     * reader become code -1.
     */
    public ServiceStatus disconnectDevice () {
        Log.e(TAG, "WD接口disconnectDevice()");
        int iRet = 0;
        ServiceStatus serviceStatus = new ServiceStatus();
        cmdserno = 0;
        try {
            // 断开连接
            mBlereader.disconnectDevice();
            mBleConnectResult = -1;
            iRet = 0;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("断开成功");
        } catch (Exception e) {
            iRet = -1;
            serviceStatus.setServiceCode(iRet);
            serviceStatus.setServiceInfo("断开失败");
        }
        return serviceStatus;
    }


    /**
     * The APDU exchange runs synchronously on the calling thread; the reply is handed to
     * callBack.onReceiveObuCmd on the handler thread about 20 ms later. Rejections are posted as
     * MSG_onError, which OBUHandler logs without calling the callback.
     */
    public void sendObuCmd (String channel, String cmdApdu) {
        if(hasOpera) {
            mHandler.obtainMessage(MSG_onError, "已有业务正在进行中").sendToTarget();
            return;
        }
        if(!mBlereader.GetConnectState())
        {
            mHandler.obtainMessage(MSG_onError, "蓝牙盒子未连接").sendToTarget();
            return;
        }
        hasOpera = true;
        Log.e("test", "WD接口sendObuCmd() channel=" + channel + ",command=" + cmdApdu);
        // Only "12" and "15" pass, and they are parsed as hex into the NAD byte: "12" gives 0x12
        // (18) and "15" gives 0x15 (21).
        if (!channel.equalsIgnoreCase("12") && !channel.equalsIgnoreCase("15")) {
            Log.e("test", "onError channel错误");
            mHandler.obtainMessage(MSG_onError, "channel错误").sendToTarget();
            hasOpera = false;
        } else {
            mBlereader.SetNad((byte)Integer.parseInt(channel,16));//按channel设置命令通道
            //长度为16的选择命令去掉最后一个字节
            if(cmdApdu.startsWith("00A4")&&cmdApdu.length()==16){
                cmdApdu = cmdApdu.substring(0,cmdApdu.length()-2);
            }
            // Cleared before each exchange because strApdu is a static buffer that every other
            // operation also writes.
            strApdu[0] = "";
            iRet = mBlereader.SendApduStr(cmdApdu, strApdu);
            Log.e("test","卡片返回"+ strApdu[0] + iRet);
            // Reply layout: sequence byte, length byte (response bytes plus 2 for the status
            // word), response hex, then a four-digit status. For example, sequence 3, response
            // "1234" and status 0x9000 give "030412349000".
            String msg = String.format("%02X%02X%s%04X", cmdserno, strApdu[0].length() / 2 + 2, strApdu[0], iRet);
            // Counts up to 250, then wraps: 250 + 1 = 251 is over the limit, so the counter goes
            // back to 0.
            cmdserno++;
            if (cmdserno > 250)
                cmdserno = 0; //序号从0递增至250，回头至0.
            hasOpera = false;
            // Drops any reply still waiting out its 20 ms delay, so when two replies are queued
            // inside that time only the later one reaches the callback.
            mHandler.removeMessages(MSG_onReceiveObuCmd);   //首先删除存在的消息
            // arg1 carries the numeric channel; OBUHandler turns it back into text with %X, so
            // 0x12 becomes "12".
            Message message = mHandler.obtainMessage(MSG_onReceiveObuCmd, Integer.parseInt(channel,16), 0, msg);
            mHandler.sendMessageDelayed(message, 20);
        }
        Log.e("test", "WD接口sendObuCmd()结束");
    }


    public void releaseLocalContext () {
    }


    /**
     * Disconnects, reports onDisconnect or onError through the callback, and always clears
     * mContext so the next initializeObu stores a fresh one.
     */
    public void EquipmentPowerDown() {
        Log.e(TAG, "WD接口EquipmentPowerDown()");
        // 断开连接
        try {
            mBlereader.disconnectDevice();
            mBleConnectResult = -1;
            Log.e("test", "onDisconnect断开成功");
            callBack.onDisconnect();
        }catch (Exception e){
            Log.e("test", "onError断开失败");
            callBack.onError("断开失败","");
        }
        mContext = null;
    }

    public void setTimeOutSecond(int timeOutSecond) {
        Log.e(TAG, "setTimeOutSecond() timeout=" + timeOutSecond);
        // Accepts 5..60 seconds and stores them as milliseconds, so 10 becomes 10000; anything
        // else, such as 3 or 61, sets 20000.
        if (timeOutSecond < 61 && timeOutSecond > 4) {
            TIME_OUT = timeOutSecond*1000;
        }
        else
        {
            TIME_OUT = 20*1000;
        }
    }

    //成员对象
    BluetoothDevice mwdbleDev;
    /**
     * volatile because the scan callback and the handler timer write it while connectDevice()
     * polls it on another thread.
     */
    volatile int    nStatusScan = 0;
    /**
     * One-element static buffer into which SendApduStr puts the response hex; all operations and
     * all objects share it.
     */
    public static String[]        strApdu = new String[1];
    public static String          strCmd = "";
    public static String          RecData = "";
    /**
     * Status word of the most recent exchange, compared against 0x9000 by the callers.
     */
    public int                    iRet = 0;

    //接口特定变量
    public static String DeviceName = "WDR"; //设备名前缀

    /**
     * The only path to the device; every open, disconnect and APDU exchange goes through this
     * reader.
     */
    BleReader mBlereader = new BleReader();

    //OBU事务处理handler
    private class OBUHandler extends Handler {
        public OBUHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_onReceiveObuCmd calls the callback; the other codes are logged and dropped.
            switch (msg.what) {
                case MSG_onTransferTimeout:
                    Log.i(TAG, "MSG_onTransferTimeout");
                    break;
                case MSG_onError:
                    Log.i(TAG, "MSG_onError");
                    break;
                case MSG_onReceiveObuCmd:
                    Log.e(TAG, "MSG_onReceiveObuCmd");
                    callBack.onReceiveObuCmd(String.format("%X", msg.arg1), (String)msg.obj);
                    break;
                case MSG_onConnectSuccess:
                    Log.i(TAG, "MSG_onConnectSuccess");
                    break;
            }
        }
    }

    //接口特定变量
    private List <Device> deviceList = new ArrayList <>();

    //接口特定回调函数
    private BluetoothAdapter.LeScanCallback WDcallbackblescan = new BluetoothAdapter.LeScanCallback() {
        // The first device whose name starts with DeviceName wins. mwdbleDev is written before the
        // volatile nStatusScan = 1, so the polling loop in connectDevice() sees the device once it
        // sees status 1.
        public void onLeScan(final BluetoothDevice deviceTmp, final int rssi, final byte[] scanRecord) {
            final String name = deviceTmp.getName();
            Log.e(TAG, "发现设备 : " + deviceTmp.getAddress() + "  " + deviceTmp.getName());
            // Devices with no name or another prefix are ignored and scanning goes on.
            if ((name == null) || !name.startsWith(DeviceName))
                return;
            BluetoothHelper.stopLeScan(WDcallbackblescan);  //停止扫描
            mwdbleDev = deviceTmp;
            nStatusScan = 1;
            Log.e(TAG, "发现WD设备 : deviceTmp.getName() = " + deviceTmp.getName() + "  " +"nStatusScan="+nStatusScan+ "线程ID=" + android.os.Process.myTid() + " name " + Thread.currentThread().getName());
        }
    };
    private BluetoothAdapter.LeScanCallback callbackblescan = new BluetoothAdapter.LeScanCallback() {
        // Collects every named device; duplicate filtering relies on the equality that Device
        // defines.
        public void onLeScan(final BluetoothDevice deviceTmp, final int rssi, final byte[] scanRecord) {
            final String name = deviceTmp.getName();
            Log.e(TAG, "发现设备 : " + deviceTmp.getAddress() + "  " + deviceTmp.getName());
            if (deviceTmp.getName() == null) return;
            Device device = new Device(deviceTmp, deviceTmp.getName(), deviceTmp.getAddress(), rssi);
            if (!deviceList.contains(device)) {
                deviceList.add(device);
            }
        }
    };


    /**
     * Runs reset, select 1001, read of file 0015 and balance read in that order, stopping at the
     * first status other than 0x9000 with code -1 and that status as the OBU code; then parses the
     * hex strings into cardInformation.
     */
    public ServiceStatus getCardInformation(CardInformation cardInformation){
        if(hasOpera){
            ServiceStatus response = new ServiceStatus();
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        hasOpera = true;
        Log.e(TAG, "WD接口getCardInformation()");
        ServiceStatus response = new ServiceStatus();
        String balance_str = "";

        // NAD 0x12, the same channel sendObuCmd maps from "12".
        mBlereader.SetNad((byte)18);         //设置命令通道12  0x12
        strCmd = "0012000000";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("卡片复位失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //选择1001文件
        strCmd = "00A40000021001";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("选择1001失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //读0015文件
        strCmd = "00B095002B";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("读0015失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }
        RecData = strApdu[0];
        // substring(0, length) copies the whole response; the parse below relies on at least 84
        // hex characters.
        String file0015 = RecData.substring(0, RecData.length());
        Log.e(TAG, "file0015=" + file0015);

        //读余额
        strCmd = "805C000204";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("读余额失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }
        balance_str = strApdu[0];
        Log.e(TAG, "balance=" + balance_str);

        //返回成功
        response.setServiceCode(0);
        response.setServiceInfo("获取卡片信息成功");

        // Offsets count hex characters, two per byte; for example, card id [20,40) is 10 bytes. A
        // short response or a bad balance makes substring or parseInt throw, which leads to code
        // -1 here, and fields set before the throw stay filled.
        try {
//        数据格式：发行商[0-8]-[16-18]-[18-20]-卡唯一ID号[20-40]-发行日期[40-48]-失效日期[48-56]-车牌号[56-80]-用户类型[80-82]-车牌颜色[82-84]，车型同取[82-84]
                cardInformation.setProvider(EncodingUtil.HexToAsciiStringSubXXByFlag(file0015.substring(0, 8), 0, 1));
                cardInformation.setCardType(file0015.substring(16, 18));
                cardInformation.setCardVersion(file0015.substring(18, 20));
                cardInformation.setCardid(file0015.substring(20, 40));
                cardInformation.setSignedDate(file0015.substring(40, 48));
                cardInformation.setExpireddate(file0015.substring(48, 56));
                cardInformation.setVehicleNumber(EncodingUtil.HexToAsciiStringSubXXByFlag(file0015.substring(56, 80), 0, 1));
                cardInformation.setUserType(file0015.substring(80, 82));
                cardInformation.setPlateColor(file0015.substring(82, 84));
                cardInformation.setVehicleMode(file0015.substring(82, 84));
                int nBalance = 0;
                // The balance string is read as hex, so "000003E8" gives 1000.
                nBalance = Integer.parseInt(balance_str, 16);
                Log.e(TAG, "nBalance=" + nBalance);
                cardInformation.setBalance(nBalance);
            Log.e(TAG, "读卡信息:" + cardInformation.toString());
        }catch (Exception e){
            e.printStackTrace();
            // Only the code and message change here; serviceInfo keeps the success text set above.
            response.setServiceCode(-1);
            response.setMessage("解析卡片数据异常");
        }

        hasOpera = false;
        return response;
    }

    /**
     * Runs reset, select 1001, a PIN check using the tac argument, then credit-initialize built
     * from mode, keyIndex, amount and terminalNo. The initialize response is turned into a query
     * string of a_cid, a_pt, a_rnd, a_cbb, a_m1 and a_on.
     */
    public ServiceStatus loadCreditGetMac1(String cardi, int loadMoney, String terminalNo, String tac, String mode, String keyIndex){
        if(hasOpera){
            ServiceStatus response = new ServiceStatus();
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        hasOpera = true;
        Log.e(TAG,"WD接口loadCreditGetMac1() cardi="+cardi+", credit="+loadMoney+", terminalNo="+terminalNo+", pinCode=***"+", procType="+mode+", keyIndex="+keyIndex);
        ServiceStatus response = new ServiceStatus();

        mBlereader.SetNad((byte)18);         //设置命令通道12  0x12
        strCmd = "0012000000";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("卡片复位失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //选择1001文件
        strCmd = "00A40000021001";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("选择1001失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //验证PIN
        strCmd = "00200000" + EncodingUtil.desToHex(tac.length() / 2, 2) + tac;
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("验证PIN失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //圈存初始化
        strCmd = "805000" + mode + "0B" + keyIndex + EncodingUtil.desToHex(loadMoney, 8) + terminalNo;
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("圈存初始化异常");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }
        RecData = strApdu[0];
        String result = RecData.substring(0, RecData.length());

        Log.e(TAG,"result="+result);

        StringBuffer buffer = new StringBuffer();
        response.setServiceCode(0);
        response.setServiceInfo("圈存初始化成功");
        // Drops the first four characters of the card id. The offsets below read the response as
        // [0,8) balance, [8,12) a_on, [16,24) a_rnd and [24,32) a_m1, so it needs at least 32 hex
        // characters.
        buffer.append("a_cid=" + cardi.substring(4));
        buffer.append("&a_pt=" + loadMoney);
        buffer.append("&a_rnd=" + result.substring(16, 24));
        int nCBB = 0;
        // The balance is read as hex into decimal, so "000003E8" gives a_cbb=1000; a parse failure
        // leaves 0.
        try {
            nCBB = Integer.parseInt(result.substring(0, 8), 16);
        }catch (Exception e){
            e.printStackTrace();
        }
        buffer.append("&a_cbb=" + nCBB);
        buffer.append("&a_m1=" + result.substring(24, 32));
        buffer.append("&a_on=" + result.substring(8, 12));

        // The same query string goes into both message and serviceInfo.
        response.setMessage(buffer.toString());
        response.setServiceInfo(buffer.toString());
        hasOpera = false;
        return response;
    }

    /**
     * Sends no reset or select of its own, so it runs against whatever state the card is left in;
     * it pairs with the credit-initialize sent by loadCreditGetMac1.
     */
    public ServiceStatus loadCreditWriteCard(String date_mac2){
        if(hasOpera){
            ServiceStatus response = new ServiceStatus();
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        hasOpera = true;
        Log.e(TAG,"WD接口loadCreditWriteCard() date_mac2="+date_mac2);
        ServiceStatus response = new ServiceStatus();
        // 圈存
        strCmd = "805200000B" + date_mac2;
        iRet = mBlereader.SendApduStr(strCmd, strApdu);

        //61XX时取回剩余响应数据
        if((iRet & 0xff00) == 0x6100){
            String str = String.format("00C00000%02X", iRet&0xff);
            iRet = mBlereader.SendApduStr(str, strApdu);
        }
        if (iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("卡片圈存失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }
        RecData = strApdu[0];
        String result = RecData;
        Log.e(TAG,"result="+result);
        response.setServiceCode(0);
        // Returns the first 8 hex characters (4 bytes) of the response as the info text.
        response.setServiceInfo(result.substring(0, 8));
        hasOpera = false;
        return response;
    }

    /**
     * After reset, select 1001 and a PIN check, reads records 1..min(maxNumber, 50) of the
     * transaction file. Each parsed record is appended to the caller's list, and reading stops on
     * 6A83 or on the sequence-number rule below.
     */
    public ServiceStatus readCardTransactionRecord(String tac, int maxNumber, List<CardTransactionRecord> cardTransactionRecordList){
        if(hasOpera){
            ServiceStatus response = new ServiceStatus();
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        hasOpera = true;
        Log.e(TAG,"WD接口readCardTransactionRecord() pinCode=***"+", maxNumber="+maxNumber);
        ServiceStatus response = new ServiceStatus();
        mBlereader.SetNad((byte)18);         //设置命令通道12  0x12
        strCmd = "0012000000";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("卡片复位失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //选择1001文件
        strCmd = "00A40000021001";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("选择1001失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //验证PIN
        strCmd = "00200000" + EncodingUtil.desToHex(tac.length() / 2, 2) + tac;
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("验证PIN异常");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        int nBegin = 0;
        int nCount = 50;
        boolean flag = true;
        // maxNumber 80 gives 50 and 10 gives 10; zero or a negative value skips the loop, so the
        // call succeeds with nothing added.
        nCount = maxNumber <= 50 ? maxNumber : 50;
        for (int ii = 1; ii <= nCount; ii++) {
            // The record number ii goes into the command through desToHex, followed by a fixed
            // suffix.
            strCmd = "00B2" + EncodingUtil.desToHex(ii, 2) + "C417";
            iRet = mBlereader.SendApduStr(strCmd, strApdu);
            // Any 6A83 ends the reading, and the method then returns code -1 even if records were
            // already appended; those entries stay in the caller's list.
            if(iRet == 0x6A83){//返回”记录不存在“就不读下去了
                flag = false;
                break;
            }
            if(iRet != 0x9000)
            {
                response.setServiceCode(-1);
                response.setServiceInfo("读交易文件失败");
                response.setObuCode(iRet);
                hasOpera = false;
                return response;
            }
            RecData = strApdu[0];
            String file0018 = RecData.substring(0, RecData.length());

            Log.e(TAG,"file0018="+file0018);

            //单条交易记录(长度为23字节)：终端联机交易序号2字节[0-4]+透支限额3字节[4-10]+交易金额4字节[10-18]+交易类型1字节[18-20]+终端机编号6字节[20-32]+交易日期4字节[32-40]+交易时间3字节[40-46]
            CardTransactionRecord cardTransactionRecord = new CardTransactionRecord();
            cardTransactionRecord.setOnlineSn(file0018.substring(0, 4));
            if (ii == 1) {
                // The first record's online sequence number, read as hex, sets where reading
                // stops: "0003" gives 3, so with nCount 10 the loop ends after record 3.
                nBegin = Integer.parseInt(file0018.substring(0, 4), 16);
            }
            int overdrawLimit = 0;
            // Overdraw limit and amount are read from hex into decimal strings, so "0001F4" gives
            // "500"; parse failures leave 0.
            try {
                overdrawLimit = Integer.parseInt(file0018.substring(4, 10), 16);
            }catch (Exception e){
                e.printStackTrace();
            }
            cardTransactionRecord.setOverdrawLimit(String.valueOf(overdrawLimit));
            int transAmount = 0;
            try {
                transAmount = Integer.parseInt(file0018.substring(10, 18), 16);
            }catch (Exception e){
                e.printStackTrace();
            }
            cardTransactionRecord.setTransAmount(String.valueOf(transAmount));
            cardTransactionRecord.setTransType(file0018.substring(18, 20));
            cardTransactionRecord.setTerminalNo(file0018.substring(20, 32));
            cardTransactionRecord.setTransDate(file0018.substring(32, 40));
            cardTransactionRecord.setTransTime(file0018.substring(40, 46));
            cardTransactionRecordList.add(cardTransactionRecord);

            //记录号等于首条记录的联机序号时结束读取
            if (ii == nBegin && ii < nCount) {
                flag = true;
                break;
            }
        }

        if(!flag){
            response.setServiceCode(-1);
            response.setMessage("没有交易记录");
            hasOpera = false;
            return response;
        }

        response.setServiceCode(0);
        response.setServiceInfo("读卡交易信息成功");
        hasOpera = false;
        return response;
    }

    /**
     * Resets, selects 1001 and reads only record 1 of the consume file, with no PIN step. A
     * missing record gives code 1 rather than -1, and a present one is parsed into a single list
     * entry.
     */
    public ServiceStatus readCardConsumeRecord( int maxNumber, List<CardConsumeRecord> cardConsumeRecordList ) {
        if(hasOpera){
            ServiceStatus response = new ServiceStatus();
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        hasOpera = true;
        Log.e(TAG,"WD接口readCardConsumeRecord() maxNumber="+maxNumber);
        ServiceStatus response = new ServiceStatus();

        mBlereader.SetNad((byte)18);         //设置命令通道12  0x12
        strCmd = "0012000000";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("卡片复位失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //选择1001文件
        strCmd = "00A40000021001";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("选择1001失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //读消费文件
        boolean flag = true;
        // The loop runs exactly once; RecData then holds the record.
        for (int ii = 1; ii <= 1; ii++) {
            // 只读第1条记录
            strCmd = "00B2" + EncodingUtil.desToHex(ii, 2) + "CC2B";
            iRet = mBlereader.SendApduStr(strCmd, strApdu);
            if (iRet == 0x6a83) { //'没有记录，就退出
                flag = false;
                break;
            }
            else if(iRet != 0x9000) {
                response.setServiceCode(-1);
                response.setServiceInfo("读消费文件异常");
                response.setObuCode(iRet);
                hasOpera = false;
                return response;
            }else {
                RecData = strApdu[0];          //保存接收数据
            }
        }
        Log.e(TAG,"WD接口接收到数据："+RecData);
        if(flag == false){
            response.setServiceCode(1);
            response.setMessage("没有消费记录");
            hasOpera = false;
            return response;
        }
        // The offsets below span 86 hex characters (43 bytes), so a shorter response throws at the
        // first substring out of range.
        String file0019 = RecData.substring(0, RecData.length());
        Log.e(TAG,"file0019="+file0019);
        //单条消费交易记录Record(共长43字节):应用类型标识1字节[0-2]+记录长度1字节[2-4]+应用锁定1字节[4-6]+路网编号2字节[6-10]+收费站编号2字节[10-14]+车道编号1字节[14-16]+时间4字节[16-24]+车型1字节[24-26]+状态1字节
        // [26-28]+保留字段 9字节[28-46]+稽查人员编号3字节[46-52]+MTC流水号1字节[52-54]+车牌号 12字节[54-78]+保留字段4字节[78-86]
        CardConsumeRecord cardConsumeRecord = new CardConsumeRecord();
        cardConsumeRecord.setApplicationId(file0019.substring(0, 2));
        cardConsumeRecord.setRecordLength(file0019.substring(2, 4));
        cardConsumeRecord.setApplicationLockFlag(file0019.substring(4, 6));
        cardConsumeRecord.setTollRoadNetworkId(file0019.substring(6, 10));
        cardConsumeRecord.setTollStationId(file0019.substring(10, 14));
        cardConsumeRecord.setTollLaneId(file0019.substring(14, 16));
        cardConsumeRecord.setTimeUnix(file0019.substring(16, 24));
        cardConsumeRecord.setVehicleModel(file0019.substring(24, 26));
        cardConsumeRecord.setPassStatus(file0019.substring(26, 28));
        cardConsumeRecord.setReserve1(file0019.substring(28, 46));
        cardConsumeRecord.setStaffNo(file0019.substring(46, 52));
        cardConsumeRecord.setMtcSequenceNo(file0019.substring(52, 54));
        cardConsumeRecord.setVehicleNumber(EncodingUtil.HexToAsciiStringSubXXByFlag(file0019.substring(54, 78), 0, 1));
        cardConsumeRecord.setReserve2(file0019.substring(78, 86));
        cardConsumeRecordList.add(cardConsumeRecord);

        response.setServiceCode(0);
        response.setServiceInfo("读消费记录成功");
        hasOpera = false;
        return response;
    }

    /**
     * Resets, selects 3F00, reads file 0016 and parses the owner fields. Parse errors become code
     * -1 with the exception text as the message.
     */
    public ServiceStatus readCardOwnerRecord(String pinCode, CardOwner cardOwner){
        if(hasOpera){
            ServiceStatus response = new ServiceStatus();
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        hasOpera = true;
        Log.e(TAG,"WD接口readCardOwnerRecord() pinCode=***");
        ServiceStatus response = new ServiceStatus();

        //卡片复位
        mBlereader.SetNad((byte)18);         //设置命令通道12  0x12
        strCmd = "0012000000";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("卡片复位失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //选择3F00文件
        strCmd = "00A40000023F00";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("选3F00文件失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }

        //读0016文件
        strCmd = "00B0960037";
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if (iRet != 0x9000) {
            response.setServiceCode(-1);
            response.setServiceInfo("读0016文件失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }
        try {
            RecData = strApdu[0];          //保存接收数据
            String file0016 = RecData.substring(0, RecData.length());
            Log.e(TAG,"file0016="+file0016);

            response.setServiceCode(0);
            response.setServiceInfo("读持卡人信息成功");

            //持卡人ID[0-2-4-44-108-110]
            cardOwner.setOwnerId(file0016.substring(0, 2));
            cardOwner.setStaffId(file0016.substring(2, 4));
            cardOwner.setOwnerName(EncodingUtil.HexToAsciiStringSubXXByFlag(file0016.substring(4, 44), 0, 1));//20
            cardOwner.setOwnerLicenseNumber(EncodingUtil.HexToAsciiStringSubXXByFlag(file0016.substring(44, 108), 0, 1));//32
            cardOwner.setOwnerLicenseType(file0016.substring(108, 110));
        }
        catch (Exception e){
            response.setServiceCode(-1);
            response.setMessage(e.getMessage());
        }
        hasOpera = false;
        return response;
    }


    /**
     * true saves the current reader device's address through SharedUtil under mContext, and fails
     * with -1 when the reader has no device. false saves an empty string, so getBondDevice then
     * returns false.
     */
    public ServiceStatus setBondDevice (boolean isBond) {
        ServiceStatus response = new ServiceStatus();
        if(isBond)
        {
            if(mBlereader.getDevice() != null){
                String addr = mBlereader.getDevice().getAddress();
                SharedUtil.saveAddress(mContext, addr);
                response.setServiceCode(0);
                response.setServiceInfo("已绑定 [ " + addr + " ]");
                Log.e("", "Device bonded. [ " + addr + " ]");
            }else {
                response.setServiceCode(-1);
                response.setServiceInfo("绑定失败，设备为");
                Log.e("", "Connection is not initialized.");
            }
        }
        else
        {
            SharedUtil.saveAddress(mContext, "");
            response.setServiceCode(0);
            response.setServiceInfo("已取消绑定");
            Log.e("", "Clear bond device.");
        }
        return response;

    }

    /**
     * True only when a saved address exists and is not empty.
     */
    public boolean getBondDevice () {
        String addr = SharedUtil.getSaveAddress(mContext);
        if (addr != null && !addr.isEmpty())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Sends one command on channel 0x12 and returns the response, minus its first byte, in the
     * message.
     */
    public ServiceStatus getSerialNumber(){
        Log.e(TAG, "WD接口getSerialNumber()");
        ServiceStatus response = new ServiceStatus();
        if(hasOpera){
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        mBlereader.SetNad((byte) 18);//设置命令通道
        strCmd = "8017400014";  //组装命令
        iRet = mBlereader.SendApduStr(strCmd, strApdu);
        if ( iRet != 0x9000)
        {
            response.setServiceCode(-1);
            response.setServiceInfo("获取表面号失败");
            response.setObuCode(iRet);
            hasOpera = false;
            return response;
        }
        RecData = strApdu[0];
        Log.e(TAG, "WD接口接收到的数据" + RecData);
        // Drops the first two hex characters, one byte, so "10ABCD" becomes "ABCD".
        RecData = RecData.substring(2);
        response.setServiceCode(0);
        response.setMessage(RecData);
        hasOpera = false;
        return response;
    }

    /**
     * Sends one raw hex APDU on channel 0x12. Empty or odd-length input is refused with a text
     * reply. On status 0x9000 it returns response plus status hex; any other status gives a fixed
     * failure text.
     */
    public String cardCommand(String strCmd){
        Log.e(TAG, "WD接口cardCommand() ");
        if(hasOpera){
            return "已有业务进行中";
        }
        mBlereader.SetNad((byte) 18);//设置命令通道
        if(strCmd.isEmpty()){
            return "指令内容为空";
        }
        if(strCmd.length() % 2 != 0){
            return "指令长度不正确";
        }
        // The parameter hides the static field, so the field is named with its class here.
        OBUManager.strCmd = strCmd;
        iRet = mBlereader.SendApduStr(OBUManager.strCmd, strApdu);
        // toHexString drops leading zeros: 0x9000 gives "9000" but 0x0100 would give "100", which
        // changes how long the returned text is.
        RecData = strApdu[0] + Integer.toHexString(iRet).toUpperCase();
        Log.e(TAG, "WD接口接收到的数据" + RecData);
        String result = iRet != 0x9000 ? "卡片指令失败" : RecData;
        hasOpera = false;
        return result;
    }


    /**
     * Only mode 0 does anything. If an operation is busy it reports success without sending;
     * otherwise it sets shakeHandFlag and sends one command. Any other mode returns a
     * ServiceStatus with no code or info set.
     */
    public ServiceStatus doShakeHands(byte nFlag){
        Log.e(TAG, "WD接口doShakeHands() mode="+nFlag);
        ServiceStatus response = new ServiceStatus();

        if(nFlag==0){
            if(hasOpera){
                response.setServiceCode(0);
                response.setMessage("握手成功");
                return response;
            }
            shakeHandFlag = true;
            mBlereader.SetNad((byte) 18);

            strCmd = "0019000000";
            iRet = mBlereader.SendApduStr(strCmd, strApdu);
            if ( iRet != 0x9000)
            {
                response.setServiceCode(-1);
                response.setServiceInfo("握手失败");
                response.setObuCode(iRet);
                hasOpera = false;
                return response;
            }
            response.setServiceCode(0);
            response.setMessage("握手成功");
        }
        Log.e(TAG, "WD接口doShakeHands()完成 ");
        hasOpera = false;
        return response;
    }

    /**
     * reqData holds a count byte, then for each command a length byte and its bytes. For example,
     * {2, 2, AA, BB, 1, CC} with reqLen 6 yields commands AABB and CC, and the offset ends at 6.
     * The output starts with the count byte as hex, followed by each response and its status.
     */
    public ServiceStatus transCommand(boolean rawtransflag, byte cmd, byte[] reqData, int reqLen, byte[] respBuf){
        if(hasOpera){
            ServiceStatus response = new ServiceStatus();
            response.setServiceCode(-1);
            response.setServiceInfo("已有业务正在进行中");
            return response;
        }
        hasOpera = true;
        Log.e(TAG,"WD接口transCommand()");
        if (reqData == null || reqLen < 1 || reqLen > reqData.length) {
            ServiceStatus response1 = new ServiceStatus();
            response1.setServiceCode(-1);
            response1.setServiceInfo("输入长度与指令内容不合法");
            hasOpera = false;
            return response1;
        }
        Log.e(TAG,"WD接口cmd:"+cmd+"reqData:"+EncodingUtil.BytesToString(reqData,0,reqLen));
        ServiceStatus response = new ServiceStatus();

        if(cmd == 2) strCmd = "A002";
        else strCmd = "A001";
        // Bytes are signed, so a count of 0x80 or more turns negative. The loop then parses
        // nothing, and the call passes only when reqLen is 1.
        int nCmdCount = reqData[0];

        //请求格式：指令条数1字节 + 每条指令(长度1字节 + 指令内容)
        StringBuilder sBuilder = new StringBuilder();
        int nCmdNum = 0;
        sBuilder.append(EncodingUtil.ByteToString(reqData[nCmdNum++]));
        ArrayList<String> nCmdList = new ArrayList<String>();
        boolean bValid = true;

        for (int i = 0; i < nCmdCount; i++) {
            if (nCmdNum >= reqLen) {
                bValid = false;
                break;
            }
            int nCmdLen = reqData[nCmdNum++];
            // A length byte of 0x80 or more reads as negative. Both that and a length running past
            // reqLen mark the input invalid before any command is sent.
            if (nCmdLen < 0 || nCmdLen > reqLen - nCmdNum) {
                bValid = false;
                break;
            }
            String strTmp = EncodingUtil.BytesToString(reqData, nCmdNum, nCmdLen);
            nCmdList.add(strTmp);//每条指令存集合
            nCmdNum += nCmdLen;
        }

        // The nCmdNum check also rejects trailing bytes that follow the last declared command.
        if (!bValid || nCmdNum != reqLen) {
            ServiceStatus response1 = new ServiceStatus();
            response1.setServiceCode(-1);
            response1.setServiceInfo("输入长度与指令内容不合法");
            hasOpera = false;
            return response1;
        }

        // Every parsed command is sent whatever the previous status was; each response and status
        // is appended, and the call still reports code 0.
        for (int i = 0; i < nCmdCount; i++) {
            Log.e(TAG,"WD接口解析指令nCmdCount:"+i+"nCmdNum:"+nCmdCount+"cmd:"+nCmdList.get(i));
            strCmd = nCmdList.get(i); //组装命令
            iRet = mBlereader.SendApduStr(strCmd, strApdu);
            RecData = strApdu[0] + Integer.toHexString(iRet).toUpperCase();
            sBuilder.append(RecData);
        }

        //接口执行结果合并
        Log.e(TAG,"WD接口执行结果:"+sBuilder.toString());
        // respBuf is filled from the combined hex string, so it must be large enough for all the
        // replies.
        EncodingUtil.StringToBytes(sBuilder.toString(), respBuf);
        response.setServiceCode(0);
        response.setServiceInfo("成功");
        hasOpera = false;
        return response;
    }
    /**
     * Returns a new, unpopulated object and never queries the reader.
     */
    public DeviceInformation getDeviceInformation(){
        return new DeviceInformation();
    }
    public ConnectStatus getConnectStatus(){
        // Reflects the last open attempt; disconnecting resets mBleConnectResult.
        if (mBleConnectResult == 0)
            return ConnectStatus.CONNECT_ALREADY;
        else
            return ConnectStatus.DISCONNECTED;
    }

    /**
     * Returns an empty string for any input without contacting the reader.
     */
    public String esamCommand(String s){
        return "";
    }

    /**
     * Only the two states that getConnectStatus can derive from mBleConnectResult.
     */
    enum ConnectStatus {
        CONNECT_ALREADY,
        DISCONNECTED
    }
}
