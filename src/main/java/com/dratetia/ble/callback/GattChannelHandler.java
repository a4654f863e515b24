package com.dratetia.ble.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands channel data, on its looper, to the session's DataReceiver and then the listener.
 */
public class GattChannelHandler extends Handler {

    public GattChannelHandler(Looper looper) {
        super(looper);
    }

    public void dispatch(String channel, byte[] data) {
        post(new ChannelDispatchTask(this, channel, data));
    }
}
