package etc.obu.service;

/**
 * Events of an OBU link. The aldaria, ixmelia and com.android.recharge SDKs report the same six
 * events, and their BluetoothObuCallback types extend this one.
 */
public interface BluetoothObuCallback {

    void onConnectSuccess();

    void onConnectTimeout();

    void onDisconnect();

    /** No reply to a command came in time. */
    void onTransferTimeout();

    /** A reply: the reply channel and its data as hex. */
    void onReceiveObuCmd(String channel, String data);

    void onError(String error, String reason);
}
