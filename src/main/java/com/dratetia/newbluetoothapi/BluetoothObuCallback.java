package com.dratetia.newbluetoothapi;

import android.bluetooth.BluetoothDevice;

/**
 * Events of BluetoothObuHandler, called on the SDK's worker thread.
 */
public interface BluetoothObuCallback {

    /** The link is up and notifications are on. */
    void onConnect();

    void onConnectTimeout();

    void onDisconnect();

    /** startScan saw this named device (each device once per scan). */
    void onScanSuccess(BluetoothDevice device);

    /** startScan ran out of time without seeing a device. */
    void onScanTimeout();

    /** No reply to this command after all its attempts. */
    void onSendTimeout(String channel, String data);

    void onError(String error, String reason);

    /** A reply frame: its command byte as channel ("81", "c1", "b3") and its data as hex. */
    void onReceiveObuCmd(String channel, String data);
}
