// Stand-in for an Artc OBU reader (a device; names Artc*, driven by ArtsOBU over the altator SDK):
// service fee7, write fec7, indications on fec8. The phone writes packets 33 | idx | len | data |
// BCC (idx 0x80+count-1 first, down to 0; BCC the XOR of idx..data) in 20-byte pieces; their data
// joined is a frame: C2 | channel | length (2, LE) | 80 L [81 L] (01 n APDU)... asks the card, CD is
// the power-down notice (no answer). The answer B2 00 channel | length (2, LE) | 81 L (01 m R-APDU)...
// goes back in packets of up to 95 data bytes, each starting a fresh notification.
package com.valvaria.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.valvaria.comm.trade.DataUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class ArtcObu extends ObuStandIn {
    private final ByteArrayOutputStream packet = new ByteArrayOutputStream();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    public ArtcObu(String name, EtcCard card, String address) {
        super(name, card, address);
    }

    @Override
    protected BluetoothGattService buildService() {
        return service("0000fee7-0000-1000-8000-00805f9b34fb", "0000fec7-0000-1000-8000-00805f9b34fb",
                "0000fec8-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_INDICATE);
    }

    @Override
    protected void onWrite(byte[] chunk) {
        if (packet.size() == 0 && chunk[0] != 0x33) {
            return;
        }
        packet.write(chunk, 0, chunk.length);
        byte[] p = packet.toByteArray();
        if (p.length < 3 || p.length < (p[2] & 0xFF) + 4) {
            return;
        }
        packet.reset();
        int idx = p[1] & 0xFF, len = p[2] & 0xFF;
        if (idx >= 0x80) {
            frame.reset();
        }
        if (DataUtil.bcc(p, 1, len + 2) != p[len + 3]) {
            frame.reset();
            return;
        }
        frame.write(p, 3, len);
        if (idx == 0 || idx == 0x80) {
            onFrame(frame.toByteArray());
            frame.reset();
        }
    }

    private void onFrame(byte[] f) {
        if ((f[0] & 0xFF) == 0xCD) {
            powerDownNotice();
            return;
        }
        if ((f[0] & 0xFF) != 0xC2 || f.length < 6 || f[4] != (byte) 0x80) {
            return;
        }
        // 80 L, or 80 8n L..: the long form's n length bytes, low byte first as the SDK writes them.
        int at = 6, end = f.length;
        if ((f[5] & 0x80) != 0) {
            at = 6 + (f[5] & 0x7F);
        }
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        while (at + 2 <= end) {
            int tag = f[at] & 0xFF, n = f[at + 1] & 0xFF;
            byte[] r = toCard(Arrays.copyOfRange(f, at + 2, at + 2 + n));
            if (r == null) {
                return;
            }
            tlv.write(tag);
            tlv.write(r.length);
            tlv.write(r, 0, r.length);
            at += 2 + n;
        }
        byte[] value = tlv.toByteArray();
        byte[] answer = new byte[7 + value.length];
        answer[0] = (byte) 0xB2;
        answer[2] = f[1];
        answer[3] = (byte) (value.length + 2);
        answer[4] = (byte) ((value.length + 2) >> 8);
        answer[5] = (byte) 0x81;
        answer[6] = (byte) value.length;
        System.arraycopy(value, 0, answer, 7, value.length);
        int count = (answer.length + 94) / 95;
        for (int i = 0; i < count; i++) {
            byte[] data = Arrays.copyOfRange(answer, i * 95, Math.min(answer.length, i * 95 + 95));
            byte[] out = new byte[data.length + 4];
            out[0] = 0x33;
            out[1] = (byte) (i == 0 ? 0x80 + count - 1 : count - 1 - i);
            out[2] = (byte) data.length;
            System.arraycopy(data, 0, out, 3, data.length);
            out[out.length - 1] = DataUtil.bcc(out, 1, out.length - 2);
            notifySplit(out);
        }
    }
}
