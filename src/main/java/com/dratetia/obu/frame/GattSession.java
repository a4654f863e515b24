/*
 * Mutable holder for one GATT session's settings and working state: mode, offset and limit, retry
 * count and timeout, a DataReceiver and a ConnectCallback, plus an untyped item list, a byte
 * buffer, and length, count and index values. The accessors only read and write fields, with no
 * validation or synchronization. Numbers therefore start at 0 and references at null until set.
 */
package com.dratetia.obu.frame;

import com.dratetia.ble.callback.ConnectCallback;
import com.dratetia.ble.callback.DataReceiver;

import java.util.List;

public class GattSession {
    private int mode;

    private int offset;
    private int limit;

    private int retries;
    private int timeout;
    private DataReceiver listener;
    private ConnectCallback callback;

    /**
     * Raw List, so element types are not checked when items are stored or read.
     */
    private List items;
    private byte[] buffer;
    private int length;
    private int count;
    private int index;

    public GattSession() {
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setCallback(ConnectCallback callback) {
        this.callback = callback;
    }

    public void setListener(DataReceiver listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Stores the array reference as given, and getBuffer returns that same array, so changes made
     * through either side are shared.
     */
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public DataReceiver getListener() {
        return listener;
    }

    public ConnectCallback getCallback() {
        return callback;
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
