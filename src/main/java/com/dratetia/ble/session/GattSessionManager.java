package com.dratetia.ble.session;

import com.dratetia.ble.callback.DataReceiver;
import com.dratetia.obu.frame.GattSession;

/**
 * Holds the listener the GATT tasks report to (a BleGattListener) and the current session.
 */
public class GattSessionManager {

    private static GattSessionManager instance;

    private Object listener;
    private GattSession session;

    public static synchronized GattSessionManager getInstance() {
        if (instance == null) {
            instance = new GattSessionManager();
        }
        return instance;
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public GattSession getSession() {
        return session;
    }

    public void setSession(GattSession session) {
        this.session = session;
    }

    /**
     * The current session's receiver; null without a session.
     */
    public DataReceiver getDataReceiver() {
        return session == null ? null : session.getListener();
    }
}
