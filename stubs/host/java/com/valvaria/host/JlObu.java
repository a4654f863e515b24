// Stand-in for a JL OBU reader (a device; names JULI*, JL*, YXY* in any case, driven by JLOBU over
// etc.obu.service.OBUManager): service fee9 with a write and a notify characteristic. Every write and
// every notification is one frame 24 | id | seq | count | len | flag | XOR(id..flag), at most 20
// bytes; a message is the flags of frames 0..count-1 joined, each non-final phone frame is ACKed with
// a frame of count and length 00. Messages: handshake 0000.. (answered by such a frame: the old
// protocol), A001 LL APDU to the card, A002 LL APDU to the ESAM (answer B0 00 LL R-APDU), A3 the
// serial number (answer B3 00 00 L serial 00 name, in ASCII). Frames from the reader take the ids
// B0..B7 in turn, so two in a row never share one.
package com.valvaria.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.valvaria.comm.trade.DataUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class JlObu extends ObuStandIn {
    private final StringBuilder message = new StringBuilder();
    private byte[] last = new byte[0];
    private int id;

    public JlObu(String name, EtcCard card, String address) {
        super(name, card, address);
    }

    @Override
    protected BluetoothGattService buildService() {
        return service("0000fee9-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb",
                "0000ff02-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    @Override
    protected void onWrite(byte[] f) {
        // The phone's ACK of a frame of ours (count 00) needs nothing.
        if (f.length < 6 || f[0] != 0x24 || f[3] == 0) {
            return;
        }
        int seq = f[2] & 0xFF, count = f[3] & 0xFF, len = f[4] & 0xFF;
        if (f.length != len + 6 || DataUtil.bcc(f, 1, len + 4) != f[len + 5]) {
            return;
        }
        // A frame sent again before our ACK or answer came: ACK it again, answer nothing twice.
        if (Arrays.equals(f, last)) {
            if (seq + 1 < count) {
                send(new byte[0], 0, 0);
            }
            return;
        }
        last = f;
        if (seq == 0) {
            message.setLength(0);
        }
        message.append(DataUtil.bytesToHexString(f, 5, len));
        if (seq + 1 < count) {
            send(new byte[0], 0, 0);
            return;
        }
        String m = message.toString();
        if (m.startsWith("0000")) {
            send(new byte[0], 0, 0);
        } else if (m.startsWith("A001") || m.startsWith("A002")) {
            byte[] apdu = DataUtil.hexStringToBytes(m.substring(6));
            byte[] r = m.startsWith("A001") ? toCard(apdu) : toEsam(apdu);
            if (r != null) {
                answer(DataUtil.concat(new byte[] { (byte) 0xB0, 0, (byte) r.length }, r));
            }
        } else if (m.equals("A3") && answering()) {
            byte[] serial = card.esam.serialNumber().getBytes(StandardCharsets.US_ASCII);
            byte[] label = name.getBytes(StandardCharsets.US_ASCII);
            byte[] flag = new byte[5 + serial.length + label.length];
            flag[0] = (byte) 0xB3;
            flag[3] = (byte) serial.length;
            System.arraycopy(serial, 0, flag, 4, serial.length);
            System.arraycopy(label, 0, flag, 5 + serial.length, label.length);
            answer(flag);
        }
    }

    /** A reply flag in frames of up to 14 flag bytes, one notification each. */
    private void answer(byte[] flag) {
        int count = (flag.length + 13) / 14;
        for (int i = 0; i < count; i++) {
            send(Arrays.copyOfRange(flag, i * 14, Math.min(flag.length, i * 14 + 14)), i, count);
        }
    }

    private void send(byte[] part, int seq, int count) {
        byte[] f = new byte[part.length + 6];
        f[0] = 0x24;
        f[1] = (byte) (0xB0 + id);
        id = (id + 1) % 8;
        f[2] = (byte) seq;
        f[3] = (byte) count;
        f[4] = (byte) part.length;
        System.arraycopy(part, 0, f, 5, part.length);
        f[f.length - 1] = DataUtil.bcc(f, 1, f.length - 2);
        notifyPhone(f);
    }
}
