package com.valvaria.comm.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvaria.comm.PublicStruct.TLVResult;

import java.util.Arrays;

import org.junit.Test;

public class TlvLengthTest {
    /** A length of 255 takes the FF hi lo form, and a received copy (bytes back to hex) reads back whole. */
    @Test
    public void lengthOf255TakesTheLongFormAndReadsBack() {
        byte[] value = new byte[255];
        Arrays.fill(value, (byte) 0xA5);
        String sent = new TLVResult("A4", 255, value).toString();
        assertTrue(sent.startsWith("A4FF00FF"));

        TLVResult received = TLVResult.CreateFromString(DataUtil.bytesToHexString(DataUtil.hexStringToBytes(sent)));
        assertEquals(255, received.get_L());
        assertArrayEquals(value, received.get_V());
    }
}
