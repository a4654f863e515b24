package com.ixmelia.blereader;

/**
 * Byte helpers for the reader frames.
 */
public class UtilTool {

    public static String bytes2HEX(byte[] data) {
        return bytes2HEX(data, 0, data.length);
    }

    /**
     * Upper-case hex of data[offset .. offset+len).
     */
    public static String bytes2HEX(byte[] data, int offset, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = offset; i < offset + len; i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] string2Bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * The unsigned big-endian 16-bit value at data[offset], data[offset+1].
     */
    public static int bytes2shortBE(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    /**
     * XOR of the first len-1 bytes: the check byte of a frame whose last slot, data[len-1], is the
     * check byte itself.
     */
    public static byte calXor(byte[] data, int len) {
        byte x = 0;
        for (int i = 0; i < len - 1; i++) {
            x ^= data[i];
        }
        return x;
    }
}
