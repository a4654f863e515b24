/*
 * Holds the BLE link state as static fields shared across the program: the adapter, the open GATT,
 * the chosen device, the connection flags and the write-result flag that BleService reads and
 * sets.
 */
package aldaria.etc.obu.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public class BleCommonConstant {
	// 设备支持连接
	 public static final int UART_PROFILE_CONNECTED = 20;	
	 // 设备断开连接
	 public static final int UART_PROFILE_DISCONNECTED = 21;
	 // 当前蓝牙设备连接标志
	 public static volatile int	mState = UART_PROFILE_DISCONNECTED;	
	 // 蓝牙adAPTER
	 public static BluetoothAdapter mBluetoothAdapter;	 
	 /**
	  * Set by the worker thread in BleService.connect and cleared to null by BleService.close.
	  */
	 public static BluetoothGatt mBluetoothGatt = null;  
	 public static BluetoothDevice   mDevice    = null;		
	 public static volatile boolean conflag = false;		
	 //蓝牙发送结果事件标志
	 public static volatile boolean gBleTxEventFlag= false;
}
