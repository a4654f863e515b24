package aldaria.etc.obu.utility;

/**
 * Byte formatting helpers.
 */
public class CommonFunct {

    /**
     * Upper-case hex of buf[offset .. offset+count), pieces joined by separator. count is cut to
     * what buf and bufLen hold.
     */
    public static String byte_to_hexstring(byte[] buf, int bufLen, int offset, int count, String separator) {
        int end = Math.min(Math.min(bufLen, buf.length), offset + count);
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < end; i++) {
            if (i > offset) {
                sb.append(separator);
            }
            sb.append(String.format("%02X", buf[i] & 0xFF));
        }
        return sb.toString();
    }
}
