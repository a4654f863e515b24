package aldaria.etc.obu.utility;

/**
 * Hex text to bytes and back.
 */
public class EncodeChange {

    /**
     * "00A4" gives {0x00, 0xA4}. Spaces are ignored; an odd last digit is dropped.
     */
    public static byte[] Parse(String hex) {
        hex = hex.replace(" ", "");
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * A frame as spaced hex for the log: "50 80 01".
     */
    public static String Frame2String(byte[] frame) {
        return CommonFunct.byte_to_hexstring(frame, frame.length, 0, frame.length, " ");
    }
}
