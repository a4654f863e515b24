// Stand-in for a CG OBU reader (a device; names CG* and 0000002015, driven by ChengGuOBU over
// com.dratetia.newbluetoothapi.BluetoothObuHandler): service ff00 with a write (ff01) and a notify
// (ff02) characteristic. Each message either way is one frame STX 02 | LEN (2, BE: type, command and
// data) | type | command | data | BCC (XOR of LEN..data) | ETX 03 as the SDK's FrameBuilder makes and
// checks it, cut into 20-byte pieces; the phone's frames have type 01, the reader's type 02.
// Commands: 80 (high speed) is answered on 81, d1 (link control; 00 is the power-down notice) on c1,
// both with 00; a3 carries 01 | LL | APDU and is answered on b3 with 00 (status) | 01 | LL | R-APDU.
// 80 17 (the serial number) goes to the ESAM, every other APDU to the card. A frame that fails its
// check, or an APDU the silent card leaves unanswered, gets no answer.
package com.valvaria.host;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dratetia.obu.frame.FrameBuilder;
import com.valvaria.comm.trade.DataUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class CgObu extends ObuStandIn {
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();

    public CgObu(String name, EtcCard card, String address) {
        super(name, card, address);
    }

    @Override
    protected BluetoothGattService buildService() {
        return service("0000ff00-0000-1000-8000-00805f9b34fb", "0000ff01-0000-1000-8000-00805f9b34fb",
                "0000ff02-0000-1000-8000-00805f9b34fb", BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    @Override
    protected void onWrite(byte[] chunk) {
        if (frame.size() == 0 && (chunk.length < 3 || chunk[0] != FrameBuilder.STX)) {
            return;
        }
        frame.write(chunk, 0, chunk.length);
        byte[] f = frame.toByteArray();
        if (f.length < FrameBuilder.frameLength(f)) {
            return;
        }
        frame.reset();
        if (f.length != FrameBuilder.frameLength(f) || !FrameBuilder.check(f)) {
            return;
        }
        int command = f[4] & 0xFF;
        byte[] data = Arrays.copyOfRange(f, 5, f.length - 2);
        if (command == 0x80) {
            answer(0x81, new byte[1]);
        } else if (command == 0xD1) {
            if (data.length == 1 && data[0] == 0) {
                powerDownNotice();
            }
            answer(0xC1, new byte[1]);
        } else if (command == 0xA3 && data.length > 2 && data[0] == 1) {
            byte[] apdu = Arrays.copyOfRange(data, 2, 2 + (data[1] & 0xFF));
            byte[] r = apdu.length > 1 && apdu[0] == (byte) 0x80 && apdu[1] == 0x17 ? toEsam(apdu) : toCard(apdu);
            if (r != null) {
                answer(0xB3, DataUtil.concat(new byte[] { 0, 1, (byte) r.length }, r));
            }
        }
    }

    /** A frame of the reader's type (02) on that command, in 20-byte notifications. */
    private void answer(int command, byte[] data) {
        notifySplit(FrameBuilder.build(0x02, command, data));
    }
}
