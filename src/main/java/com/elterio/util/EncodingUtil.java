package com.elterio.util;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Hex and text conversions for the OBU frames. Hex text is written in upper case.
 */
public class EncodingUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        return BytesToString(data, 0, data.length);
    }

    /**
     * Hex of data[offset .. offset+len).
     */
    public static String BytesToString(byte[] data, int offset, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = offset; i < offset + len; i++) {
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * One byte as two hex digits; only the low 8 bits count.
     */
    public static String ByteToString(int value) {
        return "" + HEX[(value >> 4) & 0x0F] + HEX[value & 0x0F];
    }

    public static byte[] StringToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        StringToBytes(hex, out);
        return out;
    }

    /**
     * Writes the bytes of hex into out from index 0 and returns their number.
     */
    public static int StringToBytes(String hex, byte[] out) {
        int len = hex.length() / 2;
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return len;
    }

    public static byte[] hex2byte2(String hex) {
        return StringToBytes(hex);
    }

    /**
     * value as upper-case hex, left-padded with zeros to digits characters: (1000, 8) gives
     * "000003E8".
     */
    public static String desToHex(int value, int digits) {
        String hex = Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
        while (hex.length() < digits) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * Left-pads s with zeros to nBytes bytes (2 * nBytes characters): ("1", 1) gives "01".
     */
    public static String addzero(String s, int nBytes) {
        while (s.length() < nBytes * 2) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * Hex to ASCII text: "3132" gives "12".
     */
    public static String asciiToString2(String hex) {
        return new String(StringToBytes(hex), Charset.forName("US-ASCII"));
    }

    /**
     * Card text fields (issuer, plate, owner name, ID number) are GBK in fixed-size fields padded
     * with 00 or FF. Decodes hex from byte offset on; with trimPadding 1 the padding bytes at the
     * end are dropped first.
     */
    public static String HexToAsciiStringSubXXByFlag(String hex, int offset, int trimPadding) {
        byte[] data = StringToBytes(hex);
        int end = data.length;
        if (trimPadding == 1) {
            while (end > offset && (data[end - 1] == 0x00 || data[end - 1] == (byte) 0xFF)) {
                end--;
            }
        }
        return new String(data, offset, end - offset, Charset.forName("GBK"));
    }
}
