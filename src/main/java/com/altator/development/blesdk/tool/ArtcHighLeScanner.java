/*
 * Runs a time-limited BLE scan with the API 21+ BluetoothLeScanner. scanBleDevice resets the found
 * list, stops any earlier scan, starts scanning and arms a timer that stops the scan and reports
 * onScanFinish. Each device address is reported once per scan through onScanNewDeviec. Starting,
 * stopping and timer cleanup hold the class lock, so a stale timer task cannot stop a newer scan.
 */
package com.altator.development.blesdk.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.altator.development.blesdk.main.ArtcBleManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 支持android sdk 5.0级以上蓝牙扫描类
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ArtcHighLeScanner {
    private static BluetoothAdapter mBluetoothAdapter;
    private static BluetoothLeScanner mBluetoothLeScanner;
    private static Timer mTimer;
    private static TimerTask mTimerTask;
    /**
     * The last accepted timeout carries over to later scans, and values of 1000 ms or less keep
     * the previous one. Example: scanBleDevice(ctx, 500) after scanBleDevice(ctx, 20000) scans for
     * 20 s.
     */
    private static int SCAN_TIMEOUT = 12000;//蓝牙扫描超时时间
    private static Context mContext;
    private static ArrayList<BluetoothDevice> foundDevices;

    private static ScanCallback nScanCallBack = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Duplicates are found by comparing addresses one by one, so repeated advertisements
            // from one device produce only the first callback.
            boolean isFind = false;
            for (int i = 0; i < foundDevices.size(); i++) {
                if (foundDevices.get(i).getAddress().equals(result.getDevice().getAddress())) {
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                foundDevices.add(result.getDevice());
                if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onScanNewDeviec(result.getDevice());
            }
            super.onScanResult(callbackType, result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan ends at once; cancelling the timer keeps onScanFinish from being
            // reported a second time.
            closeTimer();
            if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onScanFinish();
            super.onScanFailed(errorCode);
        }
    };

    public static synchronized void scanBleDevice(Context context, int timeOut) {
        foundDevices = new ArrayList<>();
        mContext = context;
        if (timeOut > 1000) SCAN_TIMEOUT = timeOut;
        mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        // Stops any scan still registered with this callback and cancels its timer before the new
        // scan starts.
        stopScan();
        // getBluetoothLeScanner returns null when Bluetooth is off; in that case the scan is
        // reported finished right away.
        if (mBluetoothLeScanner == null) {
            closeTimer();
            if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onScanFinish();
            return;
        }
        mBluetoothLeScanner.startScan(nScanCallBack);
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (ArtcHighLeScanner.class) {
                    // A task replaced by a newer scan sees under the lock that it is no longer
                    // mTimerTask and exits. onScanFinish is called outside the lock.
                    if (mTimerTask != this) return;
                    stopScan();
                }
                if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onScanFinish();
            }
        };
        mTimer.schedule(mTimerTask, SCAN_TIMEOUT);
    }

    public static synchronized void stopScan() {
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(nScanCallBack);
            closeTimer();
        }
    }

    private static synchronized void closeTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private static void logMsg(String msg){
        if (ArtcBleManager.isLog) Log.i("ArtcHighLeScanner", msg);
    }
}
