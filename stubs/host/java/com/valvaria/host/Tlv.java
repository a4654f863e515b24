// Part of the ETC backend replacement (EtcBackend): one TLV node of Comm's frames. A tag byte, a
// length byte (or FF and two big-endian bytes from 0xFF up) and the value; a container's value is
// its children's encoding.
package com.valvaria.host;

import com.valvaria.comm.trade.DataUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Tlv {
    final byte tag;
    final byte[] value;

    Tlv(int tag, byte[] value) {
        this.tag = (byte) tag;
        this.value = value;
    }

    static Tlv str(int tag, String s) {
        return new Tlv(tag, (s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }

    static Tlv num(int tag, int v) {
        return new Tlv(tag, DataUtil.intToBytes(v));
    }

    static Tlv lng(int tag, long v) {
        return new Tlv(tag, DataUtil.longToBytes(v));
    }

    static Tlv b(int tag, int v) {
        return new Tlv(tag, new byte[] { (byte) v });
    }

    static Tlv hex(int tag, String hex) {
        return new Tlv(tag, DataUtil.hexStringToBytes(hex));
    }

    static Tlv nest(int tag, List<Tlv> children) {
        return new Tlv(tag, encode(children));
    }

    String str() {
        return new String(value, StandardCharsets.UTF_8);
    }

    String str(Charset cs) {
        return new String(value, cs);
    }

    int num() {
        return value.length == 0 ? 0 : DataUtil.bytesToInt(value);
    }

    long lng() {
        return DataUtil.bytesToLong(value);
    }

    List<Tlv> children() {
        return parse(value, 0);
    }

    static byte[] encode(List<Tlv> list) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Tlv t : list) {
            out.write(t.tag);
            if (t.value.length < 0xFF) {
                out.write(t.value.length);
            } else {
                out.write(0xFF);
                out.write(t.value.length >> 8);
                out.write(t.value.length);
            }
            out.write(t.value, 0, t.value.length);
        }
        return out.toByteArray();
    }

    /** Every node as raw bytes; throws IllegalArgumentException when the data runs short. */
    static List<Tlv> parse(byte[] data, int pos) {
        List<Tlv> list = new ArrayList<>();
        while (pos < data.length) {
            if (pos + 2 > data.length) {
                throw new IllegalArgumentException("TLV header past the end");
            }
            int tag = data[pos++];
            int len = data[pos++] & 0xFF;
            if (len == 0xFF) {
                if (pos + 2 > data.length) {
                    throw new IllegalArgumentException("TLV length past the end");
                }
                len = DataUtil.bytesToInt(data, pos, 2);
                pos += 2;
            }
            if (pos + len > data.length) {
                throw new IllegalArgumentException("TLV value past the end");
            }
            list.add(new Tlv(tag, Arrays.copyOfRange(data, pos, pos + len)));
            pos += len;
        }
        return list;
    }

    /** The first node with the tag, or null. */
    static Tlv find(List<Tlv> list, int tag) {
        for (Tlv t : list) {
            if (t.tag == (byte) tag) {
                return t;
            }
        }
        return null;
    }
}
