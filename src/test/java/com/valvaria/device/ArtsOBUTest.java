package com.valvaria.device;

import static org.junit.Assert.assertEquals;

import com.valvaria.host.ObuStandIn;

import org.junit.Test;

public class ArtsOBUTest extends ObuReadCase {
    public ArtsOBUTest() {
        super("Artc-0001", ArtsOBU.class);
    }

    /** The reader fails the write of a frame: the SDK reports it at once, which ends the read (no 60 s wait). */
    @Test
    public void failedWriteEndsTheReadThroughTheListener() {
        obu.setTakingWrites(false);
        assertEquals("onError:发送数据异常 数据链路断开了", firstError(5000));
    }

    /** After a read the link drops (status 8, link loss): the SDK reports the disconnect instead of reconnecting. */
    @Test
    public void droppedLinkAfterAReadIsReportedAsADisconnect() {
        startRead();
        ObuStandIn.runUntil(() -> read != null || !errors.isEmpty(), 30000);
        obu.drop(8);
        ObuStandIn.runUntil(() -> disconnected, 5000);
        assertEquals("[]", errors.toString());
    }

    /** Every connect fails (status 133): the retries stay within the 10 s connect timeout, which is reported. */
    @Test
    public void failingConnectsEndInTheConnectTimeout() {
        obu.drop(133);
        assertEquals("onConnectTimeout", firstError(15000));
        ObuStandIn.runUntil(() -> disconnected, 5000);
    }
}
