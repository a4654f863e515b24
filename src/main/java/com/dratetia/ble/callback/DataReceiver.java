package com.dratetia.ble.callback;

/**
 * Offered each frame's channel data before the session listener.
 */
public interface DataReceiver {

    /**
     * Returns true when the data is handled, so the listener does not get it.
     */
    boolean onRecv(String channel, byte[] data);
}
