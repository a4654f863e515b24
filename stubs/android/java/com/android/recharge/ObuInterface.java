/*
 * Stand-in for the JinYi OBU SDK (com.android.recharge), which no registry serves. It reaches the
 * card through the in-tree WD reader SDK (com.ixmelia.blereader): same GATT service and framing,
 * card channel "ICC_CHANNEL" sent on the reader's NAD 15, and the reply handed on as the bare
 * R-APDU (data and status word).
 */
package com.android.recharge;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ixmelia.blereader.service.OBUManager;

public class ObuInterface {

    private static final String ICC_CHANNEL = "ICC_CHANNEL";

    private static ObuInterface instance;

    private BluetoothObuCallback callback;

    public static synchronized ObuInterface getInstance() {
        if (instance == null) {
            instance = new ObuInterface();
        }
        return instance;
    }

    public void initializeObu(Context context, BluetoothObuCallback callback) {
        this.callback = callback;
        OBUManager.getinstance().initializeObu(context, relay);
    }

    /**
     * timeoutMs in milliseconds; true when the connect was started.
     */
    public boolean connectObu(BluetoothDevice device, int timeoutMs) {
        return OBUManager.getinstance().connectObu(device, timeoutMs / 1000);
    }

    public void sendObuCmd(String channel, String hexApdu) {
        if (!ICC_CHANNEL.equals(channel)) {
            callback.onError("channel", channel);
            return;
        }
        OBUManager.getinstance().sendObuCmd("15", hexApdu);
    }

    public void EquipmentPowerDown() {
        OBUManager.getinstance().EquipmentPowerDown();
    }

    /** The WD reply is serial (1 byte), length (1 byte), R-APDU; the first two are dropped. */
    private final com.ixmelia.blereader.service.BluetoothObuCallback relay =
            new com.ixmelia.blereader.service.BluetoothObuCallback() {
        @Override
        public void onConnectSuccess() {
            callback.onConnectSuccess();
        }

        @Override
        public void onConnectTimeout() {
            callback.onConnectTimeout();
        }

        @Override
        public void onDisconnect() {
            callback.onDisconnect();
        }

        @Override
        public void onTransferTimeout() {
            callback.onTransferTimeout();
        }

        @Override
        public void onReceiveObuCmd(String channel, String data) {
            callback.onReceiveObuCmd(ICC_CHANNEL, data.substring(4));
        }

        @Override
        public void onError(String error, String reason) {
            callback.onError(error, reason);
        }
    };
}
