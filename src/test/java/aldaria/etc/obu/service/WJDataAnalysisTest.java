package aldaria.etc.obu.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class WJDataAnalysisTest {
    /** Two APDUs of 100 bytes each: b_len is their 200-byte total, and both are copied in turn. */
    @Test
    public void twoApdusOf100BytesTotal200() {
        byte[] content = WJVariables.gble_rec_valid_data.Content;
        Arrays.fill(content, (byte) 0);
        content[0] = 2;
        content[1] = 100;
        Arrays.fill(content, 2, 102, (byte) 0x11);
        content[103] = 100;
        Arrays.fill(content, 104, 204, (byte) 0x22);
        WJVariables.gble_rec_valid_data.Length = 205;

        assertEquals(0, WJDataAnalysis.Decode_PROG_TransMingwenCommand());
        assertEquals(200, WJVariables.gTransMingwenCommand.b_len);
        byte[] expected = new byte[200];
        Arrays.fill(expected, 0, 100, (byte) 0x11);
        Arrays.fill(expected, 100, 200, (byte) 0x22);
        assertArrayEquals(expected, Arrays.copyOf(WJVariables.gTransMingwenCommand.b_apdudata, 200));
    }
}
