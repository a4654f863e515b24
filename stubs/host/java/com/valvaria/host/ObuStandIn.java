// Stand-in for a Bluetooth OBU reader (a device), for runs under Robolectric's Bluetooth shadows: a
// named BluetoothDevice whose GATT connections it serves (a connection interceptor, a callback proxy
// that sees every write, every callback and notification delivered on a "radio" thread of its own),
// advertising itself to every LE scan while one runs. The SDK's framing lives in the subclasses
// (ArtcObu, CgObu, JlObu, WdObu); the APDUs they unwrap go to the EtcCard in the reader or to its Esam.
package com.valvaria.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public abstract class ObuStandIn implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static int count;

    public final String name;
    public final EtcCard card;
    private final BluetoothDevice device;
    private final Set<BluetoothAdapter> adapters = new LinkedHashSet<>();
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "obu-radio");
        t.setDaemon(true);
        return t;
    });
    private final byte[] advertisement;
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    private volatile boolean answering = true;
    private volatile boolean takingWrites = true;
    private volatile int dropStatus = BluetoothGatt.GATT_SUCCESS;
    private volatile boolean linked;
    private volatile boolean powerDownNotice;
    /** The characteristic the reader notifies (or indicates) on; buildService sets it. */
    protected BluetoothGattCharacteristic notifyChar;

    /**
     * The stand-in whose SDK OBUDevice.CreateOBUDevice picks for this name: Artc* (ArtsOBU), CG* and
     * 0000002015 (ChengGuOBU), JULI*, JL*, YXY* in any case (JLOBU), WDR* (WDROBU), GV_* and SD_*
     * (JinYiOBU, whose SDK speaks WD).
     */
    public static ObuStandIn forName(String name, EtcCard card) {
        return forName(name, card, null);
    }

    /** The same, at this Bluetooth address (e.g. one on the ETC backend's whitelist); null picks one. */
    public static ObuStandIn forName(String name, EtcCard card, String address) {
        String upper = name.toUpperCase();
        if (name.startsWith("Artc")) {
            return new ArtcObu(name, card, address);
        }
        if (name.startsWith("CG") || name.equals("0000002015")) {
            return new CgObu(name, card, address);
        }
        if (upper.startsWith("JULI") || upper.startsWith("JL") || upper.startsWith("YXY")) {
            return new JlObu(name, card, address);
        }
        if (name.startsWith("WDR") || name.startsWith("GV_") || name.startsWith("SD_")) {
            return new WdObu(name, card, address);
        }
        throw new IllegalArgumentException("no OBU SDK takes the name " + name);
    }

    protected ObuStandIn(String name, EtcCard card, String address) {
        this.name = name;
        this.card = card;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapters.add(adapter);
        adapters.add(((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter());
        synchronized (ObuStandIn.class) {
            count++;
            device = adapter.getRemoteDevice(address != null ? address : String.format("0B:0B:00:00:00:%02X", count & 0xFF));
        }
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
        // Advertising data: the complete local name (AD type 09).
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        advertisement = new byte[n.length + 2];
        advertisement[0] = (byte) (n.length + 1);
        advertisement[1] = 0x09;
        System.arraycopy(n, 0, advertisement, 2, n.length);
        radio.scheduleWithFixedDelay(() -> {
            try {
                advertise();
            } catch (RuntimeException e) {
                // the scan set changed under us; the next round sees it
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }

    /** The reader as the phone sees it: named, connectable, found by LE scans. */
    public BluetoothDevice device() {
        return device;
    }

    /**
     * false: the card and the ESAM stop answering (a card gone quiet); the reader still answers its
     * own commands (handshake, connect probe), so exchanges with the card time out in the SDK.
     */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /**
     * false: the reader answers every write of the phone (its CCCD included) with a failure status
     * and takes none of them (a link that drops what is written).
     */
    public void setTakingWrites(boolean takingWrites) {
        this.takingWrites = takingWrites;
    }

    /**
     * The reader goes out of reach: the link the phone has drops with status (8: the link timed
     * out), and every later connect fails with it.
     */
    public void drop(int status) {
        dropStatus = status;
        onRadio(() -> {
            BluetoothGatt g = gatt;
            if (g != null && shadowOf(g).isConnected()) {
                linkDown(g);
            }
        });
    }

    /** true once the phone gave the power-down notice or the GATT link it had went down. */
    public boolean poweredDown() {
        BluetoothGatt g = gatt;
        return powerDownNotice || linked && g != null && !shadowOf(g).isConnected();
    }

    /** Stops advertising and the radio thread. */
    public void close() {
        radio.shutdownNow();
    }

    /**
     * Runs the main looper (and the fake clock, 20 ms a step, about as fast as real time, which the
     * SDKs' own timers use) until done holds; fails after timeoutMs of real time.
     */
    public static void runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The reader's GATT service; sets notifyChar, which gets a CCCD (2902). */
    protected abstract BluetoothGattService buildService();

    /** One write the phone made on the reader, in order. */
    protected abstract void onWrite(byte[] chunk);

    /** A service with a write characteristic and notifyChar (notifyProperty, with a CCCD). */
    protected BluetoothGattService service(String uuid, String writeUuid, String notifyUuid, int notifyProperty) {
        BluetoothGattService s = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(writeUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyChar = new BluetoothGattCharacteristic(UUID.fromString(notifyUuid), notifyProperty,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(notifyChar);
        return s;
    }

    protected boolean answering() {
        return answering;
    }

    /** The card's R-APDU, or null while the card is silent. */
    protected byte[] toCard(byte[] apdu) {
        return answering ? card.transceive(apdu) : null;
    }

    /** The ESAM's R-APDU, or null while the card is silent. */
    protected byte[] toEsam(byte[] apdu) {
        return answering ? card.esam.transceive(apdu) : null;
    }

    /** The phone's power-down notice (a frame, not a GATT disconnect). */
    protected void powerDownNotice() {
        powerDownNotice = true;
    }

    /** One notification (or indication) to the phone, after those sent before it. */
    protected void notifyPhone(byte[] value) {
        onRadio(() -> {
            BluetoothGatt g = gatt;
            if (g == null || !shadowOf(g).isConnected()) {
                return;
            }
            notifyChar.setValue(value);
            app.onCharacteristicChanged(g, notifyChar);
        });
    }

    /** A frame cut into 20-byte notifications. */
    protected void notifySplit(byte[] frame) {
        for (int at = 0; at < frame.length; at += 20) {
            notifyPhone(Arrays.copyOfRange(frame, at, Math.min(frame.length, at + 20)));
        }
    }

    @Override
    public void onNewGattConnection(BluetoothGatt g) {
        ShadowBluetoothGatt shadow = shadowOf(g);
        gatt = g;
        app = shadow.getGattCallback();
        shadow.addDiscoverableService(buildService());
        shadow.allowCharacteristicNotification(notifyChar);
        shadow.setGattCallback(proxy);
        // The link comes up (or, after drop, fails) once connectGatt has returned and its caller
        // has noted the gatt.
        new Handler(Looper.getMainLooper()).post(() -> onRadio(() -> {
            if (dropStatus != BluetoothGatt.GATT_SUCCESS) {
                linkDown(g);
                return;
            }
            linked = true;
            shadow.notifyConnection(device.getAddress());
        }));
    }

    /** g goes down (no callback from the shadow) and the app hears dropStatus. */
    private void linkDown(BluetoothGatt g) {
        ShadowBluetoothGatt shadow = shadowOf(g);
        shadow.setGattCallback(null);
        shadow.notifyDisconnection(device.getAddress());
        shadow.setGattCallback(proxy);
        app.onConnectionStateChange(g, dropStatus, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** Sees every write; hands every callback on to the app on the radio thread, in order. */
    private final BluetoothGattCallback proxy = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            onRadio(() -> app.onConnectionStateChange(g, status, state));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onRadio(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            int result = takingWrites ? status : BluetoothGatt.GATT_FAILURE;
            onRadio(() -> app.onDescriptorWrite(g, d, result));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            boolean taken = takingWrites;
            onRadio(() -> {
                app.onCharacteristicWrite(g, c, taken ? status : BluetoothGatt.GATT_FAILURE);
                if (taken) {
                    onWrite(value);
                }
            });
        }
    };

    private void advertise() {
        for (BluetoothAdapter adapter : adapters) {
            List<BluetoothAdapter.LeScanCallback> scans = new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
            for (BluetoothAdapter.LeScanCallback scan : scans) {
                scan.onLeScan(device, -50, advertisement.clone());
            }
        }
    }

    /** Runs r on the radio thread after what is queued there (nothing once closed); a failure is printed. */
    private void onRadio(Runnable r) {
        try {
            radio.execute(() -> {
                try {
                    r.run();
                } catch (RuntimeException | Error e) {
                    e.printStackTrace();
                }
            });
        } catch (RejectedExecutionException closed) {
            // closed: the stand-in hears and answers nothing more
        }
    }
}
