package com.altator.development.blesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;

import com.altator.development.blesdk.callback.BluetoothObuCallback;
import com.altator.development.blesdk.main.ArtcBleManager;
import com.altator.development.blesdk.main.ArtcSendData;
import com.altator.development.blesdk.tool.ArtcDataHelper;
import com.altator.development.blesdk.tool.ArtcValueManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Artc (ArtsOBU): C2 request packets cut into GATT writes, and B2 replies joined from notifications. */
public class ArtcFramingTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void longApduBecomesTwoBccPacketsInTwentyByteWrites() {
        byte[] apdu = new byte[126];
        Arrays.fill(apdu, (byte) 0x5A);
        ArrayList<String> cmds = new ArrayList<>();
        cmds.add(ArtcDataHelper.bytesToHexString(apdu));
        // TLV of 128 bytes: its length takes the long form 81 80
        byte[] area = ArtcSendData.C2SendData(1, ArtcSendData.getTLVcmd(cmds));
        assertEquals("c2018300808180017e", ArtcDataHelper.bytesToHexString(Arrays.copyOf(area, 9)));

        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        List<Integer> sizes = new ArrayList<>();
        for (byte[] write : ArtcSendData.getSendDataList(area)) {
            sizes.add(write.length);
            wire.write(write, 0, write.length);
        }
        assertEquals(Arrays.asList(20, 20, 20, 20, 19, 20, 20, 4), sizes);
        byte[] w = wire.toByteArray();
        // packet = 33 | index (0x80 + count - 1 first, then down to 0) | len | data | XOR of index..data
        assertArrayEquals(new byte[] {0x33, (byte) 0x81, 95}, Arrays.copyOf(w, 3));
        assertArrayEquals(Arrays.copyOf(area, 95), Arrays.copyOfRange(w, 3, 98));
        assertEquals(xor(w, 1, 98), w[98]);
        assertArrayEquals(new byte[] {0x33, 0x00, 40}, Arrays.copyOfRange(w, 99, 102));
        assertArrayEquals(Arrays.copyOfRange(area, 95, 135), Arrays.copyOfRange(w, 102, 142));
        assertEquals(xor(w, 100, 142), w[142]);
    }

    @Test
    public void replySplitOverNotificationsIsJoinedAndBadBccRefused() {
        ArtcBleManager.mObuCallback = recorder;
        ArtcValueManager manager = ArtcValueManager.shareValueManager();
        manager.reloadManager();
        byte[] packet = ArtcDataHelper.hexStringToBytes("33800bb20001060081040102900028");
        manager.handleValue(Arrays.copyOf(packet, 8));
        manager.handleValue(Arrays.copyOfRange(packet, 8, 15));
        assertEquals(Arrays.asList("receive 01 01029000"), events);

        events.clear();
        packet[14] ^= 1;
        manager.handleValue(Arrays.copyOf(packet, 8));
        manager.handleValue(Arrays.copyOfRange(packet, 8, 15));
        assertEquals(Arrays.asList("error BCC校验结果不一致"), events);
    }

    private static byte xor(byte[] b, int from, int to) {
        byte x = 0;
        for (int i = from; i < to; i++) {
            x ^= b[i];
        }
        return x;
    }

    private final BluetoothObuCallback recorder = new BluetoothObuCallback() {
        public void onScanNewDeviec(BluetoothDevice bluetoothDevice) { }
        public void onScanFinish() { }
        public void onConnectTimeout() { events.add("connectTimeout"); }
        public void onConnectSuccess() { events.add("connected"); }
        public void onDisconnect() { events.add("disconnect"); }
        public void onTransferTimeout() { events.add("transferTimeout"); }
        public void onReceiveObuCmd(String channel, String hex) { events.add("receive " + channel + " " + hex); }
        public void onManufacturerCmd(String signal, String hex) { events.add("manufacturer " + signal); }
        public void onError(String tag, String msg) { events.add("error " + msg); }
    };
}
