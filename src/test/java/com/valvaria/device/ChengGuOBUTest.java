package com.valvaria.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChengGuOBUTest extends ObuReadCase {
    public ChengGuOBUTest() {
        super("CG-0001", ChengGuOBU.class);
    }

    /**
     * The card stops answering: the SDK sends the frame again twice, 5 s apart, then gives up; the
     * device listener reports the send timeout, which ends the read.
     */
    @Test
    public void silentCardTimesOutThroughTheListener() {
        obu.setAnswering(false);
        String error = firstError(60000);
        assertTrue(error, error.startsWith("onSendTimeout:a3 "));
    }

    /** The reader fails the notification setup: a connect error, not a link that never hears the replies. */
    @Test
    public void failedNotifySetupIsAConnectError() {
        obu.setTakingWrites(false);
        assertEquals("onError: connect,notify setup failed", firstError(5000));
    }
}
