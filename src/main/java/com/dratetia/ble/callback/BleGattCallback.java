package com.dratetia.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import com.dratetia.ble.session.GattSessionManager;
import com.dratetia.ble.util.HexFormatter;
import com.dratetia.common_.log.LogHelper;
import com.dratetia.obu.frame.FrameBuilder;
import com.dratetia.obu.frame.FrameParser;
import com.dratetia.obu.frame.GattSession;

/**
 * Moves every GATT event onto handler's thread as a task for the session listener. Notifications
 * are joined into frames there; each checked frame goes out as (command as channel, payload).
 */
public class BleGattCallback extends BluetoothGattCallback {

    private static final String TAG = "BleGattCallback";

    private final Handler handler;
    private GattChannelHandler channelHandler;

    public BleGattCallback(Handler handler) {
        this.handler = handler;
    }

    /**
     * With a channel handler, frames are offered to the session's DataReceiver first.
     */
    public void setChannelHandler(GattChannelHandler channelHandler) {
        this.channelHandler = channelHandler;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // A failed status counts as a lost link.
        int state = status == BluetoothGatt.GATT_SUCCESS ? newState : BluetoothProfile.STATE_DISCONNECTED;
        handler.post(new ConnectionStateTask(this, gatt, state));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        handler.post(new ServicesDiscoveredTask(this, gatt, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        handler.post(new CharacteristicReadTask(this, gatt, characteristic, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        handler.post(new CharacteristicWriteTask(this, gatt, characteristic, status));
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        handler.post(new DescriptorReadTask(this, gatt, descriptor, status));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        handler.post(new DescriptorWriteTask(this, gatt, descriptor, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        handler.post(new MtuChangedTask(this, gatt, status, mtu));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        handler.post(new RssiReadTask(this, gatt, status, rssi));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        handler.post(new GattDataTask(this, characteristic.getValue().clone()));
    }

    /**
     * Adds one notification to the frame in the session's buffer. A frame starts with STX and
     * its length; one whose check fails is dropped.
     */
    void handleData(byte[] data) {
        GattSession session = GattSessionManager.getInstance().getSession();
        if (session == null) {
            return;
        }
        int offset = session.getOffset();
        if (offset == 0) {
            if (data.length < 3 || data[0] != FrameBuilder.STX) {
                LogHelper.LogD(TAG, "not a frame start, dropped: " + HexFormatter.format(data));
                return;
            }
            session.setLength(FrameBuilder.frameLength(data));
            session.setBuffer(new byte[session.getLength()]);
        }
        int n = Math.min(data.length, session.getLength() - offset);
        System.arraycopy(data, 0, session.getBuffer(), offset, n);
        session.setOffset(offset + n);
        if (session.getOffset() < session.getLength()) {
            return;
        }
        session.setOffset(0);
        byte[] frame = session.getBuffer();
        if (!FrameBuilder.check(frame)) {
            LogHelper.LogD(TAG, "check failed, frame dropped: " + HexFormatter.format(frame));
            return;
        }
        FrameParser parser = new FrameParser(HexFormatter.format(frame));
        String channel = parser.getCommand();
        byte[] payload = parser.getPayload() == null ? new byte[0] : HexFormatter.parse(parser.getPayload());
        if (channelHandler != null) {
            channelHandler.dispatch(channel, payload);
        } else {
            handler.post(new ChannelReceiveTask(this, channel, payload));
        }
    }
}
