package com.valvaria.device;

import static org.junit.Assert.assertEquals;

import com.valvaria.comm.device.DeviceListener;
import com.valvaria.comm.trade.DataUtil;
import com.valvaria.host.ObuStandIn;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JLOBUTest extends ObuReadCase {
    public JLOBUTest() {
        super("JL-0001", JLOBU.class);
    }

    /** An APDU of 128 bytes or more (length byte 0x80 and up) reaches the card, and the SDK takes the next one. */
    @Test
    public void longApduThenAnother() {
        OBUDevice device = OBUDevice.CreateOBUDevice(RuntimeEnvironment.getApplication(), obu.device().getName());
        device.SetDevice(obu.device());
        AtomicBoolean up = new AtomicBoolean();
        device.setDeviceListener(new DeviceListener() {
            public void OnError(String error) {
            }

            public void OnExecuteFinish(byte[] response) {
            }

            public void OnDisConnect() {
            }

            public void OnConnect() {
                up.set(true);
            }
        });
        device.LinkTo();
        ObuStandIn.runUntil(up::get, 15000);
        // UPDATE BINARY with 128 bytes of data, which the card doesn't know: 6D00
        byte[] longApdu = new byte[133];
        longApdu[1] = (byte) 0xD6;
        longApdu[4] = (byte) 128;
        AtomicReference<String> replies = new AtomicReference<>();
        new Thread(() -> replies.set(DataUtil.bytesToHexString(device.ExecuteCommand(longApdu, true)) + ","
                + DataUtil.bytesToHexString(device.ExecuteCommand(new byte[] { 0, (byte) 0xD6, 0, 0, 1, 0 }, true)))).start();
        ObuStandIn.runUntil(() -> replies.get() != null, 20000);
        assertEquals("6D00,6D00", replies.get().toUpperCase());
        device.DisLink();
        ObuStandIn.runUntil(obu::poweredDown, 5000);
    }
}
