package com.valvaria.device;

import static org.junit.Assert.assertEquals;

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
}
