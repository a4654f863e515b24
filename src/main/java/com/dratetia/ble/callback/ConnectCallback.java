/*
 * Contract for connection outcomes: connected, disconnected, error with a message, or timeout.
 */
package com.dratetia.ble.callback;

public interface ConnectCallback {

    void onConnect();

    void onDisconnect();

    void onError(String error);

    void onTimeout();
}
