package com.ixmelia.blereader.service;

/**
 * OBUManager's and BleReader's callback: the six OBU link events shared with the other reader
 * SDKs.
 */
public interface BluetoothObuCallback extends etc.obu.service.BluetoothObuCallback {
}
