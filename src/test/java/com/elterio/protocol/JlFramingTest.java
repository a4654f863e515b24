package com.elterio.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elterio.connect.MainConnect;
import com.elterio.connect.SendPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * JL (JLOBU over etc.obu/elterio), old protocol: a command becomes 24-frames of at most 13 flag
 * bytes, one GATT write each; a reply of several frames, one notification each, is joined.
 */
@RunWith(RobolectricTestRunner.class)
public class JlFramingTest {

    @Before
    public void oldProtocol() {
        MainConnect.secondStage = false;
        SendPack.getInstance().setLastRsctl("A0");
        MessageBuilder.lastRsctl = "";
        MessageBuilder.resetSequence();
    }

    @Test
    public void apduIsSplitIntoFramesOfAtMostTwentyBytes() {
        FrameSequence frames = MessageBuilder.buildFrames("A001", "805000020B0100000064112233445566");
        assertEquals(2, frames.getSize());
        // 24 | id A1.. | seq | frame count | len | A001 LL APDU... | XOR of id..data
        assertEquals("24A100020DA00110805000020B0100000064A3", frames.getFrameText(0));
        assertEquals("24A2010206112233445566D0", frames.getFrameText(1));
        assertTrue(frames.getFrameText(0).length() / 2 <= 20);
    }

    @Test
    public void replyFramesAreJoinedAndBadChecksumRefused() {
        assertEquals(0, MessageBuilder.parseReply("24B300020DB00012001122334455667788990E"));
        assertEquals(1, MessageBuilder.parseReply("24B300020DB00012001122334455667788990F"));
        Object joined = MessageBuilder.parseReply("24B4010208AABBCCDDEEFF90003E");
        assertTrue(joined instanceof FrameSequence);
        assertEquals("B0001200112233445566778899AABBCCDDEEFF9000", ((FrameSequence) joined).joinFlags());
    }
}
