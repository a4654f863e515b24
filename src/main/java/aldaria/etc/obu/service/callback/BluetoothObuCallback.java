package aldaria.etc.obu.service.callback;

/**
 * WJAPI's callback: the six OBU link events shared with the other reader SDKs.
 */
public interface BluetoothObuCallback extends etc.obu.service.BluetoothObuCallback {
}
