package com.dratetia.obu.frame;

/**
 * The OBU frame: STX 02 | LEN (2 bytes, big-endian: type + command + data) | type | command | data
 * | BCC | ETX 03. BCC is the XOR of LEN through data. FrameParser reads the same layout from hex.
 */
public class FrameBuilder {

    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;
    /** Type of the frames the phone sends. */
    public static final int TYPE_REQUEST = 0x01;

    public static byte[] build(int type, int command, byte[] data) {
        int len = data.length + 2;
        byte[] frame = new byte[len + 5];
        frame[0] = STX;
        frame[1] = (byte) (len >> 8);
        frame[2] = (byte) len;
        frame[3] = (byte) type;
        frame[4] = (byte) command;
        System.arraycopy(data, 0, frame, 5, data.length);
        frame[frame.length - 2] = bcc(frame);
        frame[frame.length - 1] = ETX;
        return frame;
    }

    /**
     * The whole frame's length, read from its first three bytes.
     */
    public static int frameLength(byte[] head) {
        return (((head[1] & 0xFF) << 8) | (head[2] & 0xFF)) + 5;
    }

    /**
     * True when the frame starts with STX, ends with ETX and its BCC matches.
     */
    public static boolean check(byte[] frame) {
        return frame.length >= 7 && frame[0] == STX && frame[frame.length - 1] == ETX
                && frame[frame.length - 2] == bcc(frame);
    }

    private static byte bcc(byte[] frame) {
        byte x = 0;
        for (int i = 1; i < frame.length - 2; i++) {
            x ^= frame[i];
        }
        return x;
    }
}
