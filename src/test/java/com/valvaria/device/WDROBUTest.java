package com.valvaria.device;

import static org.junit.Assert.assertEquals;

import com.valvaria.host.ObuStandIn;

import org.junit.Test;

public class WDROBUTest extends ObuReadCase {
    public WDROBUTest() {
        super("WDR-0001", WDROBU.class);
    }

    /**
     * The card stops answering: the SDK's 3 s wait runs out and the device listener reports it (then
     * the SDK's own status 9502 fails the script; waiting for it leaves the SDK at rest).
     */
    @Test
    public void silentCardTimesOutThroughTheListener() {
        obu.setAnswering(false);
        startRead();
        ObuStandIn.runUntil(() -> errors.size() == 2, 15000);
        assertEquals("onTransferTimeout", errors.get(0));
    }
}
