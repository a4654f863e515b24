package com.elterio.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The JL OBU frame: its XOR checksum over device id, sequence, index, length and data. */
public class FrameTest {

    private static Frame frame(String checksum) {
        Frame frame = new Frame();
        frame.setHeader("33");
        frame.setDeviceId("ab");
        frame.setSequence("01");
        frame.setIndex("01");
        frame.setLength("02");
        frame.setFlag("c0ff");
        frame.setChecksum(checksum);
        return frame;
    }

    @Test
    public void checksumIsXorOfBodyBytes() {
        // AB ^ 01 ^ 01 ^ 02 ^ C0 ^ FF = 96
        Frame frame = frame("96");
        assertTrue(frame.isChecksumValid());
        assertEquals("33AB010102C0FF96", frame.getFullHex());
    }

    @Test
    public void wrongChecksumIsRejected() {
        assertFalse(frame("97").isChecksumValid());
    }
}
