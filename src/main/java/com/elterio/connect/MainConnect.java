/*
 * Runs one Bluetooth LE link to a device chosen with setDevice, as a singleton. It scans for the
 * device, opens a GATT connection, finds service 0000fee9, enables notifications on its notify
 * characteristics one after another, writes command frames to its writable characteristic and
 * passes parsed replies to CardReader. Three step machines share this object's fields:
 * BleConnectFlow, BleCmdFlow and BleApduFlow. They move forward either inside one call or when the
 * one Timer, or a scan or GATT callback, calls them again with the step it expects. Results reach
 * OBUManager's callback through callbackResult, and command and reply strings pass through static
 * OBUManager fields. Initialize and setDevice must run before BleConnectFlow(1, STEP_IDLE).
 */
package com.elterio.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elterio.protocol.Frame;
import com.elterio.protocol.MessageBuilder;
import com.elterio.protocol.FrameSequence;
import com.elterio.card.CardReader;
import com.elterio.util.BluetoothHelper;
import com.elterio.util.EncodingUtil;
import com.elterio.util.Lg;

import etc.obu.service.OBUManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class MainConnect {
    private static final String TAG = MainConnect.class.getSimpleName();
    /**
     * Created by the first getInstance call; the constructor is private, so every caller shares
     * this object.
     */
    private static MainConnect instance;
    private Context context;
    private BluetoothGatt gatt = null;
    public BluetoothDevice device = null;
    /**
     * Set true in onServicesDiscovered once at least one notify characteristic is found, and reset
     * by close; sendQpp drops data while it is false.
     */
    private boolean qppReady = false;
    // 连接状态
    private boolean connecting = false;
    /**
     * Chooses the MODE_CMD schedule in StartTimer: while true, the first frame goes out after 500
     * ms and repeats every 800 ms, whatever delay is passed.
     */
    public boolean cmdRunning=false;

    /**
     * Read by BleApduFlow step 0, which reports a disconnect when it is false, and by the
     * disconnect callback; the disconnect callback sets it false.
     */
    public boolean connected=false;

    private String lastHexData="";
    /**
     * Index of the next notify characteristic to enable; the onDescriptorWrite chain moves it from
     * 0 up to notifyCharacteristics.size().
     */
    private static byte qppNotifyIndex;

    /**
     * Input of BleApduFlow: hex text of the APDU count and the length-prefixed APDUs.
     */
    public static String hexCommand = "";
    /**
     * Current step of BleConnectFlow: one of the STEP_ values below, or 99 for the failed end
     * state.
     */
    public int connectStep;

    /**
     * Step values of BleConnectFlow. STEP_CMD_FAILED (9) is also passed to BleCmdFlow, where step
     * 9 reports a transfer timeout.
     */
    public final int STEP_IDLE = 0;

    public  final int STEP_SCAN = 1;

    public final int STEP_GATT_CONNECT = 2;

    public final int STEP_GATT_CONNECTED = 3;

    public final int STEP_DISCOVER = 4;

    public final int STEP_QPP_READY = 5;

    public final int STEP_CMD_SEND = 6;

    public final int STEP_CMD_WAIT = 7;

    public final int STEP_CMD_DONE = 8;

    public final int STEP_CMD_FAILED = 9;

    public final int RESEND_DELAY_MS = 3000;

    /**
     * Current step of BleCmdFlow (0 to 10), set by Force calls and by the flow itself.
     */
    public static int bleCmdStep;

    private List<Handler> uiHandlers = new ArrayList<>();
    public static int resultCode;
    // 当前正在处理的指令
    private static FrameSequence currentCmd;

    private int cmdRetryCount=0;
    private final int MAX_CONNECT_RETRY = 3;
    /**
     * Counts connect timeouts; it is reset in STEP_IDLE and STEP_SCAN, and on the first connect.
     */
    private int connectRetryCount = 0;

    /**
     * Used as both the first delay and the period of the MODE_CONNECT timer.
     */
    static public int CONNECT_TIMEOUT_MS = 5000;// 超过5秒则重连蓝牙

    private final int MAX_CMD_RETRY = 3;
    /**
     * Set to 1 while the "0000" command runs and to 0 in the other end states; it is not read in
     * this class.
     */
    public static int bleCmdMode;

    /**
     * Values for timerMode. MyBleConnectTask only compares numbers, so MODE_SCAN and
     * MODE_SCAN_ONCE (1), MODE_CMD and MODE_QPP (2), and MODE_CMD_RETRY and MODE_RESEND (3) act
     * the same.
     */
    private final int MODE_CONNECT = 0;
    private final int MODE_SCAN = 1;
    private final int MODE_CMD = 2;
    private final int MODE_CMD_RETRY = 3;


    /**
     * MyBleConnectTask reads it on each tick to pick its branch; StartTimer sets it.
     */
    private int timerMode = MODE_CONNECT;

    public static int lastError;
    //QPP通知特征值集合
    private static ArrayList<BluetoothGattCharacteristic> notifyCharacteristics = new ArrayList<>();
    /**
     * When more than one characteristic can be written, the last one found in discovery order is
     * kept.
     */
    private static BluetoothGattCharacteristic writeCharacteristic;
    /**
     * At most one Timer and task exist at a time, because StartTimer always calls EndTimer first.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    private final int MODE_QPP      = 2;

    private final int MODE_SCAN_ONCE   = 1;
    private final int MODE_NONE   = 0;

    private final int MODE_RESEND   = 3;
    // 单例模式
    private MainConnect() {
    }

    public static MainConnect getInstance() {
        if (instance == null) {
            instance = new MainConnect();
        }
        return instance;
    }

    /**
     * Only the first non-null Context is kept, and later calls are ignored.
     */
    public void Initialize(Context context) {
        if (getInstance().context == null) {
            getInstance().context = context;
        }
    }

    /**
     * Runs on the Timer's own thread. The scan and connect branches take the same lock as
     * BleConnectFlow and return early when timerTask is no longer this task, so a tick from a
     * replaced timer cannot move the flow.
     */
    private class MyBleConnectTask extends TimerTask
    {
        @Override
        public void run()
        {
            // Fires 3 s after the scan starts if no match moved the flow on. It stops the scan,
            // marks the result as 2 (device not found) and ends at step 99, which reports a
            // connect timeout.
            if (timerMode == MODE_SCAN_ONCE) {
                synchronized (MainConnect.this) {
                    if (timerTask != this) {
                        return;
                    }
                    BluetoothHelper.stopLeScan(scanCallback);
                    EndTimer();
                    OBUManager.nBleConnectResult = 2;
                    BleConnectFlow(1, 99);
                }
            } else if (timerMode == MODE_CONNECT) {
                synchronized (MainConnect.this) {
                    if (timerTask != this) {
                        return;
                    }
                    // Retry trace: STEP_SCAN sets the count to 0. Timeouts 1, 2 and 3 raise it to
                    // 1, 2 and 3, and each one reconnects. Timeout 4 finds 3 >= 3 and stops, so
                    // connectGatt runs four times in all.
                    if (connectRetryCount >= MAX_CONNECT_RETRY) {
                        Lg.e(TAG, "连接超时，重试结束！ ");
                        EndTimer();
                        cmdRunning = false;
                        // Result 2 is used when a connectGatt was issued but no link has ever come
                        // up (isConnectFirst still 2); any other case gives result 3.
                        if(connectStep == STEP_GATT_CONNECTED && OBUManager.isConnectFirst == 2){
                           OBUManager.nBleConnectResult = 2;
                        }else {
                            OBUManager.nBleConnectResult = 3;
                        }
                        BleConnectFlow(1, 99);
                    } else {
                        Lg.e(TAG, "连接超时，重试！ ");
                        connectRetryCount += 1;
                        BleConnectFlow(1, STEP_GATT_CONNECT);
                    }
                }
            } else if (timerMode == MODE_CMD) {
               // Each tick resends the current frame. Once the sequence reports its retries used
               // up, BleCmdFlow step 9 reports a transfer timeout through callbackResult with
               // resultCode 3.
               if (currentCmd.isRetryExhausted()){
                   Log.e(TAG,"重发结束");
                   EndTimer();
                   BleCmdFlow(1,STEP_CMD_FAILED);
                   return;
               }
               Log.e(TAG,"开始发送---"+"第"+currentCmd.getRetryCount()+"次");
                // Sends the frame at the current index as bytes, stores that frame's device id as
                // both current and last rsctl in SendPack, then counts the attempt.
                MainConnect.getInstance().sendQpp(EncodingUtil.hex2byte2(currentCmd.getFrameText(currentCmd.getIndex())));
                SendPack.getInstance().setRsctl(currentCmd.getFrame(currentCmd.getIndex()).getDeviceId());
                SendPack.getInstance().setLastRsctl(currentCmd.getFrame(currentCmd.getIndex()).getDeviceId());
                currentCmd.incRetry();
                currentCmd.resetIfComplete();
            } else if (timerMode == MODE_RESEND) {
                EndTimer();
                BleCmdFlow(1,10);
            }
        }

    }

    /**
     * Cancels the task and the timer, purges it, and clears both fields; it can be called when no
     * timer exists and always returns 0.
     */
    private int EndTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
        return 0;
    }

    /**
     * Replaces any running timer. MODE_CMD without cmdRunning fires at once and then every delay;
     * all other modes first fire after delay and repeat every delay, so one-shot users call
     * EndTimer in their branch. Returns 0 when scheduled and 1 when the new task's scheduled time
     * check fails.
     */
    public int StartTimer(int delay, int model) {
        EndTimer();
        timerTask = new MyBleConnectTask();
        timer = new Timer();
        timerMode = model;

        if (timerTask.scheduledExecutionTime() < 1) {
            if (model == MODE_CMD) {
                if (cmdRunning) {
                    timer.schedule(timerTask, 500, 800);
                } else {
                    timer.schedule(timerTask, 0, delay);
                }
            } else {
                timer.schedule(timerTask, delay, delay);
            }

            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Resets the retry count and closes the held gatt; the field still refers to the closed object
     * until the next connectGatt.
     */
    public void InitBluetoothGatt() {
        connectRetryCount = 0;
        if (gatt != null) {
            gatt.close();
        }
    }

    /*
     * 循环处理连接操作
     * Force = 0,只在step等于当前步骤时运行
     * Force = 1,强制跳转到step运行
     * */
    public synchronized void BleConnectFlow(int Force, int step) {

        // Synchronized on this object, the same lock the timer task takes. Each case sets the next
        // step. With conti set, that step runs in the same call; otherwise the flow waits for a
        // timer tick or callback. For example, a scan hit runs STEP_SCAN and STEP_GATT_CONNECT
        // together, then waits at STEP_GATT_CONNECTED.
        boolean conti = true;

        if (Force != 0) {
            connectStep = step;
        }

        // With Force 0, a late call for a step the flow has already left is dropped. For example,
        // a scan hit arriving after the scan timeout moved the step to 99 does nothing.
        if (step != connectStep) {
            return;
        }

        while (conti) {
            conti = false;

            switch (connectStep) {
                default:
                    break;
                // Entry point. A match in scanCallback goes through uiHandler to BleConnectFlow(0,
                // STEP_SCAN); with no match, the 3 s MODE_SCAN_ONCE tick ends at step 99.
                case STEP_IDLE:
                    connectRetryCount = 0;

                    if (gatt != null) {
                        gatt.close();
                    }

                    // 开始执行扫描
                    BluetoothHelper.startLeScan(scanCallback);
                    StartTimer(3000, MODE_SCAN_ONCE);
                    connectStep = STEP_SCAN;
                    break;
                // Reached on a scan match: it resets the retry count and goes straight on to
                // connecting.
                case STEP_SCAN:
                    connectStep = STEP_GATT_CONNECT;
                    connectRetryCount = 0;
                    conti = true;
                    break;
                case STEP_GATT_CONNECT:
                    // The timeout timer is armed before connectGatt, so a state callback that
                    // never arrives still leads to a retry or to step 99.
                    StartTimer(CONNECT_TIMEOUT_MS, MODE_CONNECT);

                    Lg.e(TAG, "正在连接 " + device.getName() + " [" + device.toString() + "]");
                    if (gatt != null) {
                        gatt.close();
                    }
                    // isConnectFirst 1 means no connection was made yet, and 2 means the first
                    // connectGatt was issued. 3, set in STEP_GATT_CONNECTED, means a connection
                    // once succeeded. Each attempt opens a new gatt after closing the held one.
                    if (OBUManager.isConnectFirst == 1) {
                        connectRetryCount = 0;
                        OBUManager.isConnectFirst = 2;
                        gatt = device.connectGatt(context, false, gattCallback);
                        Lg.e(TAG,"第一次连接connectGatt ");
                    }else {
                        gatt = device.connectGatt(context, false, gattCallback);
                        Lg.e(TAG, "连接connectGatt() ");
                    }

                    // Waits for onConnectionStateChange STATE_CONNECTED, which calls
                    // BleConnectFlow(0, STEP_GATT_CONNECTED).
                    connectStep = STEP_GATT_CONNECTED;
                    break;
                case STEP_GATT_CONNECTED:
                    // Clears MessageBuilder.lastRsctl and records that a link once came up, then
                    // goes on to discovery in the same call.
                    MessageBuilder.lastRsctl = "";
                    OBUManager.isConnectFirst = 3;
                    connectStep = STEP_DISCOVER;
                    conti = true;
                    break;
                case STEP_DISCOVER:
                    // Discovery is asynchronous; onServicesDiscovered calls BleConnectFlow(0,
                    // STEP_QPP_READY). If the service or notify characteristics are missing, it
                    // returns without that call, and the still-running MODE_CONNECT timer causes a
                    // retry.
                    gatt.discoverServices();
                    connectStep = STEP_QPP_READY;
                    break;
                case STEP_QPP_READY:
                    connectStep = STEP_CMD_SEND;
                    conti = true;
                    break;
                case STEP_CMD_SEND:
                    // onServicesDiscovered sets qppReady before it calls the flow, so on that path
                    // this is true. A false value goes back to connecting.
                    if (qppReady) {
                        connectStep = STEP_CMD_DONE;
                        Lg.e(TAG, "Qpp 初始化成功");
                    } else {
                        connectStep = STEP_GATT_CONNECT;
                        Lg.e(TAG, "Qpp 初始化失败");
                    }
                    conti = true;
                    break;
                // Reports connect result 1 and sends command "0000" with APDU "FF" through
                // BleCmdFlow. BleCmdFlow step 1 replaces the connect timer with the MODE_CMD
                // timer.
                case STEP_CMD_DONE:
                    try {
                        cmdRunning = true;
                        bleCmdMode = 1;

                        OBUManager.nBleConnectResult = 1;
                        OBUManager.strCmd = "0000";
                        OBUManager.strApdu = "FF";
                        BleCmdFlow(1, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Sets the step to STEP_CMD_FAILED without conti, so that case does not run in
                    // this call.
                    connectStep = STEP_CMD_FAILED;
                    break;
                case STEP_CMD_FAILED:

                    // Clearing cmdRunning makes the next MODE_CMD timer send at once and then
                    // every 300 ms. The command is "A001", and secondStage chooses which APDU goes
                    // with it.
                    EndTimer();
                    cmdRunning = false;
                    bleCmdMode = 0;

                    OBUManager.nBleConnectResult = 1;

                    OBUManager.strCmd = "A001";

                    if (!secondStage) {
                        OBUManager.strApdu = "00A40000021001";
                    } else {
                        OBUManager.strApdu = "0012000000";
                    }
                    BleCmdFlow(1, 0);
                    break;
                // Final failure state. The "not found" log only applies to result 2, and every
                // path here reports connect timeout (resultCode 4, connectFlow 0).
                case 99:// 连接失败，结束流程
                    EndTimer();
                    cmdRunning = false;
                    bleCmdMode = 0;
                    if (OBUManager.nBleConnectResult == 2) {
                        Log.i(TAG, "找不到设备" + device.getName() + "[" + device.getAddress() + "]");
                    }
                    callbackResult(0, 4, "", "");
                    break;
            }
        }

    }

    /**
     * 交易状态  OBUManager.getinstance().isConnectFlow
     * */
    public void callbackResult(int connectFlow, int resultCode, String strBack1, String strBack2) {
        // Picks the OBUManager callback first by resultCode and then by connectFlow. For
        // connectFlow 1, codes 1 and 3 do not call back; they set apduResultFlag to 0 or 1 and
        // resume BleApduFlow at its receive step.
        switch (resultCode) {
            default:
                break;
            case 1:
                if (connectFlow == 0) {
                    OBUManager.getinstance().callBack.onConnectSuccess();
                } else if(connectFlow == 1){
                    apduResultFlag = 0;//返回结果正确
                    BleApduFlow(1,APDU_STEP_RECV);
                }else if(connectFlow == 3){
                    // Parses strBack2 as two length-prefixed fields after a two-character prefix,
                    // and the parameter strBack1 is overwritten. Example: "FF030A0B0C02DDEE"
                    // leaves "030A0B0C02DDEE". The length 03 gives numLen 3*2+2 = 8, so the first
                    // field is chars 2 to 8, "0A0B0C". The second field starts at char 10, "DDEE",
                    // which skips the "02" byte without reading it as a length.
                    StringBuffer mStr = new StringBuffer();
                    strBack1 = strBack2.substring(2);//去除前两个字符
                    String strLen = strBack1.substring(0, 2);//长度字段
                    int numLen = Integer.parseInt(strLen, 16);
                    numLen = numLen * 2 + 2;
                    String temp1 = strBack1.substring(2, numLen);
                    Log.i("test", "off=" + numLen + ",temp1=" + temp1);
                    mStr.append(EncodingUtil.asciiToString2(temp1)).append(",");
                    temp1 = strBack1.substring(numLen + 2);
                    Log.i("test", "off=" + (numLen + 2) + ",temp2=" + temp1);
                    mStr.append(EncodingUtil.asciiToString2(temp1));
                    OBUManager.getinstance().callBack.onReceiveObuCmd("b3", mStr.toString());
                }else {
                    OBUManager.getinstance().callBack.onReceiveObuCmd("b3", strBack2);
                }
                break;
            case 2:
                OBUManager.getinstance().callBack.onConnectSuccess();
                break;
            case 3:
               if (connectFlow == 0) {
                    OBUManager.getinstance().callBack.onConnectTimeout();
                }else if (connectFlow == 1) {
                    apduResultFlag = 1;
                    BleApduFlow(1, APDU_STEP_RECV);
                } else {
                   OBUManager.getinstance().callBack.onTransferTimeout();
               }
                break;
            case 4:
                OBUManager.getinstance().callBack.onConnectTimeout();
                break;
            case 5:
                OBUManager.getinstance().callBack.onDisconnect();
                break;
            // With connectFlow 0, code 6 reports connect success and not an error.
            case 6:
                if(connectFlow == 0){
                    OBUManager.getinstance().callBack.onConnectSuccess();
                    return;
                }
                OBUManager.getinstance().callBack.onError(strBack1, strBack2);
                break;
        }
    }

    /**
     * Connects directly, without the step flow or a timeout timer. Its STATE_CONNECTED callback
     * only moves BleConnectFlow if connectStep is STEP_GATT_CONNECTED at that time.
     */
    public void connect() {
        if (context != null ) {
            if (device != null ) {
                Lg.e(TAG, "正在连接 " + device.getName() + " [" + device.toString() + "]");
                connecting = true;
                gatt = device.connectGatt(context, false, gattCallback);
                Lg.e(TAG, "连接完成");
            } else {
                Lg.e(TAG, "连接失败：设备为空");
            }
        } else {
            Lg.e(TAG, "连接失败：未进行初始化");
        }
    }

    /**
     * Only asks the link to disconnect. The STATE_DISCONNECTED callback then closes gatt and
     * clears connected, while the flags here are reset at once.
     */
    public void close() {
        try {
            if (gatt != null) {
                gatt.disconnect();
            }
            Lg.e(TAG, "Connnect closed.");
        } catch (Exception e) {
            Lg.e(TAG, "Close failed -> " + e.getMessage());
        } finally {
            qppReady = false;
            connecting = false;
        }
    }

    public void clearDevice() {
    }

    public void sendQpp(FrameSequence was) {
    }

    /**
     * Data is dropped without a log while qppReady is false.
     */
    public void sendQpp(byte[] data) {
        if (qppReady && data != null) {
            send2Bt(data);
        }
    }

    /**
     * Writes with the singleton's gatt and the writeCharacteristic found in discovery. The timing
     * log shows the milliseconds since the last timed step.
     */
    private static void send2Bt(byte[] data) {
        if (data == null) {
            Log.e(TAG, "Send failed. The content is null.");
            return;
        }

        Log.e(TAG, "发送 ---> " + EncodingUtil.bytesToHexString(data));

        currentTime = System.currentTimeMillis();
        Log.i(TAG, "发送时间t1=" + (currentTime - lastStepTime));
        lastStepTime = currentTime;

        writeCharacteristic.setValue(data);
        getInstance().gatt.writeCharacteristic(writeCharacteristic);
    }

    public boolean isQppInitialized() {
        return qppReady;
    }

    /**
     * Logs the state and returns the flag. connect sets it; close and a finished service discovery
     * clear it.
     */
    public boolean isConnecting(){
        if(connecting) {
            Lg.e(TAG, "连接中 ");
        }else{
            Lg.e(TAG,"连接断了 ");
        }
        return connecting;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Returns "unknown" only when no device is set; a set device whose name is unavailable can
     * still give null.
     */
    public String getDeviceName() {
        if (device == null) {
            return "unknown";
        }
        return device.getName();
    }

    /**
     * Adds the handler only if no registered handler is equal to it, so registering twice has no
     * effect.
     */
    public static void registUiHandler(Handler handler) {
        boolean exists = false;
        for(Handler item : getInstance().uiHandlers){
            if(item.equals(handler)) {
                exists = true;
                break;
            }
        }
        if(exists == false){
            getInstance().uiHandlers.add(handler);
        }
    }

    public static void unregistUiHandler(Handler handler) {
        getInstance().uiHandlers.remove(handler);
    }

    // 消息推送
    void notifyUiHandler(int msgType) {
        if(!uiHandlers.isEmpty()){
            for (int i = 0; i < uiHandlers.size(); i++) {
                if (uiHandlers.get(i) != null) {
                    uiHandlers.get(i).sendEmptyMessage(msgType);
                } else {
                    uiHandlers.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * 将hexCommand拆分成多条APDU，逐条发送并汇总应答
     * */
    public void BleApduFlow(int Force, int step){
        // Follows the same Force and step rule as BleConnectFlow but is not synchronized. Step 0
        // splits hexCommand, APDU_STEP_SEND sends one part, and APDU_STEP_RECV waits for
        // callbackResult to report that part's reply.
        if(Force != 0){
            apduStep = step;
        }

        if(step != apduStep){
            return;
        }
        boolean conti = true;
        while (conti){
            conti = false;
            switch (apduStep){
                case 0:
                    Log.i(TAG,"STEP_APDU_1");

                    // Without a link, it reports resultCode 5 (disconnect) and sends nothing.
                    if (!connected){
                        callbackResult(OBUManager.getinstance().isConnectFlow,5,"","");
                        return;
                    }
                        // The bytes hold the APDU count first, then each APDU as a length byte
                        // followed by that many bytes. Example 02 02 AABB 01 CC gives the parts
                        // AABB and CC. Count and lengths are read unsigned (0 to 255).
                        byte[] inBuf = EncodingUtil.StringToBytes(hexCommand);
                        apduIndex = 0;
                        // off starts after the count byte and moves past each length byte and its
                        // data. A count of 0 leaves apduParts empty, so APDU_STEP_SEND goes
                        // straight to APDU_STEP_RECV in the same call.
                        apduCount = inBuf[0] & 0xFF;

                        apduSent = 0;
                        apduResult = new StringBuilder();
                        apduParts = new ArrayList<>();
                        //将原数据进行拆包操作，以便分次发送
                        apduIndex = 0;
                        int off = 1;
                        int len;
                        while (apduIndex < apduCount) {
                            len = inBuf[off++] & 0xFF;
                            String temp = EncodingUtil.BytesToString(inBuf, off, len);
                            apduParts.add(temp);
                            off += len;
                            apduIndex += 1;
                        }

                    apduStep = APDU_STEP_SEND;
                    conti = true;
                    break;
                // Sends the first remaining part as OBUManager.strApdu, keeps strCmd as it is, and
                // removes the part only after BleCmdFlow returns, so the next send takes the
                // following part. The flow then waits at APDU_STEP_RECV.
                case APDU_STEP_SEND:
                    if(apduParts.isEmpty()) {
                        Log.i(TAG,"STEP_APDU_2 发送结束");
                        apduStep = APDU_STEP_RECV;
                        conti = true;
                    }else{
                        Log.i(TAG,"STEP_APDU_2 继续发送");
                        apduStep = APDU_STEP_RECV;
                        OBUManager.strApdu = apduParts.get(0);
                        BleCmdFlow(1,0);
                        apduParts.remove(0);
                    }
                    break;
                // Flag 0 adds this reply (OBUManager.RecData) to the result. When no part is left,
                // the reply count in hex, padded by addzero, goes before the joined replies.
                // Setting isConnectFlow to 2 makes callbackResult deliver it through
                // onReceiveObuCmd("b3"). A failure goes through onTransferTimeout.
                case APDU_STEP_RECV:
                    if(apduResultFlag == 0) {
                        apduSent++;
                        apduResult.append(OBUManager.RecData);
                        Log.e(TAG,"strResult="+apduResult.toString());
                        if (apduParts.isEmpty()) {
                            String retRes = "";
                            retRes += EncodingUtil.addzero(Integer.toHexString(apduSent),1) + apduResult.toString();

                            OBUManager.getinstance().isConnectFlow = 2;

                            Log.i(TAG,"STEP_APDU_3 接收结束 nGoon=0");
                            callbackResult(OBUManager.getinstance().isConnectFlow,1, OBUManager.strCmd,retRes);
                        }else{
                                Log.i(TAG,"STEP_APDU_3 继续接收");
                                apduStep = APDU_STEP_SEND;
                                conti = true;
                                break;
                            }
                        }else{
                        OBUManager.getinstance().isConnectFlow = 2;
                        Log.i(TAG,"STEP_APDU_3 结果不正确");
                        callbackResult(OBUManager.getinstance().isConnectFlow,3, "","");
                    }
                    break;

            }
        }

    }


    /**
     * Set by callbackResult before it resumes APDU_STEP_RECV: 0 means the part's reply arrived, 1
     * means it failed.
     */
    private int apduResultFlag = 0;
    private final int APDU_STEP_SEND = 1;//
    private final int APDU_STEP_RECV = 2;//
    private final int APDU_STEP_DONE = 3;//关闭
    private final int APDU_STEP_ERROR = 4;//关闭
    private final int APDU_STEP_FINAL = 5;//关闭
    private final int APDU_STEP_READY = 6;//初始化对象成功
    public int apduStep;

    /**
     * Parts still to send; each APDU_STEP_SEND removes the first one.
     */
    public List<String> apduParts;
    public StringBuilder apduResult;
    public int apduIndex = 0;
    public int apduCount = 0;
    public int apduSent =  0;


    /**
     * Devices without a name are skipped. A match uses BluetoothDevice.equals, which compares
     * addresses. The next step is handed to uiHandler so that it runs on that handler's thread and
     * not on the scan callback's thread.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice deviceTmp, int rssi, byte[] scanRecord) {

            String sn = deviceTmp.getName();
            if(sn == null){
                return;
            }

            Log.e("test","连接设备 : deviceTmp.getName() = " + deviceTmp.getName());

            if(deviceTmp.equals(device)) {

                BluetoothHelper.stopLeScan(scanCallback);

                Message msg = new Message();
                msg.what = 1;
                uiHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first calls getInstance. Message 1 only moves the flow if it is still at STEP_SCAN.
     */
    public Handler uiHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Log.e("tag","handleMessage");
            if(msg.what==1){
                Log.e("tag","1111111111111111111111");
                BleConnectFlow(0,STEP_SCAN);//扫描到目标设备，进入连接
            }
            super.handleMessage(msg);
        }
    };

    /*** Gatt Callback ***/
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Lg.d(TAG,"onConnectionStateChange : " + status+"  newState : "+newState);

            // Only moves the connect flow while it waits at STEP_GATT_CONNECTED; otherwise the
            // Force 0 call does nothing.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                BleConnectFlow(0,STEP_GATT_CONNECTED);

                Lg.e(TAG,"onConnectionStateChange: STATE_CONNECTED");

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 断开就需要关闭
                Lg.e(TAG,"onConnectionStateChange: STATE_DISCONNECTED");
                // The user is told about the disconnect only if the link had been marked
                // connected. The gatt that gets closed is the one in the field, not the callback
                // parameter.
                if (connected) {
                    callbackResult(2,5,"","");//终端主动断开连接提示用户
                }

                MainConnect.this.gatt.close();
                connected = false;

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Lg.e(TAG,"onServicesDiscovered");
            List<BluetoothGattService> serviceList = gatt.getServices();
            // Both the service list and the fee9 service must exist, otherwise the flow is not
            // moved and the connect timer retries.
            BluetoothGattService bService = gatt.getService(UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb"));
                if (serviceList == null || bService == null) {
                    Log.e(TAG, "Qpp service not found");
                    qppReady = false;
                    return;
                }

                // The list and the index are reset on each discovery, so a rediscovery starts
                // enabling from the first characteristic again.
                notifyCharacteristics.clear();
                qppNotifyIndex = 0;
                List<BluetoothGattCharacteristic> gattCharacteristics = bService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    int charaProp = gattCharacteristic.getProperties();
                /*查找可以通知的UUID*/
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        Log.e(TAG, "通知开启UUID：" + gattCharacteristic.getUuid());
                        notifyCharacteristics.add(gattCharacteristic);
                    }
                /*查找可写的UUID*/
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                        writeCharacteristic = gattCharacteristic;
                        Log.e(TAG, "记录写UUID:" + gattCharacteristic.getUuid());
                    }
                }
                if (notifyCharacteristics.size() <= 0) {
                    qppReady = false;
                    return;
                }
                qppReady = true;
                // Enables only the first notify characteristic here. onDescriptorWrite enables
                // each next one, because GATT runs one descriptor write at a time.
                setCharacteristicNotification(gatt, notifyCharacteristics.get(qppNotifyIndex++), true);

            // The flow moves on as soon as the first descriptor write is queued, not after every
            // notification is enabled.
            BleConnectFlow(0,STEP_QPP_READY);
                connecting = false;
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Lg.d(TAG,"onCharacteristicChanged");
            byte[] data = characteristic.getValue();

            onBleReceiveData(gatt, data);

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Lg.d(TAG,"onDescriptorWrite");
            // The write status is not checked; each completed descriptor write starts the next one
            // until the index reaches the list size.
            setQppNextNotify(gatt, true);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Lg.d(TAG,"onCharacteristicWrite");
            currentTime = System.currentTimeMillis();
            Log.i(TAG,"发送成功时间t1=" + (currentTime-lastStepTime));
            lastStepTime = currentTime;

            if (status != BluetoothGatt.GATT_SUCCESS) {
                Lg.d(TAG,"Send failed!!!!");
            }
        }
    };


    /**
     * Turns on local notification delivery, then writes the Client Characteristic Configuration
     * descriptor (0x2902). The descriptor always gets ENABLE_NOTIFICATION_VALUE, and enabled only
     * affects the local call. Returns the writeDescriptor result, false with no gatt or
     * descriptor, and true after a caught exception.
     */
    private static boolean setCharacteristicNotification(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        try {
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (clientConfig != null) {
                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return bluetoothGatt.writeDescriptor(clientConfig);
            } else {
                Log.e(TAG, "descriptor is null");
                return false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 顺序配置通知属性
     */
    public static boolean setQppNextNotify(BluetoothGatt bluetoothGatt, boolean enabled) {
        if (qppNotifyIndex == notifyCharacteristics.size()) {
            return true;
        }
        return setCharacteristicNotification(bluetoothGatt, notifyCharacteristics.get(qppNotifyIndex++), enabled);
    }

    /**
     * 处理通知得到的数据
     */
    public void onBleReceiveData(BluetoothGatt bluetoothGatt, byte[] data) {

        lastHexData=EncodingUtil.bytesToHexString(data);
        Log.e(TAG,"接收  <--- "+lastHexData);
        currentTime = System.currentTimeMillis();
        Lg.i("MessageBuilder","应答时间t1=" + (currentTime-lastStepTime));
        lastStepTime = currentTime;

        Object obj=null;
        try{
             obj = MessageBuilder.parseReply(lastHexData);
        }catch (Exception e){
            Log.e(TAG,"解析异常，收到的数据不正确"+lastHexData);
            e.printStackTrace();
            return;
        }
        if(obj==null){
            Log.e(TAG,"disable failed. result == null");
            return;
        }
        Log.e(TAG,"obj="+obj);


        if (obj instanceof Frame) {
            Frame frame = (Frame) obj;
            try {
                CardReader.getInstance().handleResponse(frame.getFlag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (obj instanceof FrameSequence) {
            FrameSequence frameSequence = (FrameSequence) obj;

            try {
                CardReader.getInstance().handleResponse(frameSequence.joinFlags());
            } catch (Exception e) {
                e.printStackTrace();
            }

            MessageBuilder.resetSequence();
        }

    }


    /**
     * Same Force and step rule as the other flows, but not synchronized. It is called from the
     * connect flow, the APDU flow and the timer thread.
     */
    public void BleCmdFlow(int Force, int step) {

        if (Force != 0) {
            bleCmdStep = step;
        }

        if (step != bleCmdStep) {
            return;
        }

        boolean conti = true;

        while (conti) {
            conti = false;

            switch (bleCmdStep) {
                default:
                    break;

                // In the second stage the message counter is advanced before the frames are built.
                // If building throws, currentCmd keeps the previous sequence.
                case 0://初始状态，生成指令帧
                    currentTime = System.currentTimeMillis();
                    Log.i(TAG, "业务开始时间" + currentTime);
                    lastStepTime = currentTime;

                    try {
                        if(secondStage){
                            MessageBuilder.advanceCounter();
                        }
                        currentCmd = MessageBuilder.buildFrames(OBUManager.strCmd, OBUManager.strApdu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bleCmdStep = 1;
                    conti = true;
                    break;

                // Starts the MODE_CMD sender, whose first-send timing depends on cmdRunning, and
                // parks at step 2.
                case 1://发串行指令
                    StartTimer(300, MODE_CMD);
                    bleCmdStep = 2;
                    break;

                // A call at step 2 moves to the next frame if one is left and restarts sending,
                // staying at step 2. When none is left, the first stage arms a 1 s MODE_RESEND
                // that ends in step 10, and the second stage goes on to step 4.
                case 2:
                    if (currentCmd.hasMoreFrames()) {
                        currentCmd.nextFrame();
                        EndTimer();

                        StartTimer(300, MODE_CMD);
                        break;
                    }
                    if (!secondStage){
                        EndTimer();
                        StartTimer(1000, MODE_RESEND);
                        break;
                    }
                    bleCmdStep = 4;
                    conti = true;
                    break;

                // Stops sending and reports success with OBUManager.RecData as the reply.
                case 3:
                    Log.i(TAG, "STEP_CMD_4");
                    currentTime = System.currentTimeMillis();
                    Log.i(TAG, "业务结束时间" + (currentTime - lastStepTime));
                    lastStepTime = currentTime;
                    EndTimer();
                    callbackResult(OBUManager.getinstance().isConnectFlow, 1, OBUManager.strCmd, OBUManager.RecData);
                    break;

                // bleCmdStep stays 4 while this sequence is sent.
                case 4:
                    Log.i(TAG, "STEP_CMD_5");
                    EndTimer();
                    try {
                        // Builds "AA" plus MessageBuilder.sCurPack with no APDU and sends it
                        // through the same MODE_CMD timer.
                        currentCmd = MessageBuilder.buildFrames("AA" + MessageBuilder.sCurPack, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StartTimer(300, MODE_CMD);
                    break;

                case 5:
                    Log.i(TAG, "STEP_CMD_6");
                    EndTimer();
                    break;
                // Reports a card read error with resultCode 6.
                case 8:
                    Log.i(TAG, "STEP_CMD_ERROR");
                    EndTimer();
                    callbackResult(OBUManager.getinstance().isConnectFlow, 6, "读卡失败", "");
                    break;
                // Reached when the MODE_CMD task finds the retries used up; it reports resultCode
                // 3.
                case 9:
                    Log.i(TAG, "STEP_CMD_9");
                    EndTimer();
                    callbackResult(OBUManager.getinstance().isConnectFlow, 3, "", "");
                    break;
                // Reached from the one-shot MODE_RESEND timer armed in step 2; it reports
                // resultCode 3.
                case 10:
                    Log.i(TAG, "STEP_CMD_10");
                    EndTimer();
                    callbackResult(OBUManager.getinstance().isConnectFlow, 3, "", "");
                    break;
            }
        }
    }

    /**
     * Used only for timing logs. BleCmdFlow step 0 resets lastStepTime at the start of each
     * command, and each send, write and reply logs the time since the previous one.
     */
    public static   long currentTime;

    public static long lastSendTime=0;
    public static long lastReplyTime=0;

    public static long bizStartTime=0;
    public static long bizEndTime=0;


    public static long lastStepTime=0;

    /**
     * Chooses the APDU in STEP_CMD_FAILED, whether BleCmdFlow step 0 advances the counter, and
     * whether step 2 waits for a resend or moves on to step 4.
     */
    public static boolean secondStage=false;
}
