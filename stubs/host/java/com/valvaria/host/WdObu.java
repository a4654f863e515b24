// Stand-in for a WD OBU reader (a device; names WDR*, driven by WDROBU over com.ixmelia.blereader,
// and GV_*/SD_*, whose JinYiOBU SDK stand-in speaks WD too): service fee9, write
// d44bc439-..-129600, notify ..129601. The phone writes NAD | LEN (2, BE) | APDU | XOR in 20-byte
// pieces and gets NAD | LEN | R-APDU | XOR back in 20-byte notifications. The reader answers its own
// commands 0012000000 (reset, the connect probe) and 0019000000 (handshake) with 9000; 80 17 (the
// serial number) goes to the ESAM, everything else to the card.
package com.valvaria.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.valvaria.comm.trade.DataUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class WdObu extends ObuStandIn {
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    public WdObu(String name, EtcCard card, String address) {
        super(name, card, address);
    }

    @Override
    protected BluetoothGattService buildService() {
        return service("0000fee9-0000-1000-8000-00805f9b34fb", "d44bc439-abfd-45a2-b575-925416129600",
                "d44bc439-abfd-45a2-b575-925416129601", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    @Override
    protected void onWrite(byte[] chunk) {
        frame.write(chunk, 0, chunk.length);
        byte[] f = frame.toByteArray();
        if (f.length < 3 || f.length < ((f[1] & 0xFF) << 8 | f[2] & 0xFF) + 4) {
            return;
        }
        frame.reset();
        byte[] apdu = Arrays.copyOfRange(f, 3, f.length - 1);
        byte[] r;
        if (apdu.length == 5 && apdu[0] == 0 && (apdu[1] == 0x12 || apdu[1] == 0x19)) {
            r = new byte[] { (byte) 0x90, 0 };
        } else if (apdu.length > 1 && apdu[0] == (byte) 0x80 && apdu[1] == 0x17) {
            r = toEsam(apdu);
        } else {
            r = toCard(apdu);
        }
        if (r == null) {
            return;
        }
        byte[] out = new byte[r.length + 4];
        out[0] = f[0];
        out[1] = (byte) (r.length >> 8);
        out[2] = (byte) r.length;
        System.arraycopy(r, 0, out, 3, r.length);
        out[out.length - 1] = DataUtil.bcc(out, 0, out.length - 1);
        notifySplit(out);
    }
}
