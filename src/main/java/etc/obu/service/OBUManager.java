/*
 * Drives an on-board unit over Bluetooth LE through a single shared instance: it scans for units,
 * connects through MainConnect, and runs card and ESAM command sequences on the connected unit.
 * Each card step passes a hex request to MainConnect.sendQpp, framed by
 * MessageBuilder.buildFrames. It then busy-waits until the static connectStatus turns nonzero or
 * TIME_OUT milliseconds pass, and reads the reply from the static RecData and readCardFlag fields.
 * The hasOpera flag makes the operation methods refuse a second request while one is running.
 * initializeObu supplies the Context and the BluetoothObuCallback that the public entry points
 * use, so it comes before connectObu, sendObuCmd, sendObuEsamCmd and getSerialNumber.
 */
package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elterio.protocol.MessageBuilder;
import com.elterio.card.CardReader;
import com.elterio.connect.MainConnect;
import com.elterio.util.BluetoothHelper;
import com.elterio.util.EncodingUtil;
import com.elterio.util.SharedUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OBUManager {

    /**
     * Lazily created single instance; the constructor is private, so getinstance is the only way
     * to obtain a manager.
     */
    private static OBUManager obuManager;

    /**
     * Creates the instance on the first call and returns the same object afterwards; there is no
     * locking, so two threads making the very first call at the same moment could each construct
     * one.
     */
    public static OBUManager getinstance() {
        if (obuManager == null) {
            obuManager = new OBUManager();
            Log.d("test","JL接口getinstance()");
        }
        return obuManager;
    }

    /**
     * Set only by the first initializeObu call after creation or after EquipmentPowerDown; the
     * bond methods read and write the saved address through it.
     */
    private Context mContext = null;
    /**
     * BLE device.
     */
    private BluetoothDevice mDevice = null;
    /**
     * BLE Gatt
     */
    private BluetoothGatt mGatt = null;
    // 超时时间(ms)
    private  int TIME_OUT = 5000;

    /**
     * Start of the wait window, shared by every wait loop in this class; each step resets it
     * immediately before its own loop so the TIME_OUT budget counts from that step's send, not
     * from the start of the operation.
     */
    private long startTime = 0;

    /**
     * 已经绑定设备
     */
    private boolean bondDevice = false;

    /**
     * Busy flag for card and command operations: each operation checks it, sets it before sending
     * and clears it before returning. Any new return path added after it is set must clear it
     * again, otherwise every later operation is refused with the in-progress message.
     */
    private boolean hasOpera = false;

    /// <summary>
    /// jar包主通道处理状态
    /// </summary>
    public int isConnectFlow = 0;

    /// <summary>
    /// 扫描过滤标记
    /// </summary>
    public int nFlagScanFilter = 0;

    // 扫描到的设备
    private List<Device> deviceList = new ArrayList<Device>();


    // 过滤
    private BluetoothAdapter.LeScanCallback callbackblescan = new BluetoothAdapter.LeScanCallback() {
        // 过滤特征值
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices that advertise no name are ignored, so an unnamed unit can never be picked
            // by this scan.
            if (device.getName() != null) {
                Log.e("test", "JL接口已找到设备， deviceTmp.getName()=" + device.getName());
                // Picks the first device whose name starts with DeviceName ("JULI"), "juli" or
                // "JL"; startsWith is case-sensitive, so "Juli01" matches none of them.
                if (device.getName().startsWith(DeviceName)) {
                    // The scan is stopped before the device is handed to MainConnect so no later
                    // result overwrites the chosen device; nStatusScan = 1 is what connectDevice
                    // polls after its one-second wait.
                    BluetoothHelper.stopLeScan(callbackblescan);
                    MainConnect.getInstance().setDevice(device);
                    nStatusScan = 1;
                    return;
                }
                else if(device.getName().startsWith("juli")){
                    BluetoothHelper.stopLeScan(callbackblescan);
                    MainConnect.getInstance().setDevice(device);
                    nStatusScan = 1;
                    return;

                }
                else if(device.getName().startsWith("JL")){
                    BluetoothHelper.stopLeScan(callbackblescan);
                    MainConnect.getInstance().setDevice(device);
                    nStatusScan = 1;
                    return;
                }
            }
        }
    };




    /**
     * The no-argument Handler binds to the Looper of the thread that creates the manager, that is
     * the thread making the first getinstance call, so handleMessage runs there rather than on the
     * scan callback thread.
     */
    public Handler mHandler = new Handler() {
        // 连接ble设备
        @Override
        public void handleMessage(Message msg) {
            Log.e("tag","handleMessage");
            switch (msg.what) {
                case 1:
                    Log.e("tag","1111111111111111111111");
                    // Message 1, posted by callbackblescan1 once the expected device is seen
                    // again, starts the connect flow with step 2.
                    MainConnect.getInstance().BleConnectFlow(1, 2);
                    break;
                case 2:
                    Log.e("tag","22222222222222222222");
                    // Message 2 marks the result as "device not found" (2) before running connect
                    // step 99, so a connectDevice caller spinning on nBleConnectResult leaves its
                    // loop with the not-found text; in this class only message 1 is posted.
                    nBleConnectResult = 2;
                    // 连接状态回调
                    MainConnect.getInstance().BleConnectFlow(1, 99);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    // 连接
    public BluetoothAdapter.LeScanCallback callbackblescan1 = new BluetoothAdapter.LeScanCallback() {
        // Reconnect scan: instead of matching names it waits for the exact device already held by
        // MainConnect, so setDevice must have been called before this callback is used.
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if(device.getName()!= null) {
                Log.e("test", "连接设备 : deviceTmp.getName() = " + device.getName());
                // Equality is BluetoothDevice.equals, which compares hardware addresses, so the
                // same unit is recognised even if its advertised name changed.
                if (device.equals(MainConnect.getInstance().device)) {
                    BluetoothHelper.stopLeScan(callbackblescan1);
                    MainConnect.getInstance().setDevice(device);
                    nStatusScan = 1;
                    // The connect is not started here but handed to mHandler as message 1, so
                    // BleConnectFlow runs on the handler's thread instead of the scan callback
                    // thread.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    return;
                }
            }
        }
    };


    private OBUManager() {
        Log.d("test","JL接口OBUManager()");
    }


    /**
     * Collects scan results for getScanResult into deviceList, which at that point is the caller's
     * own list; results arriving after getScanResult stops the scan are not expected.
     */
    private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
        // 在此获取本次搜索结果。
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device.getName() != null) {
                Log.e("test", "JL接口已找到设备，连接 : device.getName() = " + device.getName());
                // nFlagScanFilter comes from getScanResult's nFlag: 0 keeps every named device,
                // any other value keeps only names starting with "JL" or "JY".
                if (nFlagScanFilter == 0) {
                    // 去重
                    boolean isRepeat = false;
                    // A device already in the list is not added again; only its RSSI is refreshed
                    // through updateRssi, so each entry carries the latest signal strength seen
                    // during the scan.
                    for (Device tmp : deviceList) {
                        if (tmp.equals(device)) {
                            isRepeat = true;
                            tmp.updateRssi(rssi);
                            break;
                        }
                    }
                    if (!isRepeat) {
                        deviceList.add(new Device(device, device.getName(), device.getAddress(), rssi));
                    }
                } else {
                    // Same dedupe as the unfiltered branch, applied only to names starting with
                    // "JL" or "JY"; "jl-100" (lower case) is dropped.
                    if(device.getName().startsWith("JL") || device.getName().startsWith("JY")) {
                        // 去重
                        boolean isRepeat = false;
                        for (Device tmp : deviceList) {
                            if (tmp.equals(device)) {
                                isRepeat = true;
                                tmp.updateRssi(rssi);
                                break;
                            }
                        }
                        if (!isRepeat) {
                            deviceList.add(new Device(device, device.getName(), device.getAddress(), rssi));
                        }
                    }
                }
            }
        }
    };

    //获取扫描结果
    public ServiceStatus getScanResult(int nFlag, List<Device> listDevice, long lTimeOut) {
        // Runs a blocking scan of fixed length and reports how many devices were found; the
        // devices themselves are returned through listDevice, which the scan callback fills. It
        // refuses to scan while a connection exists.
        Log.e("test","JL接口getScanResult()");
        ServiceStatus status = new ServiceStatus();
        nFlagScanFilter = nFlag;
        // A connected unit makes the scan impossible, so the caller gets code -1 with the
        // connected device name and must disconnect first; listDevice is left untouched in that
        // case.
        if (MainConnect.getInstance().connected) {
            status.setServiceCode(-1);
            status.setServiceInfo("当前已连接到:" + MainConnect.getInstance().getDeviceName() + ",要获取搜索结果请先断开连接");
            return status;
        }
        // The field now refers to the caller's list, so callback appends straight into it;
        // clearing it means results from an earlier scan are discarded, not merged.
        deviceList = listDevice;
        deviceList.clear();
        MainConnect.getInstance().InitBluetoothGatt();
        BluetoothHelper.startLeScan(callback);
        // 等待查找完成，扫描时长限制在1000~30000ms。
        long sT = System.currentTimeMillis();
        // Clamps the scan time to 1000–30000 ms: lTimeOut 500 gives 1000, 45000 gives 30000, and
        // 5000 stays 5000.
        long ltmp = 1000;
        if (lTimeOut < 1000)
            ltmp = 1000;
        else if (lTimeOut > 30000)
            ltmp = 30000;
        else
            ltmp = lTimeOut;
        // Busy-waits on the calling thread for ltmp milliseconds while scan results arrive through
        // callback on another thread; the loop holds the CPU the whole time.
        while (true) {
            if (System.currentTimeMillis() - sT < ltmp) {
                continue;
            }else{
                break;
            }
        }
        BluetoothHelper.stopLeScan(callback);
        if (deviceList.size() == 0) {
            status.setServiceCode(-1);
            status.setServiceInfo("没有搜索到设备");
        } else {
            // Collections.sort uses Device's own natural ordering, so the order of the returned
            // list is whatever Device.compareTo defines; a single entry needs no sort.
            if (deviceList.size() > 1)
                Collections.sort(deviceList);
            status.setServiceCode(0);
            status.setServiceInfo("搜索到" + deviceList.size() + "个设备");
        }
        return status;
    }


    /**
     * Scan progress for connectDevice: set to 0 before a search and to 1 by callbackblescan or
     * callbackblescan1 when a matching device is found.
     */
    int nStatusScan = 0; // 0 还未找到   1 已找到设备

    /***************************************************************************
    '函数说明：     连接BLE设备.
    '参数说明：     无
    '返回参数：
    '***************************************************************************/
    private ServiceStatus connectDevice() {// 连接设备
        // Connects to the unit and blocks until nBleConnectResult becomes nonzero. It uses the
        // bonded address when one is saved and otherwise a one-second name scan, and then turns
        // the result code into a ServiceStatus.
        Log.e("test","JL接口connectDevice()");
        startTime = System.currentTimeMillis();
        ServiceStatus status = new ServiceStatus();
        // 如果已连接则直接返回结果。
        if (MainConnect.getInstance().connected) {
            // Already connected: the result is set to 1 before calling flow step 8, so the method
            // reports success without entering the wait loop.
            nBleConnectResult = 1;
            MainConnect.getInstance().BleConnectFlow(1, 8);
        } else {
            nBleConnectResult = 0;
            // Marks this as the first connect attempt for the connect flow; connectObu sets the
            // same value.
            isConnectFirst = 1;
            // 未连接，需要连接设备。
            if (getBondDevice()) {
                // 绑定设备，使用绑定的地址进行连接。
                MainConnect.getInstance().clearDevice();
                // Bonded path: the saved MAC address from SharedUtil becomes the device through
                // getRemoteDevice, so no scan is needed; clearDevice runs first so the old device
                // is not reused.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(SharedUtil.getSaveAddress(mContext));
                MainConnect.getInstance().setDevice(device);
                MainConnect.getInstance().BleConnectFlow(1, 2);
            } else {
                // 未绑定设备，需要先搜索设备，然后连接。
                nStatusScan = 0;
                // Unbonded path: the GATT is initialised and a name scan started; callbackblescan
                // stores the first matching device in MainConnect and sets nStatusScan.
                MainConnect.getInstance().InitBluetoothGatt();
                BluetoothHelper.startLeScan(callbackblescan);

                // 等待1秒钟。
                try{
                    // Gives the scan exactly one second; an interrupt only shortens the wait and
                    // is otherwise ignored.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                // No match within the second: the scan is stopped and -1 returned at once,
                // skipping the wait loop and the CardReader.lastData reset at the end.
                if (nStatusScan == 0) {
                    BluetoothHelper.stopLeScan(callbackblescan);
                    status.setServiceCode(-1);
                    status.setServiceInfo("未找到设备！");
                    return status;
                }
                MainConnect.getInstance().BleConnectFlow(1, 2);
            }
            // 等待连接结果。
            while (nBleConnectResult == 0) {

            }
        }
        // After the wait, nBleConnectResult 1 means connected; 2 means not found (set by handler
        // message 2); any other nonzero value is reported as a connect timeout. Every failure also
        // sets MainConnect.connected to false.
        Log.e("test", "while end  " + nBleConnectResult);
        if (nBleConnectResult == 1) {
            status.setServiceCode(0);
            status.setServiceInfo("连接成功");
        } else {
            status.setServiceCode(-1);
            MainConnect.getInstance().connected = false;
            if (nBleConnectResult == 2) {
                status.setServiceInfo("未找到设备！");
            } else {
                status.setServiceInfo("连接超时");
            }
        }
        // Clears the cached card data on every path that reaches the end, successful or not, so no
        // earlier card's data remains cached after a reconnect.
        CardReader.lastData = "";
        return status;
    }

    /**
     * 设置超时
     *
     */
    private void setTimeOutSecond(int timeout) {
        // Clamps the per-reply wait used by every card step to 5000–60000 ms: 3000 becomes 5000,
        // 90000 becomes 60000, 20000 stays 20000.
        Log.e("test","setTimeOutSecond() timeout="+timeout);
        if(timeout > 60000){
            TIME_OUT = 60000;
        }
        else if(timeout < 5000) {
            TIME_OUT = 5000;
        }
        else{
            TIME_OUT = timeout;
        }
    }


    /**
     * Reads card information in three chained steps, each gated on the success status 9000: select
     * 1001 (per its error texts), read file 0015, then read the balance. It fills obj from the
     * 0015 data and the balance reply, and returns code 0 only when all three replies succeed.
     */
    private ServiceStatus getCardInformation(CardInformation obj) {
        ServiceStatus status = new ServiceStatus();
        // Runs at most once because of the return, so it acts as a single busy check: a running
        // operation makes this call fail with code -1 without touching the card.
        while(hasOpera){
            status.setServiceCode(-1);
            status.setServiceInfo("已有业务正在进行中");
            return status;
        }
        // Set before the first send so that any other operation started from here on is refused
        // until the flag is cleared on one of the return paths.
        hasOpera = true;
        Log.e("test","JL接口getCardInformation()");
        try {
            String sendcmd = "A001";
            String strreq = "00A40000021001";
            // The instruction A001 and the hex request are framed by MessageBuilder.buildFrames
            // and written out by sendQpp; the reply arrives asynchronously in RecData.
            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
        }
        catch(Exception e){
            // The exception is thrown and immediately caught so that its message, prefixed with
            // the step name, ends up in the status; hasOpera is cleared before the early return.
            try {
                e.printStackTrace();
                throw new NullPointerException("\ufffd?001异常:" + e.getMessage());
            }
            catch(Exception ex){
                status.setServiceCode(-1);
                status.setMessage(ex.getMessage());
            }
            hasOpera = false;
            return status;
        }
        try {
            while (true) {
                // Waits for the reply: the loop leaves when connectStatus becomes nonzero, or
                // after TIME_OUT ms when it forces 3. This class only ever writes 3, so the values
                // 0 and 1 are set from outside.
                MainConnect.lastError = 1;
                startTime = System.currentTimeMillis();
                while (connectStatus == 0) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - startTime > TIME_OUT) {
                        connectStatus = 3;
                    } else {
                        continue;
                    }
                }
                Log.e("test", "while end  " + connectStatus);
                // A reply counts only when connectStatus is 1 and readCardFlag is set;
                // readCardFlag false is reported as "please place the card properly", and anything
                // else as a timeout of this step.
                if (connectStatus == 1) {
                    if (readCardFlag) {
                        Log.e("test","JL接口接收到数据：" + RecData);
                        if (RecData.endsWith("9000")) {
                            // 读0015文件
                            try {
                                String sendcmd = "A001";
                                String strreq = "00B095002B";
                                // Read of file 0015 per the comment above; any send failure breaks
                                // out of the outer loop with code -1 and the prefixed message.
                                MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                            }
                            catch(Exception e){
                                try {
                                    e.printStackTrace();
                                    throw new NullPointerException("\ufffd?015异常:" + e.getMessage());
                                }
                                catch(Exception ex){
                                    status.setServiceCode(-1);
                                    status.setMessage(ex.getMessage());
                                }
                                break;
                            }
                            MainConnect.resultCode = 46;
                            MainConnect.lastError = 1;
                            startTime = System.currentTimeMillis();
                            while (connectStatus == 0) {
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - startTime > TIME_OUT) {
                                    connectStatus = 3;
                                } else {
                                    continue;
                                }
                            }
                            if (connectStatus == 1) {
                                if (readCardFlag) {
                                    Log.e("test","JL接口接收到数据：" + RecData);
                                    if (RecData.endsWith("9000")) {
                                        // Strips the first two characters and the trailing
                                        // four-character status: "00" + payload + "9000" leaves
                                        // only the payload.
                                        String fileData0015 = RecData.substring(2, RecData.length() - 4);
                                        Log.e("test", "file0015=" + fileData0015);
                                        // 读余额
                                        try {
                                            String sendcmd = "A001";
                                            // Balance request; on 9000 its payload becomes
                                            // fileData0005, which is parsed as hex below.
                                            String strreq = "805C000204";
                                            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                                        }
                                        catch(Exception e){
                                            try {
                                                e.printStackTrace();
                                                throw new NullPointerException("读余额异常" + e.getMessage());
                                            }
                                            catch(Exception ex){
                                                status.setServiceCode(-1);
                                                status.setMessage(ex.getMessage());
                                            }
                                            break;
                                        }
                                        MainConnect.lastError = 1;
                                        MainConnect.resultCode = 7;
                                        startTime = System.currentTimeMillis();
                                        while (connectStatus == 0) {
                                            long currentTime = System.currentTimeMillis();
                                            if (currentTime - startTime > TIME_OUT) {
                                                connectStatus = 3;
                                            } else {
                                                continue;
                                            }
                                        }
                                        if (connectStatus == 1) {
                                            if (readCardFlag) {
                                                Log.e("test","JL接口接收到数据：" + RecData);
                                                if (RecData.endsWith("9000")) {
                                                    String fileData0005 = RecData.substring(2, RecData.length() - 4);
                                                    Log.e("test", "balance=" + fileData0005);
                                                    status.setServiceCode(0) ;
                                                    status.setServiceInfo("获取卡片信息成功");
                                                    // Slices fileData0015 by hex-character offsets: 0–16
                                                    // provider, 16–18 type, 18–20 version, 20–40 card
                                                    // id, 40–48 signed date, 48–56 expiry, 56–80 plate,
                                                    // 80–82 user type, 82–86 plate colour. A payload
                                                    // shorter than 86 characters throws, and the outer
                                                    // catch turns that into code -1.
                                                    obj.setProvider(EncodingUtil.HexToAsciiStringSubXXByFlag(fileData0015.substring(0, 16), 0, 1));
                                                    obj.setCardType(fileData0015.substring(16, 18));
                                                    obj.setCardVersion(fileData0015.substring(18, 20));
                                                    obj.setCardid(fileData0015.substring(20, 40));
                                                    obj.setSignedDate(fileData0015.substring(40, 48));
                                                    obj.setExpireddate(fileData0015.substring(48, 56));
                                                    obj.setVehicleNumber(EncodingUtil.HexToAsciiStringSubXXByFlag(fileData0015.substring(56, 80), 0, 1));
                                                    obj.setUserType(fileData0015.substring(80, 82));
                                                    obj.setPlateColor(fileData0015.substring(82, 86));
                                                    obj.setVehicleMode("00");
                                                    int nBalance = 0;
                                                    try {
                                                        // Parses the balance as hex: "000003E8" gives 1000.
                                                        // A value above Integer.MAX_VALUE, such as
                                                        // "80000000", makes parseInt throw, so nBalance
                                                        // stays 0 and is still stored.
                                                        nBalance = Integer.parseInt(fileData0005, 16);
                                                        Log.e("test", "nBalance=" + nBalance);
                                                    }
                                                    catch(Exception e){
                                                        e.printStackTrace();
                                                    }
                                                    obj.setBalance(nBalance);
                                                } else {
                                                    status.setServiceCode(-1);
                                                    status.setMessage("读余额失败");
                                                }
                                            } else {
                                                status.setServiceCode(-1);
                                                status.setMessage("请将卡片放好");
                                            }
                                        } else {
                                            status.setServiceCode(-1);
                                            status.setMessage("读余额超时");
                                        }
                                        // 读余额-end
                                    } else {
                                        status.setServiceCode(-1);
                                        status.setMessage("\ufffd?015文件失败");
                                    }
                                } else {
                                    status.setServiceCode(-1);
                                    status.setMessage("请将卡片放好");
                                }
                            } else {
                                status.setServiceCode(-1);
                                status.setMessage("\ufffd?015文件超时");
                            }
                        } else {
                            status.setServiceCode(-1);
                            status.setMessage("\ufffd?001目录失败");
                        }
                    } else {
                        status.setServiceCode(-1);
                        status.setMessage("请将卡片放好");
                    }
                } else {
                    status.setServiceCode(-1);
                    status.setMessage("\ufffd?001目录超时");
                }
                // The outer while(true) runs exactly once; the loop exists so the inner failure
                // paths can leave with break and still reach the hasOpera reset.
                break;
            }
        }
        catch (Exception ex) {
            // Catches exceptions thrown during the step chain and reply parsing, including index
            // errors from short replies; the status gets code -1 with the exception message.
            status.setServiceCode(-1);
            status.setMessage(ex.getMessage());
        }
        // Single exit for all paths that passed the first send, so the busy flag is released
        // whether the sequence succeeded or failed.
        hasOpera = false;
        return status;
    }


    /**
     * Prepares a load on the card: select 1001, verify PIN with offcardpin, then the 805000
     * initialisation built from cardnickname, cardnicknameindex, the amount putoncard and
     * putoncardtime. On success it returns a query string with the card's reply values in both
     * message and service info.
     */
    private ServiceStatus loadCreditGetMac1(String strcardno, int putoncard, String putoncardtime, String offcardpin, String cardnickname, String cardnicknameindex) {
        ServiceStatus status = new ServiceStatus();
        while(hasOpera){
            status.setServiceCode(-1);
            status.setServiceInfo("已有业务正在进行中");
            return status;
        }
        hasOpera = true;
        Log.e("test",
                "JL接口loadCreditGetMac1() cardi=" + strcardno + ", credit=" + putoncard + ", terminalNo=" + putoncardtime
                        + ", procType=" + cardnickname + ", keyIndex=" + cardnicknameindex);
        try {
            String sendcmd = "A001";
            String strreq = "00A40000021001";
            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
                throw new NullPointerException("\ufffd?001异常:" + e.getMessage());
            }
            catch(Exception ex){
                status.setServiceCode(-1);
                status.setMessage(ex.getMessage());
            }
            hasOpera = false;
            return status;
        }
        try {
            while (true) {
                MainConnect.lastError = 1;
                startTime = System.currentTimeMillis();
                while (connectStatus == 0) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - startTime > TIME_OUT) {
                        connectStatus = 3;
                    } else {
                        continue;
                    }
                }
                Log.e("test", "while end  " + connectStatus);
                if (connectStatus == 1) {
                    if (readCardFlag) {
                        Log.e("test","JL接口接收到数据：" + RecData);
                        if (RecData.endsWith("9000")) {
                            // 1-验证PIN(00200000)
                            try {
                                String sendcmd = "A001";
                                // The length byte comes from desToHex over the PIN length in
                                // bytes: the six-character PIN "123456" counts 3 bytes; integer
                                // division means a seven-character PIN also counts 3.
                                String strreq = "00200000" + EncodingUtil.desToHex(offcardpin.length() / 2, 2) + offcardpin;
                                MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                            }
                            catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                    throw new NullPointerException("验证PIN异常:" + e.getMessage());
                                }
                                catch(Exception ex){
                                    status.setServiceCode(-1);
                                    status.setMessage(ex.getMessage());
                                }
                                hasOpera = false;
                                return status;
                            }

                            startTime = System.currentTimeMillis();
                            while (connectStatus == 0) {
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - startTime > TIME_OUT) {
                                    connectStatus = 3;
                                } else {
                                    continue;
                                }
                            }
                            Log.e("test", "while end  " + connectStatus);
                            if (connectStatus == 1) {
                                if (readCardFlag) {
                                    Log.e("test","JL接口接收到数据：" + RecData);
                                    if (RecData.endsWith("9000")) {
                                        //2-圈存初始化(805000)
                                        try {
                                            Log.e("test","JL接口圈存初始化");
                                            String sendcmd = "A001";
                                            // Request layout: "805000", then cardnickname, the
                                            // fixed "0B", cardnicknameindex, the amount as eight
                                            // hex characters from desToHex, and putoncardtime, in
                                            // that order.
                                            String strreq = "805000" + cardnickname + "0B" + cardnicknameindex + EncodingUtil.desToHex(putoncard, 8) + putoncardtime;
                                            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                                        }
                                        catch (Exception e) {
                                            try{
                                                e.printStackTrace();
                                                throw new NullPointerException("圈存初始化异常" + e.getMessage());
                                            }
                                            catch(Exception ex){
                                                status.setServiceCode(-1);
                                                status.setMessage(ex.getMessage());
                                            }
                                            break;
                                        }
                                        MainConnect.lastError = 1;
                                        MainConnect.resultCode = 0x13;
                                        startTime = System.currentTimeMillis();
                                        while (connectStatus == 0) {
                                            long currentTime = System.currentTimeMillis();
                                            if (currentTime - startTime > TIME_OUT) {
                                                connectStatus = 3;
                                                break;
                                            } else {
                                                continue;
                                            }
                                        }
                                        Log.e("test", "while end  " + connectStatus);
                                        if (connectStatus == 1) {
                                            if (readCardFlag) {
                                                Log.e("test","JL接口接收到数据：" + RecData);
                                                if (RecData.endsWith("9000")) {
                                                    // The payload is read by fixed offsets: 0–8 is the
                                                    // balance before loading, 8–12 goes to a_on, 16–24
                                                    // to a_rnd, and 24–32 to a_m1; a payload shorter
                                                    // than 32 characters throws into the outer catch.
                                                    String result = RecData.substring(2, RecData.length() - 4);
                                                    Log.e("test", "result=" + result);
                                                    StringBuffer sb = new StringBuffer();
                                                    status.setServiceCode(0);
                                                    status.setServiceInfo("圈存初始化成功");
                                                    // a_cid drops the first four characters of
                                                    // strcardno; a card number shorter than four
                                                    // characters throws and the whole call returns -1.
                                                    sb.append("a_cid=" + strcardno.substring(4));
                                                    sb.append("&a_pt=" + putoncard);
                                                    sb.append("&a_rnd=" + result.substring(16, 24));
                                                    int nLastBalace = 0;
                                                    try {
                                                        // Hex to int: "00002710" gives 10000 for a_cbb; a
                                                        // parse failure leaves 0 in the string instead of
                                                        // failing the call.
                                                        nLastBalace = Integer.parseInt(result.substring(0, 8), 16);
                                                    }catch(Exception e){
                                                        e.printStackTrace();
                                                    }
                                                    sb.append("&a_cbb=" + nLastBalace);
                                                    sb.append("&a_m1=" + result.substring(24, 32));
                                                    sb.append("&a_on=" + result.substring(8, 12));
                                                    // Sample result:
                                                    // "a_cid=...&a_pt=100&a_rnd=...&a_cbb=10000&a_m1=...&a_on=...";
                                                    // the same text is placed in both message and
                                                    // service info.
                                                    status.setMessage(sb.toString());
                                                    status.setServiceInfo(sb.toString());
                                                } else {
                                                    status.setServiceCode(-1);
                                                    status.setMessage("圈存初始化失败！");
                                                }
                                            } else {
                                                status.setServiceCode(-1);
                                                status.setMessage("请将卡片放好");
                                            }
                                        } else {
                                            status.setServiceCode(-1);
                                            status.setMessage("圈存初始化连接超时");
                                        }
                                        break;
                                    } else {
                                        status.setServiceCode(-1);
                                        status.setMessage("验证PIN失败");
                                    }
                                } else {
                                    status.setServiceCode(-1);
                                    status.setMessage("请将卡片放好");
                                }
                            } else {
                                status.setServiceCode(-1);
                                status.setMessage("验证PIN连接超时");
                            }
                            // Leaves the single-pass loop after the PIN branch whichever way it
                            // ended, so the select-failure messages below are not also written.
                            break;
                        } else {
                            status.setServiceCode(-1);
                            status.setMessage("\ufffd?001目录失败");
                        }
                    } else {
                        status.setServiceCode(-1);
                        status.setMessage("请将卡片放好");
                    }
                } else {
                    status.setServiceCode(-1);
                    status.setMessage("\ufffd?001目录超时");
                }
                break;
            }
        }
        catch (Exception ex) {
            status.setServiceCode(-1);
            status.setMessage(ex.getMessage());
        }
        hasOpera = false;
        return status;
    }


    /**
     * Sends the 805200000B write with strcardno appended; the log calls that argument date_mac2.
     * On 9000 it returns the first eight payload characters as service info.
     */
    private ServiceStatus loadCreditWriteCard(String strcardno) {
        ServiceStatus status = new ServiceStatus();
        while(hasOpera){
            status.setServiceCode(-1);
            status.setServiceInfo("已有业务正在进行中");
            return status;
        }
        hasOpera = true;
        Log.e("test","JL接口loadCreditWriteCard() date_mac2=" + strcardno);
        try {
            while (true) {
                try {
                    //3-写卡(805200000B)
                    String sendcmd = "A001";
                    // No select is sent first, so this expects the card application selected by
                    // the earlier loadCreditGetMac1 sequence to still be current.
                    String strreq = "805200000B" + strcardno;
                    MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                }
                catch (Exception e) {
                    try {
                        e.printStackTrace();
                        throw new NullPointerException("写卡异常:" + e.getMessage());
                    }
                    catch(Exception ex){
                        status.setServiceCode(-1);
                        status.setMessage(ex.getMessage());
                    }
                    break;
                }
                MainConnect.lastError = 1;
                MainConnect.resultCode = 0x07;
                startTime = System.currentTimeMillis();
                while (connectStatus == 0) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - startTime > TIME_OUT) {
                        connectStatus = 3;
                        break;
                    } else {
                        continue;
                    }
                }
                Log.e("test", "while end  " + connectStatus);
                if (connectStatus == 1) {
                    if (readCardFlag) {
                        Log.e("test","JL接口接收到数据：" + RecData);
                        if (RecData.endsWith("9000")) {
                            String result = RecData.substring(2, RecData.length() - 4);
                            Log.e("test", "result=" + result);
                            status.setServiceCode(0);
                            // Only the first eight payload characters are returned; a payload
                            // shorter than eight characters throws into the outer catch and gives
                            // -1.
                            status.setServiceInfo(result.substring(0, 8));
                        } else {
                            status.setServiceCode(-1);
                            status.setMessage("写卡失败");
                        }
                    } else {
                        status.setServiceCode(-1);
                        status.setMessage("请将卡片放好");
                    }
                } else {
                    status.setServiceCode(-1);
                    status.setMessage("写卡连接超时");
                }
                break;
            }
        }
        catch (Exception ex) {
            status.setServiceCode(-1);
            status.setMessage(ex.getMessage());
        }
        hasOpera = false;
        return status;
    }


    /**
     * Reads up to min(number, 50) transaction records after select and PIN verify and appends one
     * CardTransactionRecord per 9000 reply to transactionRecords. It stops early on status 6A83 or
     * when the record index reaches the count implied by the first record.
     */
    private ServiceStatus readCardTransactionRecord(String cost_pin, int number, List<CardTransactionRecord> transactionRecords) {
        ServiceStatus status = new ServiceStatus();
        while(hasOpera){
            status.setServiceCode(-1);
            status.setServiceInfo("已有业务正在进行中");
            return status;
        }
        hasOpera = true;
        Log.e("test","JL接口readCardTransactionRecord() maxNumber=" + number);
        try {
            String sendcmd = "A001";
            String strreq = "00A40000021001";
            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
                throw new NullPointerException("\ufffd?001异常:" + e.getMessage());
            }
            catch(Exception ex){
                status.setServiceCode(-1);
                status.setMessage(ex.getMessage());
            }
            hasOpera = false;
            return status;
        }
        MainConnect.lastError = 1;
        startTime = System.currentTimeMillis();
        while (connectStatus == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - startTime > TIME_OUT) {
                connectStatus = 3;
            } else {
                continue;
            }
        }
        Log.e("test", "while end  " + connectStatus);
        if (connectStatus == 1) {
            if (readCardFlag) {
                Log.e("test","JL接口接收到数据：" + RecData);
                if (RecData.endsWith("9000")) {
                    //2-验证PIN(00200000)
                    try {
                        String sendcmd = "A001";
                        // Same PIN framing as loadCreditGetMac1: cost_pin's length in bytes
                        // precedes the PIN digits.
                        String strreq = "00200000" + EncodingUtil.desToHex(cost_pin.length() / 2, 2) + cost_pin;
                        MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                    }
                    catch (Exception e) {
                        try {
                            e.printStackTrace();
                            throw new NullPointerException("验证PIN异常:" + e.getMessage());
                        }
                        catch(Exception ex){
                            status.setServiceCode(-1);
                            status.setMessage(ex.getMessage());
                        }
                        hasOpera = false;
                        return status;
                    }
                    MainConnect.lastError = 1;
                    startTime = System.currentTimeMillis();
                    while (connectStatus == 0) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - startTime > TIME_OUT) {
                            connectStatus = 3;
                            break;
                        } else {
                            continue;
                        }
                    }
                    Log.e("test", "while end  " + connectStatus);
                    if (connectStatus == 1) {
                        if (readCardFlag) {
                            Log.e("test","JL接口接收到数据：" + RecData);
                            if (RecData.endsWith("9000")) {
                                try {
                                    // 最多读50条记录
                                    int maxNumber = 50;
                                    // Caps the count at 50: number 10 reads at most 10, number 80
                                    // at most 50, and number 0 or below runs no reads at all and
                                    // still returns success with an empty list.
                                    if (number <= maxNumber)
                                        maxNumber = number;
                                    boolean isNull = false;
                                    int maxIndex = 0;
                                    // Records are numbered from 1; each pass sends one read and
                                    // waits for its own reply, so the records are read strictly
                                    // one at a time.
                                    for (int i = 1; i <= maxNumber; i++) {
                                        //3-循环读交易记录(00B2""C417)
                                        try {
                                            String sendcmd = "A001";
                                            // Record number i goes into the request through
                                            // desToHex(i, 2) between the fixed "00B2" and "C417"
                                            // parts.
                                            String strreq = "00B2" + EncodingUtil.desToHex(i, 2) + "C417";
                                            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                            throw new NullPointerException("读交易文件异常" + e.getMessage());
                                        }
                                        MainConnect.lastError = 1;
                                        startTime = System.currentTimeMillis();
                                        while (connectStatus == 0) {
                                            long currentTime = System.currentTimeMillis();
                                            if (currentTime - startTime > TIME_OUT) {
                                                connectStatus = 3;
                                                break;
                                            } else {
                                                continue;
                                            }
                                        }
                                        Log.e("test", "while end  " + connectStatus);
                                        if (connectStatus == 1) {
                                            if (readCardFlag) {
                                                Log.e("test","JL接口接收到数据：" + RecData);
                                                // A 6A83 status ends the reading with isNull set;
                                                // records already added stay in the list, yet the
                                                // call then reports code 1, "no transaction
                                                // records".
                                                if (RecData.endsWith("6A83")) {
                                                    isNull = true;
                                                    break;
                                                } else if (RecData.endsWith("9000")) {
                                                    // Layout in hex characters: 0–4 online serial, 4–10
                                                    // overdraw limit, 10–18 amount, 18–20 type, 20–32
                                                    // terminal, 32–40 date, 40–46 time; both amounts are
                                                    // parsed from hex into decimal strings, and a parse
                                                    // failure stores "0".
                                                    String fileData0018 = RecData.substring(2, RecData.length() - 4);
                                                    Log.e("test", "file0018=" + fileData0018);
                                                    CardTransactionRecord record = new CardTransactionRecord();
                                                    record.setOnlineSn(fileData0018.substring(0, 4));
                                                    // The first record's online serial sets maxIndex:
                                                    // "0003" gives 3, so with number 10 reading stops
                                                    // after record 3.
                                                    if (i == 1)
                                                        maxIndex = Integer.parseInt(fileData0018.substring(0, 4), 16);
                                                    int nCost = 0;
                                                    try {
                                                        nCost = Integer.parseInt(fileData0018.substring(4, 4 + 6), 16);
                                                    }catch(Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    record.setOverdrawLimit(nCost + "");
                                                    nCost = 0;
                                                    try {
                                                        nCost = Integer.parseInt(fileData0018.substring(4 + 6, 4 + 6 + 8), 16);
                                                    }catch(Exception e){
                                                        e.printStackTrace();
                                                    }
                                                    record.setTransAmount(nCost + "");
                                                    record.setTransType(fileData0018.substring(4 + 6 + 8, 4 + 6 + 8 + 2));
                                                    record.setTerminalNo(fileData0018.substring(4 + 6 + 8 + 2, 4 + 6 + 8 + 2 + 12));
                                                    record.setTransDate(fileData0018.substring(4 + 6 + 8 + 2 + 12, 4 + 6 + 8 + 2 + 12 + 8));
                                                    record.setTransTime(fileData0018.substring(4 + 6 + 8 + 2 + 12 + 8, 4 + 6 + 8 + 2 + 12 + 8 + 6));
                                                    transactionRecords.add(record);
                                                    // Stops when the index equals maxIndex and more
                                                    // reads were still allowed; a maxIndex of 0 or
                                                    // larger than maxNumber never matches, so all
                                                    // maxNumber records are attempted.
                                                    if (i == maxIndex && i < maxNumber)
                                                        break;
                                                } else {
                                                    // A failure status, a missing card or a timeout
                                                    // inside the loop is thrown and caught below, so the
                                                    // call returns -1 with that message while keeping
                                                    // the records already added.
                                                    throw new NullPointerException("读交易文件失败！");
                                                }
                                            } else {
                                                throw new NullPointerException("请将卡片放好");
                                            }
                                        } else {
                                            throw new NullPointerException("读交易文件连接超时");
                                        }
                                    }
                                    // Success is set after the loop; isNull overrides it with code
                                    // 1, so the caller can tell "no records" apart from a failure
                                    // (-1).
                                    status.setServiceCode(0);
                                    status.setServiceInfo("读卡交易信息成功");
                                    if (isNull) {
                                        status.setServiceCode(1);
                                        status.setMessage("没有交易记录");
                                    }
                                }
                                catch (Exception ex) {
                                    status.setServiceCode(-1);
                                    status.setMessage(ex.getMessage());
                                }
                            } else {
                                status.setServiceCode(-1);
                                status.setMessage("验证PIN失败");
                            }
                        } else {
                            status.setServiceCode(-1);
                            status.setMessage("请将卡片放好");
                        }
                    } else {
                        status.setServiceCode(-1);
                        status.setMessage("验证PIN连接超时");
                    }
                } else {
                    status.setServiceCode(-1);
                    status.setMessage("\ufffd?001目录失败");
                }
            } else {
                status.setServiceCode(-1);
                status.setMessage("请将卡片放好");
            }
        } else {
            status.setServiceCode(-1);
            status.setMessage("\ufffd?001目录超时");
        }
        hasOpera = false;
        return status;
    }


    /**
     * After select 1001 it reads only consumption record 1, parses it into a CardConsumeRecord
     * appended to consumeRecords, and reports 6A83 as code 1. The log names readCardOwnerRecord,
     * and the success text reads as a cardholder message.
     */
    private ServiceStatus readCardConsumeRecord(int number, List<CardConsumeRecord> consumeRecords) {
        ServiceStatus status = new ServiceStatus();
        while(hasOpera){
            status.setServiceCode(-1);
            status.setServiceInfo("已有业务正在进行中");
            return status;
        }
        hasOpera = true;
        Log.e("test","JL接口readCardOwnerRecord() maxNumber=" + number);
        try {
            String sendcmd = "A001";
            String strreq = "00A40000021001";
            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
                throw new NullPointerException("\ufffd?001异常:" + e.getMessage());
            }
            catch(Exception ex){
                status.setServiceCode(-1);
                status.setMessage(ex.getMessage());
            }
            hasOpera = false;
            return status;
        }
        MainConnect.lastError = 1;
        startTime = System.currentTimeMillis();
        while (connectStatus == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - startTime > TIME_OUT) {
                connectStatus = 3;
            } else {
                continue;
            }
        }
        Log.e("test", "while end  " + connectStatus);
        if (connectStatus == 1) {
            if (readCardFlag) {
                Log.e("test","JL接口接收到数据：" + RecData);
                if (RecData.endsWith("9000")) {
                    try {
                        boolean isNull = false;
                        // 只读第1条消费记录
                        for (int i = 1; i <= 1; i++) {
                            //2-循环读消费文件
                            try {
                                String sendcmd = "A001";
                                // The number argument is only logged; the loop is fixed to a
                                // single read of record 1 with the "CC2B" suffix.
                                String strreq = "00B2" + EncodingUtil.desToHex(i, 2) + "CC2B";
                                MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                throw new NullPointerException("读消费文件异常" + e.getMessage());
                            }
                            MainConnect.lastError = 1;
                            startTime = System.currentTimeMillis();
                            while (connectStatus == 0) {
                                long currentTime = System.currentTimeMillis();
                                if (currentTime - startTime > TIME_OUT) {
                                    connectStatus = 3;
                                    break;
                                } else {
                                    continue;
                                }
                            }
                            Log.e("test", "while end  " + connectStatus);
                            if (connectStatus == 1) {
                                if (readCardFlag) {
                                    Log.e("test","JL接口接收到数据：" + RecData);
                                    if (RecData.endsWith("6A83")) {
                                        isNull = true;
                                        break;
                                    } else if (RecData.endsWith("9000")) {
                                        // Offsets in hex characters: 0–2 application id, 2–4
                                        // record length, 4–6 lock flag, 6–10 network, 10–14
                                        // station, 14–16 lane, 16–24 time, 24–26 vehicle model,
                                        // 26–28 pass status, 28–46 reserve, 46–52 staff, 52–54
                                        // sequence, 54–78 plate, 78–86 reserve; a payload shorter
                                        // than 86 characters throws.
                                        String fileData0019 = RecData.substring(2, RecData.length() - 4);
                                        Log.e("test", "file0019=" + fileData0019);
                                        CardConsumeRecord record = new CardConsumeRecord();
                                        record.setApplicationId(fileData0019.substring(0, 2));
                                        record.setRecordLength(fileData0019.substring(2, 4));
                                        record.setApplicationLockFlag(fileData0019.substring(4, 6));
                                        record.setTollRoadNetworkId(fileData0019.substring(6, 10));
                                        record.setTollStationId(fileData0019.substring(10, 14));
                                        record.setTollLaneId(fileData0019.substring(14, 16));
                                        record.setTimeUnix(fileData0019.substring(16, 24));
                                        record.setVehicleModel(fileData0019.substring(24, 26));
                                        record.setPassStatus(fileData0019.substring(26, 28));
                                        record.setReserve1(fileData0019.substring(28, 46));
                                        record.setStaffNo(fileData0019.substring(46, 52));
                                        record.setMtcSequenceNo(fileData0019.substring(52, 54));
                                        record.setVehicleNumber(EncodingUtil.HexToAsciiStringSubXXByFlag(fileData0019.substring(54, 78), 0, 1));
                                        record.setReserve2(fileData0019.substring(78, 86));
                                        consumeRecords.add(record);
                                    } else {
                                        throw new NullPointerException("读消费文件失败！");
                                    }
                                } else {
                                    throw new NullPointerException("请将卡片放好");
                                }
                            } else {
                                throw new NullPointerException("读消费文件连接超时");
                            }
                        }
                        // Code 0 after the loop, or code 1 with "no consumption record" when
                        // record 1 answered 6A83; in that case the list is left unchanged.
                        status.setServiceCode(0);
                        status.setServiceInfo("读持卡人信息成功");
                        if (isNull) {
                            status.setServiceCode(1);
                            status.setMessage("没有消费记录");
                        }
                    }
                    catch (Exception ex) {
                        status.setServiceCode(-1);
                        status.setMessage(ex.getMessage());
                    }
                } else {
                    status.setServiceCode(-1);
                    status.setMessage("\ufffd?001目录失败");
                }
            } else {
                status.setServiceCode(-1);
                status.setMessage("请将卡片放好");
            }
        } else {
            status.setServiceCode(-1);
            status.setMessage("\ufffd?001目录超时");
        }
        hasOpera = false;
        return status;
    }


    /**
     * Selects with the 3F00 request, reads file 0016 per the inline comment, and fills obj with
     * owner fields. strcardno is not used in the body; the result is code 0 only when both replies
     * end in 9000.
     */
    private ServiceStatus readCardOwnerRecord(String strcardno, CardOwner obj) {
        ServiceStatus status = new ServiceStatus();
        while(hasOpera){
            status.setServiceCode(-1);
            status.setServiceInfo("已有业务正在进行中");
            return status;
        }
        hasOpera = true;
        Log.e("test","JL接口readCardOwnerRecord()");
        try {
            String sendcmd = "A001";
            // Unlike the other card reads this selects with "00A40000023F00", so a following read
            // that expects the 1001 selection must select again.
            String strreq = "00A40000023F00";
            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
                throw new NullPointerException("\ufffd?F00文件异常:" + e.getMessage());
            }
            catch(Exception ex){
                status.setServiceCode(-1);
                status.setMessage(ex.getMessage());
            }
            hasOpera = false;
            return status;
        }

        MainConnect.lastError = 1;
        startTime = System.currentTimeMillis();
        while (connectStatus == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - startTime > TIME_OUT) {
                connectStatus = 3;
            } else {
                continue;
            }
        }
        Log.e("test", "while end  " + connectStatus);
        if (connectStatus == 1) {
            if (readCardFlag) {
                Log.e("test","JL接口接收到数据：" + RecData);
                if (RecData.endsWith("9000")) {
                    //2-读0016文件
                    try {
                        String sendcmd = "A001";
                        // Read of file 0016 per the comment above; its payload is parsed below by
                        // fixed offsets.
                        String strreq = "00B0960037";
                        MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                    }
                    catch (Exception e) {
                        try{
                            e.printStackTrace();
                            throw new NullPointerException("\ufffd?016文件异常:" + e.getMessage());
                        }
                        catch(Exception ex){
                            status.setServiceCode(-1);
                            status.setMessage(ex.getMessage());
                        }
                        hasOpera = false;
                        return status;
                    }
                    MainConnect.lastError = 1;
                    startTime = System.currentTimeMillis();
                    while (connectStatus == 0) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - startTime > TIME_OUT) {
                            connectStatus = 3;
                            break;
                        } else {
                            continue;
                        }
                    }
                    Log.e("test", "while end  " + connectStatus);
                    if (connectStatus == 1) {
                        if (readCardFlag) {
                            Log.e("test","JL接口接收到数据：" + RecData);
                            if (RecData.endsWith("9000")) {
                                try {
                                    // Offsets in hex characters: 0–2 owner id, 2–4 staff id, 4–44
                                    // name, 44–108 licence number, 108–110 licence type; name and
                                    // licence number are decoded from hex to text, and a short
                                    // payload is caught here with code -1.
                                    String file0016 = RecData.substring(2, RecData.length() - 4);
                                    Log.e("test", "file0016=" + file0016);
                                    status.setServiceCode(0);
                                    status.setServiceInfo("读持卡人信息成功");
                                    obj.setOwnerId(file0016.substring(0, 2));
                                    obj.setStaffId(file0016.substring(2, 4));
                                    obj.setOwnerName(EncodingUtil.HexToAsciiStringSubXXByFlag(file0016.substring(4, 4 + 40), 0, 1));
                                    obj.setOwnerLicenseNumber(EncodingUtil.HexToAsciiStringSubXXByFlag(file0016.substring(44, 44 + 64), 0, 1));
                                    obj.setOwnerLicenseType(file0016.substring(108, 108 + 2));
                                }
                                catch (Exception ex) {
                                    status.setServiceCode(-1);
                                    status.setMessage(ex.getMessage());
                                }
                            } else {
                                status.setServiceCode(-1);
                                status.setMessage("\ufffd?016文件失败");
                            }
                        } else {
                            status.setServiceCode(-1);
                            status.setMessage("请将卡片放好");
                        }
                    } else {
                        status.setServiceCode(-1);
                        status.setMessage("\ufffd?016文件连接超时");
                    }
                } else {
                    status.setServiceCode(-1);
                    status.setMessage("\ufffd?F00文件失败");
                }
            } else {
                status.setServiceCode(-1);
                status.setMessage("请将卡片放好");
            }
        } else {
            status.setServiceCode(-1);
            status.setMessage("\ufffd?F00文件连接超时");
        }
        hasOpera = false;
        return status;
    }


    /**
     * With isBond true it stores the address of MainConnect's current device as the bonded
     * address, which connectDevice then uses instead of scanning; with false it stores an empty
     * string, which getBondDevice treats as not bonded.
     */
    private ServiceStatus setBondDevice(boolean isBond) {
        ServiceStatus status = new ServiceStatus();
        if (isBond) {
            // 绑定设备采用保存的mac来连接。
            if (MainConnect.getInstance().getDevice() != null) {
                String address = MainConnect.getInstance().getDevice().getAddress();
                SharedUtil.saveAddress(mContext, address);
                status.setServiceCode(0);
                status.setServiceInfo("已绑\ufffd? [ " + address + " ]");
                Log.e("", "Device bonded. [ " + address + " ]");
            } else {
                status.setServiceCode(-1);
                status.setServiceInfo("绑定失败，设备为");
                Log.e("", "Connection is not initialized.");
            }
        } else {
            //不绑定，使用搜索的设备进行连接。
            SharedUtil.saveAddress(mContext, "");
            status.setServiceCode(0);
            status.setServiceInfo("已取消绑定");
            Log.e("", "Clear bond device.");
        }
        return status;
    }

    /**
     * True only when a saved address exists and is non-empty; the empty string written by
     * setBondDevice(false) therefore turns bonding off.
     */
    private boolean getBondDevice() {
        if ((SharedUtil.getSaveAddress(mContext) == null) || SharedUtil.getSaveAddress(mContext).isEmpty()) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Runs a batch of commands packed in reqData and writes the concatenated replies into
     * respData. cmdNum 2 sends with A002, any other value with A001. A command that fails appends
     * "00" in its place, and the loop carries on with the next command.
     */
    private ServiceStatus transCommand(boolean isEsam, byte cmdNum, byte[] reqData, int reqDataLen, byte[] respData) {
        ServiceStatus status = new ServiceStatus();
        while(hasOpera){
            status.setServiceCode(-1);
            status.setServiceInfo("已有业务正在进行中");
            return status;
        }
        Log.e("test","JL接口transCommand()");
        Log.e("test","JL接口cmd:" + cmdNum + "reqData:" + EncodingUtil.BytesToString(reqData, 0, reqDataLen));
        String inst = "A001";
        // Instruction choice: cmdNum 2 selects A002, and every other value, including 1, uses
        // A001; the same codes appear in sendObuEsamCmd and sendObuCmd.
        if (cmdNum == 2)
            inst = "A002";
        // 判断指令个数
        int nCmdCount = reqData[0];
        // The response starts with the command count as hex, so the caller can split the replies
        // in the same order as the commands.
        StringBuilder apdu = new StringBuilder();
        apdu.append(EncodingUtil.ByteToString(nCmdCount));
        //提取指令
        int nPtr = 1;
        List<String> cmdList = new ArrayList<String>();
        // Layout: byte 0 is the count, then each command is a length byte followed by that many
        // bytes. Example: {2, 5,b1..b5, 3,c1..c3} with reqDataLen 11 moves nPtr 1→2→7→8→11, which
        // matches the length.
        for (int i = 0; i < nCmdCount; i++) {
            int nCmdLen = reqData[nPtr];
            nPtr++;
            String cmd = EncodingUtil.BytesToString(reqData, nPtr, nCmdLen);
            nPtr += nCmdLen;
            cmdList.add(cmd);
        }
        // 长度错误
        if (nPtr != reqDataLen)
            throw new NullPointerException("输入长度与指令内容不合法:");
        // Set only after the length check, so the exception thrown for a bad layout leaves
        // hasOpera false.
        hasOpera = true;

        for (int i = 0; i < nCmdCount; i++) {
            Log.e("test", "JL接口解析指令nCmdCount:" + i +"nCmdNum:" + nCmdCount + "cmd:"+ cmdList.get(i));
            // 发送操作指令
            try {
                String sendcmd = inst;
                String strreq =cmdList.get(i);
                // Commands are sent one at a time, each waiting for its own reply before the next
                // send.
                MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
            }
            catch (Exception e) {
                try {
                    e.printStackTrace();
                    throw new NullPointerException("异常:" + e.getMessage());
                }
                catch(Exception ex){
                    // A send failure writes the placeholder "00" and code -1, then continue moves
                    // on to the next command instead of aborting the batch.
                    apdu.append("00");
                    status.setServiceCode(-1);
                    status.setMessage(ex.getMessage());
                }
                continue;
            }
            MainConnect.lastError = 1;
            startTime = System.currentTimeMillis();
            while (connectStatus == 0) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - startTime > TIME_OUT) {
                    connectStatus = 3;
                    break;
                } else {
                    continue;
                }
            }
            Log.e("test", "while end  " + connectStatus);
            if (connectStatus == 1) {
                if (readCardFlag) {
                    // The raw RecData is appended as received, status word included; readCardFlag
                    // false or a timeout appends "00" and sets -1.
                    apdu.append(RecData);
                } else {
                    apdu.append("00");
                    status.setServiceCode(-1);
                    status.setMessage("操作失败");
                }
            } else {
                apdu.append("00");
                status.setServiceCode(-1);
                status.setMessage("操作超时");
            }
        }
        Log.e("test", "JL接口执行结果:" + apdu.toString());
        String result = apdu.toString();
        //将返回的报文转换为字节
        EncodingUtil.StringToBytes(result, respData);
        // The success text is set only if the code is still 0 after every command; one failed
        // command leaves -1 with the last failure message.
        if (status.getServiceCode() == 0)
            status.setServiceInfo("成功");
        hasOpera = false;
        return status;
    }


    /**
     * Mode 0 sends a single handshake frame (instruction "0000", request "FF") and waits for a
     * reply; any other mode returns -1 at once. While another operation holds hasOpera it reports
     * success without sending anything.
     */
    private ServiceStatus doShakeHands(byte mode) {
        Log.e("test","JL接口doShakeHands() mode=" + mode);
        ServiceStatus status = new ServiceStatus();
        if (mode == 0) {
            while (true) {
                // A running operation counts as proof that the link is alive, so no frame is sent
                // and the busy flag is not touched.
                if(hasOpera){
                    status.setServiceCode(0);
                    status.setMessage("握手成功");
                    return status;
                }
                try {
                    String sendcmd = "0000";
                    String strreq = "FF";
                    MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(sendcmd, strreq));
                    // bleCmdMode is 1 only while this handshake is waiting and reset to 0
                    // afterwards; on a send failure the method returns before that reset.
                    MainConnect.bleCmdMode = 1;
                }
                catch (Exception e) {
                    try{
                        e.printStackTrace();
                        throw new NullPointerException("握手异常:" + e.getMessage());
                    }
                    catch(Exception ex){
                        status.setServiceCode(-1);
                        status.setMessage(ex.getMessage());
                    }
                    return status;
                }
                startTime = System.currentTimeMillis();
                while (connectStatus == 0) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - startTime > TIME_OUT) {
                        connectStatus = 3;
                        break;
                    } else {
                        continue;
                    }
                }
                // Any reply within TIME_OUT is success here; unlike card steps, neither
                // readCardFlag nor RecData is checked.
                MainConnect.bleCmdMode = 0;
                Log.e("test", "while end  " + connectStatus);
                if (connectStatus == 1) {
                    status.setServiceCode(0);
                    status.setMessage("握手成功");
                } else {
                    status.setServiceCode(-1);
                    status.setMessage("操作3失败");
                }
                break;
            }
        } else {
            status.setServiceCode(-1);
            status.setMessage("mode\ufffd?");
        }
        return status;
    }




    /**
     * Sends one raw APDU given as hex and returns the reply text. On 9000 the reply is returned
     * with its first two characters dropped and the status word kept. Errors come back as strings
     * prefixed with "执行失败: " rather than as exceptions.
     */
    private String cardCommand(String values) {
        if(hasOpera){
            return "已有业务进行中";
        }
        if (values.isEmpty()) {
            return "指令内容为空";
        }
        // An odd number of hex characters cannot form whole bytes, so "00A" is rejected before
        // anything is sent.
        if (values.length() % 2 != 0) {
            return "指令长度不正确";
        }
        hasOpera = true;
        String apdu = "";
        String result;
        try {
            String inst = "A001";
            apdu = values;
            MainConnect.getInstance().sendQpp(MessageBuilder.buildFrames(inst, apdu));
        }
        catch (Exception e) {
            try{
                e.printStackTrace();
                throw new NullPointerException("卡片指令异常:" + e.getMessage());
            }
            catch(Exception ex){
                hasOpera = false;
                return "执行失败: " + ex.getMessage();
            }
        }
        MainConnect.lastError = 1;
        startTime = System.currentTimeMillis();
        while (connectStatus == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - startTime > TIME_OUT) {
                connectStatus = 3;
            } else {
                continue;
            }
        }
        Log.e("test", "while end  " + connectStatus);
        if (connectStatus == 1) {
            if (readCardFlag) {
                Log.e("test","JL接口接收到的数据" + RecData);
                if (RecData.endsWith("9000")) {
                    // Keeps the status: RecData "00ABCD9000" returns "ABCD9000"; the other card
                    // methods also cut the last four characters.
                    result = RecData.substring(2);
                } else {
                    result = "执行失败: 卡片指令失败";
                }
            } else {
                result = "执行失败: 请将卡片放好";
            }
        } else {
            result = "执行失败: 卡片指令超时";
        }
        hasOpera = false;
        return result;
    }


    /**
     * Latest reply from the unit as a hex string; this class only reads it after each wait, so a
     * value is trusted only when connectStatus is 1 and readCardFlag is set.
     */
    public static String RecData = "";

    /**
     * Name prefix matched first by callbackblescan, before the hard-coded "juli" and "JL"
     * prefixes.
     */
    public static String DeviceName = "JULI";
    // JL包专用,“1”=成功
    public static volatile int nBleConnectResult = 0;
    /**
     * Tells the card steps whether the reply came from the card; false is reported to the user as
     * "please place the card properly".
     */
    public static boolean readCardFlag = false;
    /**
     * This class writes only the timeout value 3; the send paths never set it back to 0 themselves
     * before waiting.
     */
    public static int connectStatus = 0;// 0 -未结束 1-正常返回  3-超时返回
    /**
     * Set to 1 by connectDevice and connectObu before a connect starts; nothing in this class
     * reads it.
     */
    public static int isConnectFirst = 0;
    /**
     * Instruction code chosen by the public entry points: A001 for sendObuCmd, A002 for
     * sendObuEsamCmd and A3 for getSerialNumber, set before the corresponding MainConnect flow
     * starts.
     */
    public static String strCmd = "";
    public static String strApdu = "";

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public BluetoothObuCallback callBack;

    /*************************************************************************************
     '函数名　称：     initializeObu
     '函数功能：     设置Obu的配置.
     '参数说明：     strContext: 调用系统的上下文.
     '               obuCallback：回调函数对象
     '*************************************************************************************/
    public void initializeObu(Context strContext, BluetoothObuCallback obuCallback) {
        // Initialises MainConnect and enables Bluetooth only while mContext is null, so repeated
        // calls only replace the callback; EquipmentPowerDown clears mContext so the next call
        // initialises again.
        Log.d("test","JL接口initializeObu()-jar包版本V1.1.6.6");
        if(mContext == null) {
            mContext = strContext;
            MainConnect.getInstance().Initialize(mContext);
            BluetoothHelper.enable();
        }
        // Assigned on every call, even when initialisation is skipped; the public methods report
        // errors and results through it.
        callBack = obuCallback;
    }



    /***************************************************************************
     '函数说明：     连接BLE设备.
     '参数说明：     bluetoothDevice - 需要连接的蓝牙设备.
     '               timeoutSecond 连接时长
     '返回参数：     传入设备为空时返回false
     '***************************************************************************/
    public boolean connectObu(BluetoothDevice bluetoothDevice, int timeoutSecond) {
        // Starts a connection to the given device without waiting and reports the outcome later
        // through the flow; it returns false only for a null device, after reporting that through
        // callBack.onError.
        if (bluetoothDevice == null) {
            callBack.onError("连接蓝牙，传入device为空","");
            return false;
        }

        Log.d("test", "JL接口connectobu()"+bluetoothDevice.getName() + ","+bluetoothDevice.getAddress());

        // Already connected: only flow step 8 runs, with the result preset to 1, and the new
        // device argument is not used.
        if (MainConnect.getInstance().connected) {
            nBleConnectResult = 1;
            MainConnect.getInstance().BleConnectFlow(1, 8);
        } else {
            // timeoutSecond is copied as-is into MainConnect.CONNECT_TIMEOUT_MS; no clamping
            // happens here.
            MainConnect.CONNECT_TIMEOUT_MS = timeoutSecond;
            isConnectFirst = 1;
            MainConnect.getInstance().clearDevice();
            MainConnect.getInstance().setDevice(bluetoothDevice);
            nStatusScan = 0;
            isConnectFlow = 0;
            // 未连接，需要连接设备。
            nBleConnectResult = 0;
            // Resets scan state, flow state and result to 0 before starting the connect flow at
            // step 0, so earlier outcomes cannot be read as this one's.
            MainConnect.getInstance().BleConnectFlow(1, 0);
        }
        return true;
    }

    /***************************************************************************
     '函数说明：     设置通信指令.
     '参数说明：     channel: 通道描述（a3-发送指令;  d1-直接回调）.
     '               command: 操作指令.
     '返回参数：     无
     '***************************************************************************/
    public void sendObuCmd(String channel, String command) {
        // Sends a card command on channel "a3" through the APDU flow with instruction A001; "d1"
        // answers at once with onReceiveObuCmd("c1", "00"), and any other channel reports
        // "channel错误". A busy manager reports through onError and sends nothing.
        while(hasOpera){
            callBack.onError("已有业务正在进行中","");
            return;
        }
        isConnectFlow = 1;
        hasOpera = true;
        Log.d("test","JL接口sendObuCmd() channel="+channel+",command="+command);
        // equalsIgnoreCase accepts "A3" and "D1" as well; a null channel would throw before any
        // branch, leaving hasOpera set.
        if (channel.equalsIgnoreCase("a3"))
        {
            strCmd = "A001";
            MainConnect.hexCommand = command;
            MainConnect.getInstance().BleApduFlow(1, 0);

        } else if (channel.equalsIgnoreCase("d1")) {
            Log.d("test","onReceiveObuCmd");
            hasOpera = false;
            callBack.onReceiveObuCmd("c1", "00");
            return;
        } else {
            Log.d("test","onError channel错误");
            hasOpera = false;
            callBack.onError("channel错误", "");
            return;
        }
        Log.d("test", "JL接口sendObuCmd()结束");
        // The busy flag is released when BleApduFlow returns; the reply itself is delivered later
        // through the flow.
        hasOpera = false;
    }

    /***************************************************************************
     '函数说明：     设置ESAM通信指令.
     '参数说明：     channel: 通道描述（a3-发送指令;  d1-直接回调）.
     '               command: 操作指令.
     '返回参数：     无
     '***************************************************************************/
    public void sendObuEsamCmd(String channel, String command) {
        // Same as sendObuCmd except that channel "a3" uses instruction A002, so the command goes
        // to the ESAM path instead of the card.
        while(hasOpera){
            callBack.onError("已有业务正在进行中","");
            return;
        }
        isConnectFlow = 1;
        hasOpera = true;
        Log.d("test","JL接口sendObuEsamCmd() channel="+channel+",command="+command);
        if (channel.equalsIgnoreCase("a3")) {
            strCmd = "A002";
            MainConnect.hexCommand = command;
            MainConnect.getInstance().BleApduFlow(1, 0);
        } else if (channel.equalsIgnoreCase("d1")) {
            Log.d("test","onReceiveObuCmd");
            hasOpera = false;
            callBack.onReceiveObuCmd("c1", "00");
            return;
        } else {
            Log.d("test","onError channel错误");
            hasOpera = false;
            callBack.onError("channel错误", "");
            return;
        }
        Log.d("test", "JL接口sendObuEsamCmd()结束");
        hasOpera = false;
    }

    /***************************************************************************
     '函数说明：     断开BLE设备.
     '参数说明：     无
     '返回参数：     无
     '***************************************************************************/
    public void EquipmentPowerDown() {
        // Closes the connection and reports onDisconnect, or onError when close throws; in both
        // cases the connected flag is cleared and mContext reset, so initializeObu must run again
        // before reconnecting.
        Log.e("test", "JL接口EquipmentPowerDown()");
        try {
            MainConnect.getInstance().close();
            Log.e("test", "onDisconnect断开成功");
            callBack.onDisconnect();
        } catch (Exception e) {
            Log.d("test","onError断开失败");
            callBack.onError("断开失败", "");
        }
        // Cleared even when close failed, so later calls treat the unit as disconnected and will
        // start a fresh connect.
        MainConnect.getInstance().connected = false;
        // Resetting the context makes the next initializeObu call initialise MainConnect and
        // enable Bluetooth again.
        mContext = null;
    }

    /***************************************************************************
     '函数说明:  获取ESAM序列号
     '参数说明:  无
     '返回参数： 无
     '***************************************************************************/
    public void getSerialNumber() {
        // Requests the ESAM serial number through BleCmdFlow with strCmd "A3" and isConnectFlow 3;
        // the number arrives later through the flow, and a thrown exception reports "channel错误"
        // through onError.
        Log.e("test", "JL接口getSerialNumber()");
        while(hasOpera){
            callBack.onError("已有业务正在进行中","");
            return;
        }
        hasOpera = true;
        final int nFlag = 3;
        try {
            strCmd = "A3";
            // Flow state 3 marks this request for the command flow; strApdu is emptied so no
            // previous APDU text goes out with it.
            isConnectFlow = nFlag;
            strApdu = "";
            // 发送操作指令
            MainConnect.getInstance().BleCmdFlow(1, 0);
        }
        catch (Exception e1) {
            try{
                e1.printStackTrace();
            }
            catch(Exception e2){
                e2.printStackTrace();
                callBack.onError("channel错误", "");
            }
            callBack.onError("channel错误", "");
        }
        Log.d("test", "JL接口getSerialNumber()结束");
        // Released right after BleCmdFlow returns, on both the success and the exception path.
        hasOpera = false;
    }
}
