/*
 * Runs the same time-limited scan flow as ArtcHighLeScanner for devices below API 21, using
 * BluetoothAdapter.startLeScan with one LeScanCallback. scanBleDevice resets the found list, stops
 * any earlier scan, starts a new one and arms a timer that stops it and reports onScanFinish. Each
 * address is reported once per scan, and the class lock keeps a stale timer task from ending a
 * newer scan.
 */
package com.altator.development.blesdk.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.altator.development.blesdk.main.ArtcBleManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 支持android sdk 5.0以下蓝牙扫描类
 */
public class ArtcLowLeScanner {
    private static BluetoothAdapter mBluetoothAdapter;
    private static Timer mTimer;
    private static TimerTask mTimerTask;
    /**
     * Timeouts of 1000 ms or less keep the previous value, which persists across scans.
     */
    private static int SCAN_TIMEOUT = 12000;//蓝牙扫描超时时间
    private static Context mContext;
    private static ArrayList<BluetoothDevice>  foundDevices;

    private static BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Addresses are compared one by one, so each device is reported once per scan.
            boolean isFind = false;
            for (int i = 0; i < foundDevices.size(); i++) {
                if (foundDevices.get(i).getAddress().equals(device.getAddress())) {
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                foundDevices.add(device);
                if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onScanNewDeviec(device);
            }
        }
    };

    public static synchronized void scanBleDevice(Context context, int timeOut) {
        foundDevices = new ArrayList<>();
        mContext = context;
        if (timeOut > 1000) SCAN_TIMEOUT = timeOut;
        mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        stopScan();
        // The boolean result of startLeScan is not checked, so a scan that fails to start still
        // ends only when the timer reports onScanFinish.
        mBluetoothAdapter.startLeScan(leScanCallback);
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (ArtcLowLeScanner.class) {
                    // A task that a newer scan has replaced exits here without stopping that scan.
                    if (mTimerTask != this) return;
                    stopScan();
                }
                if (ArtcBleManager.mObuCallback != null) ArtcBleManager.mObuCallback.onScanFinish();
            }
        };
        mTimer.schedule(mTimerTask, SCAN_TIMEOUT);
    }

    public static synchronized void stopScan() {
        // Does nothing before the first scanBleDevice, because the adapter is only fetched there.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(leScanCallback);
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
        if (ArtcBleManager.isLog) Log.i("ArtcLowLeScanner", msg);
    }
}
