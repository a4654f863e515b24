/*
 * Stand-in for the JinYi OBU SDK's callback (see ObuInterface): the six OBU link events shared
 * with the other reader SDKs.
 */
package com.android.recharge;

public interface BluetoothObuCallback extends etc.obu.service.BluetoothObuCallback {
}
