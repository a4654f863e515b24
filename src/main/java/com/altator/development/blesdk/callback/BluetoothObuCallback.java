package com.altator.development.blesdk.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Events reported by the SDK. ArtcBleManager calls onError when initialization or a permission
 * request throws, passing the exception message, which may be null.
 */
public interface BluetoothObuCallback {

    /**
     * 搜索到一个新设备
     * @param bluetoothDevice 设备
     */
    void onScanNewDeviec(BluetoothDevice bluetoothDevice);
    /**
     * 搜索结束
     */
    void onScanFinish();

    /**
     * 连接超时
     */
    void onConnectTimeout();

    /**
     * 链接成功
     */
    void onConnectSuccess();

    /**
     * 链接断开
     */
    void onDisconnect();

    /**
     * 指令传输超时
     */
    void onTransferTimeout();

    /**
     * OBU 指令回调
     * @param channelIndex OBU返回 指令1  指令2
     * @param hexResult OBU返回16进制数据
     */
    void onReceiveObuCmd(String channelIndex, String hexResult);

    /**
     * 厂商指令
     * @param signal 指令
     * @param hexResult 16进制数据
     */
    void onManufacturerCmd(String signal, String hexResult);

    /**
     *  异常回调
     * @param tag 异常类型
     * @param msg 异常原因
     */
    void onError(String tag, String msg);
}
