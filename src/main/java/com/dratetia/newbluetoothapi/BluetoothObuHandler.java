package com.dratetia.newbluetoothapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dratetia.ble.callback.BleGattCallback;
import com.dratetia.ble.callback.BleGattListener;
import com.dratetia.ble.callback.ConnectCallback;
import com.dratetia.ble.callback.DataReceiver;
import com.dratetia.ble.callback.GattChannelHandler;
import com.dratetia.ble.session.GattSessionManager;
import com.dratetia.ble.util.HexFormatter;
import com.dratetia.common_.log.LogHelper;
import com.dratetia.obu.frame.FrameBuilder;
import com.dratetia.obu.frame.GattSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The ChengGu OBU SDK entry: one link at a time. Everything runs on the SDK's worker thread, where
 * the callbacks are called too. A command is a frame (FrameBuilder) whose command byte is the
 * channel ("80", "d1", "a3"), written in 20-byte pieces, each after the previous one completed.
 * The reply frame comes back on its own channel ("81", "c1", "b3"). The reader's service is the
 * first one holding a writable and a notifying characteristic.
 */
public class BluetoothObuHandler extends BleGattListener {

    private static final String TAG = "BluetoothObuHandler";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int WRITE_LIMIT = 20;
    private static final int SEND_TIMEOUT_MS = 5000;
    /** GattSession mode while a command waits for its reply. */
    private static final int MODE_WAIT_REPLY = 1;

    private static BluetoothObuHandler instance;

    private Context context;
    private BluetoothObuCallback callback;
    private Handler worker;
    private BleGattCallback gattCallback;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    private boolean connected;
    private String sendChannel;
    private String sendData;
    private final Set<String> scanned = new HashSet<>();

    public static synchronized BluetoothObuHandler getInstance() {
        if (instance == null) {
            instance = new BluetoothObuHandler();
        }
        return instance;
    }

    private BluetoothObuHandler() {
    }

    public void initializeObu(Context context, BluetoothObuCallback callback) {
        this.context = context;
        this.callback = callback;
        if (worker == null) {
            HandlerThread thread = new HandlerThread("ObuWorker");
            thread.start();
            worker = new Handler(thread.getLooper());
            gattCallback = new BleGattCallback(worker);
            gattCallback.setChannelHandler(new GattChannelHandler(thread.getLooper()));
        }
        GattSessionManager.getInstance().setListener(this);
    }

    /**
     * Scans for timeoutMs, reporting each named device once. connectToObu ends the scan.
     */
    public void startScan(final int timeoutMs) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null || !adapter.isEnabled()) {
                    callback.onError("startScan", "Bluetooth is off");
                    return;
                }
                scanned.clear();
                adapter.startLeScan(scanCallback);
                worker.postDelayed(scanTimeout, timeoutMs);
            }
        });
    }

    /**
     * Starts connecting; false only without a device. onConnect or onConnectTimeout follows.
     */
    public boolean connectToObu(final BluetoothDevice device, final int timeoutMs) {
        if (device == null) {
            return false;
        }
        worker.post(new Runnable() {
            @Override
            public void run() {
                stopScan();
                close();
                GattSession session = new GattSession();
                session.setLimit(WRITE_LIMIT);
                session.setCallback(connectCallback);
                session.setListener(replyReceiver);
                GattSessionManager.getInstance().setSession(session);
                gatt = device.connectGatt(context, false, gattCallback);
                worker.postDelayed(connectTimeout, timeoutMs);
            }
        });
        return true;
    }

    public void sendObuCmd(String channel, String data) {
        sendObuCmd(channel, data, 1, SEND_TIMEOUT_MS);
    }

    /**
     * Sends data (hex) on channel, resending the frame when no reply came within timeoutMs, up to
     * attempts sends in all; then onSendTimeout.
     */
    public void sendObuCmd(final String channel, final String data, final int attempts, final int timeoutMs) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                GattSession session = GattSessionManager.getInstance().getSession();
                if (!connected || session == null) {
                    callback.onError(channel, "not connected");
                    return;
                }
                byte[] frame = FrameBuilder.build(FrameBuilder.TYPE_REQUEST, Integer.parseInt(channel, 16),
                        HexFormatter.parse(data));
                List<byte[]> items = new ArrayList<>();
                for (int i = 0; i < frame.length; i += session.getLimit()) {
                    items.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + session.getLimit())));
                }
                worker.removeCallbacks(replyTimeout);
                sendChannel = channel;
                sendData = data;
                session.setItems(items);
                session.setRetries(attempts);
                session.setTimeout(timeoutMs);
                session.setCount(0);
                sendFrame(session);
            }
        });
    }

    public void disconnectObu() {
        worker.post(new Runnable() {
            @Override
            public void run() {
                if (gatt != null) {
                    gatt.disconnect();
                }
            }
        });
    }

    private void sendFrame(GattSession session) {
        session.setCount(session.getCount() + 1);
        session.setIndex(0);
        session.setMode(MODE_WAIT_REPLY);
        writeNext(session);
    }

    /**
     * Writes the next piece; after the last one the reply wait starts.
     */
    private void writeNext(GattSession session) {
        if (session.getIndex() >= session.getItems().size()) {
            worker.postDelayed(replyTimeout, session.getTimeout());
            return;
        }
        writeChar.setValue((byte[]) session.getItems().get(session.getIndex()));
        session.setIndex(session.getIndex() + 1);
        if (!gatt.writeCharacteristic(writeChar)) {
            session.setMode(0);
            callback.onError(sendChannel, "write failed");
        }
    }

    private void stopScan() {
        worker.removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            adapter.stopLeScan(scanCallback);
        }
    }

    private void close() {
        worker.removeCallbacks(connectTimeout);
        worker.removeCallbacks(replyTimeout);
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
        writeChar = null;
        connected = false;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int state) {
        if (g != gatt) {
            return;
        }
        if (state == BluetoothProfile.STATE_CONNECTED) {
            g.discoverServices();
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            boolean wasConnected = connected;
            close();
            if (wasConnected) {
                connectCallback.onDisconnect();
            } else {
                connectCallback.onError("link failed");
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        if (g != gatt) {
            return;
        }
        BluetoothGattCharacteristic write = null;
        BluetoothGattCharacteristic notify = null;
        for (BluetoothGattService service : g.getServices()) {
            write = null;
            notify = null;
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int p = c.getProperties();
                if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    write = c;
                }
                if (notify == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    notify = c;
                }
            }
            if (write != null && notify != null) {
                break;
            }
        }
        if (status != BluetoothGatt.GATT_SUCCESS || write == null || notify == null) {
            close();
            connectCallback.onError("no OBU service");
            return;
        }
        writeChar = write;
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD);
        if (cccd == null) {
            linkUp();
            return;
        }
        boolean indicate = (notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
        cccd.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        g.writeDescriptor(cccd);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        if (g == gatt && !connected) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                close();
                connectCallback.onError("notify setup failed");
                return;
            }
            linkUp();
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        GattSession session = GattSessionManager.getInstance().getSession();
        if (g == gatt && session != null && session.getMode() == MODE_WAIT_REPLY) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeNext(session);
            } else {
                session.setMode(0);
                callback.onError(sendChannel, "write failed");
            }
        }
    }

    @Override
    public boolean onChannelData(String channel, byte[] data) {
        callback.onReceiveObuCmd(channel, HexFormatter.format(data));
        return true;
    }

    private void linkUp() {
        worker.removeCallbacks(connectTimeout);
        connected = true;
        connectCallback.onConnect();
    }

    /** Ends the wait of the command in flight; the listener still gets the reply. */
    private final DataReceiver replyReceiver = new DataReceiver() {
        @Override
        public boolean onRecv(String channel, byte[] data) {
            GattSession session = GattSessionManager.getInstance().getSession();
            if (session != null) {
                session.setMode(0);
            }
            worker.removeCallbacks(replyTimeout);
            return false;
        }
    };

    private final ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnect() {
            callback.onConnect();
        }

        @Override
        public void onDisconnect() {
            callback.onDisconnect();
        }

        @Override
        public void onError(String error) {
            callback.onError("connect", error);
        }

        @Override
        public void onTimeout() {
            callback.onConnectTimeout();
        }
    };

    private final Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            close();
            connectCallback.onTimeout();
        }
    };

    private final Runnable replyTimeout = new Runnable() {
        @Override
        public void run() {
            GattSession session = GattSessionManager.getInstance().getSession();
            if (session == null || session.getMode() != MODE_WAIT_REPLY) {
                return;
            }
            if (session.getCount() < session.getRetries()) {
                LogHelper.LogD(TAG, "no reply, resending on " + sendChannel);
                sendFrame(session);
            } else {
                session.setMode(0);
                callback.onSendTimeout(sendChannel, sendData);
            }
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
            if (scanned.isEmpty()) {
                callback.onScanTimeout();
            }
        }
    };

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            worker.post(new Runnable() {
                @Override
                public void run() {
                    if (device.getName() != null && scanned.add(device.getAddress())) {
                        callback.onScanSuccess(device);
                    }
                }
            });
        }
    };
}
