/*
 * Drives one BLE GATT connection through static state shared by all callers.
 * connectBluetoothDevice stops any scan, opens the GATT client and arms a connect timeout. The
 * callback then discovers services, takes the fee7 service's write and read characteristics, and
 * enables indications on the read one before reporting success. writeDataToDevice has ArtcSendData
 * split a message into packets in dataList, and each successful write confirmation advances
 * writeIndex and calls writeNext. After the last packet, and on each received notification, a
 * 10-second wait-response timer is re-armed. Incoming values go to ArtcValueManager, and outcomes
 * go to ArtcBleManager.mObuCallback when it is set.
 */
package com.altator.development.blesdk.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Log;

import com.altator.development.blesdk.main.ArtcBleManager;
import com.altator.development.blesdk.main.ArtcSendData;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ArtcConnector {

    /**
     * Connect-timeout timer. It is non-null only from connectBluetoothDevice until the timeout
     * fires or service discovery ends, so the GATT callback reads it as a "still connecting" flag.
     */
    private static Timer mTimer;
    private static TimerTask mTimerTask;
    /**
     * Current GATT client. It is replaced on each connect or reconnect and nulled when that same
     * client disconnects, which is why writeDataToDevice checks it before sending.
     */
    public static BluetoothGatt mBluetoothGatt;

    public static BluetoothGattService mWechatGattService;
    public static BluetoothGattCharacteristic mWechatWriteGattCharacteristic;
    public static BluetoothGattCharacteristic mWechatReadGattCharacteristic;

    public static Timer rewriteTimer;
    public static TimerTask rewriteTask;
    /**
     * Attempt count for a packet whose writeCharacteristic call returned false. writeNext resets
     * it to 1 per packet, and the retry task gives up once it passes 3.
     */
    public static int maxRewrite = 1;

    /**
     * Packets of the message being sent; writeIndex points at the packet whose write is pending,
     * and writeNext reads both.
     */
    public static ArrayList<byte[]> dataList;
    public static int writeIndex;
    public static Timer waitResTimer;
    public static TimerTask waitResTask;
    /**
     * Milliseconds of silence after the last packet or last notification before onTransferTimeout
     * is reported.
     */
    public static final int WAIT_RES_DELAY = 10000;

    /**
     * Returns false without connecting only when checkBleEnable fails. Otherwise it returns true
     * at once, and the result arrives later as onConnectSuccess, onConnectTimeout, onError or
     * onDisconnect. timeout is in milliseconds.
     */
    public static boolean connectBluetoothDevice(BluetoothDevice device, int timeout){
        try { //主动停止扫描设备
            // Stops whichever scanner matches the API level. Exceptions are ignored so that a
            // scanner that never ran does not prevent connecting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ArtcHighLeScanner.stopScan();
            } else {
                ArtcLowLeScanner.stopScan();
            }
        } catch (Exception e) {
        }
        if (!ArtcBleManager.checkBleEnable()) return false;
        logMsg("开始连接");
        // autoConnect is false, so Android tries a direct connection; every client this class
        // creates shares the one callback below.
        mBluetoothGatt = device.connectGatt(ArtcBleManager.mContext, false, mBluetoothGattCallback);
        //连接超时 启动定时器
        closeTimer();
        // The previous timeout is cancelled first, so each call restarts the full timeout.
        mTimer = new Timer();
        // On timeout the timer is dropped, which also makes the callback's error branch stop
        // reconnecting; the pending GATT client is not touched here.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                logMsg("连接超时");
                ArtcConnector.closeTimer();
                if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onConnectTimeout();
            }
        };
        mTimer.schedule(mTimerTask, timeout);
        return true;
    }

    private static void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private static BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            logMsg("status:" + status + " -> newState:" + newState);
            // Only GATT_SUCCESS is trusted. Any other status closes the client. While the connect
            // timeout runs, it reconnects to ArtcBleManager.mBluetoothDevice under that same timeout;
            // a link that was up, or a connect that timed out, ends in onDisconnect.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Success is not reported on connect; it waits for onServicesDiscovered to find
                // every required characteristic.
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    logMsg("开始搜索服务");
                    gatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    gatt.close();
                    // Shared state is cleared only when the disconnected client is the current
                    // one, so a late callback from an older client cannot wipe a newer connection.
                    if (mBluetoothGatt == gatt) {
                        mBluetoothGatt = null;
                        mWechatWriteGattCharacteristic = null;
                    }
                    if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onDisconnect();
                }
            } else { //任何异常都主动断开
                gatt.disconnect();
                gatt.close();
                if (mTimer != null) {
                    // The new client replaces mBluetoothGatt while the old one's callback is still
                    // running, which is why the other branches compare against gatt.
                    mBluetoothGatt = ArtcBleManager.mBluetoothDevice.connectGatt(ArtcBleManager.mContext, false, mBluetoothGattCallback);
                } else {
                    if (mBluetoothGatt == gatt) {
                        mBluetoothGatt = null;
                        mWechatWriteGattCharacteristic = null;
                    }
                    if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onDisconnect();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // There is no retry cap: each failed discovery immediately starts another one on the
            // same client.
            if (status != BluetoothGatt.GATT_SUCCESS) { //服务搜索失败 重新搜索
                gatt.discoverServices();
                return;
            }
            logMsg("搜索到服务");
            // The service, both characteristics and the read characteristic's 0x2902 Client
            // Characteristic Configuration descriptor must all exist; any missing one goes to
            // failServices.
            mWechatGattService = gatt.getService(UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"));
            if (mWechatGattService == null) {
                failServices(gatt);
                return;
            }
            mWechatWriteGattCharacteristic = mWechatGattService.getCharacteristic(UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"));
            mWechatReadGattCharacteristic = mWechatGattService.getCharacteristic(UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb"));
            if (mWechatWriteGattCharacteristic == null || mWechatReadGattCharacteristic == null
                    || mWechatReadGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) == null) {
                failServices(gatt);
                return;
            }
            // Indications are enabled locally and then by writing the descriptor. onConnectSuccess
            // fires without waiting for that descriptor write to complete.
            mBluetoothGatt.setCharacteristicNotification(mWechatReadGattCharacteristic, true);
            BluetoothGattDescriptor descriptor = mWechatReadGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
            //关闭定时器
            closeTimer();
            //通知客户端
            if (ArtcBleManager.mObuCallback != null) {
                logMsg("连接成功");
                ArtcBleManager.mObuCallback.onConnectSuccess();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            logMsg("收数据:" + ArtcDataHelper.bytesToHexString(characteristic.getValue()));
            // Each reply restarts the 10 s window, so a multi-packet response times out only after
            // 10 s of silence. If no wait is armed, nothing is started.
            if (waitResTimer != null && waitResTask != null) refreshWaitResTimer();//刷新等待回复定时器
            ArtcValueManager.shareValueManager().handleValue(characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            logMsg("写数据:" + status + "->" + ArtcDataHelper.bytesToHexString(characteristic.getValue()));
            // writeIndex advances on every completion. Only a success sends the next packet; a
            // failure reports onError and the remaining packets are not sent.
            writeIndex++;
            if (status == BluetoothGatt.GATT_SUCCESS) writeNext();
            else if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onError("发送数据异常", "数据链路断开了");
        }
    };

    /**
     * Overwrites dataList and writeIndex, so a call made before the previous message finishes
     * restarts with the new data.
     */
    public static void writeDataToDevice(byte[] data) {
        if (mBluetoothGatt == null || mWechatWriteGattCharacteristic == null) {
            if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onError("蓝牙连接异常", "当前连接不存在");
            return;
        }
        dataList = ArtcSendData.getSendDataList(data);
        writeIndex = 0;
        writeNext();
    }

    /**
     * Sends dataList[writeIndex]; the following packets are driven by onCharacteristicWrite, not
     * by a loop. Example: with three packets, indices 0, 1 and 2 are written in turn, then index 3
     * equals size() and the wait-response timer starts. dataList must already be set.
     */
    public static void writeNext() {
        logMsg("数据下标：" + writeIndex);
        if (writeIndex >= dataList.size()) {
            ArtcConnector.refreshWaitResTimer();
            return;
        }
        maxRewrite = 1;//从头发数据 重写次数每次都重新开始
        byte[] data = dataList.get(writeIndex);
        mWechatWriteGattCharacteristic.setValue(data);
        // A false return means the write was not queued. The value already on the characteristic
        // is retried every 20 ms with maxRewrite at 2, 3 and then 4; at 4 it exceeds 3, so after
        // three failed retries onError is reported.
        if (!mBluetoothGatt.writeCharacteristic(mWechatWriteGattCharacteristic)) { //写入失败 重写机制
            rewriteTimer = new Timer();
            rewriteTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    maxRewrite++;
                    if (mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(mWechatWriteGattCharacteristic)) {
                        closeRewriteTimer();
                    } else if (maxRewrite > 3) {
                        closeRewriteTimer();
                        if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onError("发送数据异常", "数据链路断开了");
                    }
                }
            }, 20, 20);
        }
    }

    /**
     * Disconnects without closing; the close and onDisconnect follow in onConnectionStateChange.
     * Clearing the timer first makes that path report the disconnect instead of reconnecting.
     */
    private static void failServices(BluetoothGatt gatt) {
        closeTimer();
        mWechatWriteGattCharacteristic = null;
        gatt.disconnect();
        if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onError("蓝牙连接异常", "服务不存在");
    }

    private static void closeRewriteTimer() {
        if (rewriteTask != null) {
            rewriteTask.cancel();
            rewriteTask = null;
        }
        if (rewriteTimer != null) {
            rewriteTimer.cancel();
            rewriteTimer = null;
        }
    }

    //写了最后一个指令以后 开始启动10s等待回复定时器 开始检测
    public static void refreshWaitResTimer() {
        // Cancelling first makes repeated calls restart the full 10 s instead of stacking timers.
        closeWaitResTimer();
        waitResTimer = new Timer();
        waitResTask = new TimerTask() {
            @Override
            public void run() {
                // The task clears itself before reporting, so later notifications do not re-arm a
                // wait for a finished transfer.
                closeWaitResTimer();
                if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onTransferTimeout();
            }
        };
        waitResTimer.schedule(waitResTask, WAIT_RES_DELAY);
    }

    //手动或自动调用
    public static void closeWaitResTimer() {
        // Once both fields are null, onCharacteristicChanged stops re-arming the wait.
        if (waitResTask != null) {
            waitResTask.cancel();
            waitResTask = null;
        }
        if (waitResTimer != null) {
            waitResTimer.cancel();
            waitResTimer = null;
        }
    }

    private static void logMsg(String msg) {
        if (ArtcBleManager.isLog) Log.i("ArtcConnector", msg);
    }

}
