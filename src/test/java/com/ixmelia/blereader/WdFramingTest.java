package com.ixmelia.blereader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.ixmelia.blereader.service.BluetoothObuCallback;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * WD (WDROBU over BleReader): NAD | LEN (2, big-endian) | APDU | XOR, written in 20-byte pieces;
 * the reply, same layout, is joined from notifications up to LEN + 4 bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class WdFramingTest {

    private final List<byte[]> writes = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private BluetoothGattCallback app;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    @Test
    public void probeAndLongCommandAreFramedAndLongReplyIsJoined() throws Exception {
        BleReader reader = new BleReader(recorder);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        reader.OpenReader(RuntimeEnvironment.getApplication(), device, 10000);
        connect(device);

        // connect probe 0012000000 on NAD 15, answered 9000 in two notifications
        waitFor(() -> writes.size() == 1);
        assertEquals("150005001200000002", UtilTool.bytes2HEX(writes.get(0)));
        notifyApp("150002");
        notifyApp("900087");
        waitFor(() -> events.contains("connected"));

        byte[] apdu = new byte[35];
        Arrays.fill(apdu, (byte) 0x11);
        byte[] rsp = new byte[300];
        int[] rspLen = {300};
        int[] sw = new int[1];
        Thread send = new Thread(() -> sw[0] = reader.SendApdu(apdu, apdu.length, rsp, rspLen));
        send.start();
        waitFor(() -> writes.size() == 3);
        assertEquals(Arrays.asList(20, 19), Arrays.asList(writes.get(1).length, writes.get(2).length));
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        wire.write(writes.get(1));
        wire.write(writes.get(2));
        byte[] w = wire.toByteArray();
        assertArrayEquals(new byte[] {0x15, 0x00, 35}, Arrays.copyOf(w, 3));
        assertArrayEquals(apdu, Arrays.copyOfRange(w, 3, 38));
        assertEquals(UtilTool.calXor(w, 39), w[38]);

        // a 130-byte answer + 9000: LEN 0x0084, sent as 20-byte notifications
        byte[] reply = new byte[136];
        reply[0] = 0x15;
        reply[2] = (byte) 0x84;
        Arrays.fill(reply, 3, 133, (byte) 0x42);
        reply[133] = (byte) 0x90;
        reply[135] = UtilTool.calXor(reply, 136);
        for (int i = 0; i < reply.length; i += 20) {
            notifyApp(UtilTool.bytes2HEX(reply, i, Math.min(20, reply.length - i)));
        }
        send.join(5000);
        assertEquals(0x9000, sw[0]);
        assertEquals(130, rspLen[0]);
        assertArrayEquals(Arrays.copyOfRange(reply, 3, 133), Arrays.copyOf(rsp, 130));

        // a 256-byte command: LEN 0x0100, in 13 pieces; answered 9000
        byte[] full = new byte[256];
        Thread sendFull = new Thread(() -> sw[0] = reader.SendApdu(full, full.length, rsp, rspLen));
        sendFull.start();
        waitFor(() -> writes.size() == 16);
        assertArrayEquals(new byte[] {0x15, 0x01, 0x00}, Arrays.copyOf(writes.get(3), 3));
        notifyApp("150002");
        notifyApp("900087");
        sendFull.join(5000);
        assertEquals(0x9000, sw[0]);
    }

    private void connect(BluetoothDevice device) {
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Constants.SRV_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(Constants.CHR_WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(UUID.fromString(Constants.CHR_READ_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                writes.add(c.getValue().clone());
                app.onCharacteristicWrite(g, c, status);
            }
        });
        shadow.notifyConnection(device.getAddress());
    }

    private void notifyApp(String hex) {
        notify.setValue(UtilTool.string2Bytes(hex));
        app.onCharacteristicChanged(gatt, notify);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    private final BluetoothObuCallback recorder = new BluetoothObuCallback() {
        public void onConnectSuccess() { events.add("connected"); }
        public void onConnectTimeout() { events.add("connectTimeout"); }
        public void onDisconnect() { events.add("disconnect"); }
        public void onTransferTimeout() { events.add("transferTimeout"); }
        public void onReceiveObuCmd(String channel, String data) { events.add("receive " + data); }
        public void onError(String error, String reason) { events.add("error " + error); }
    };
}
