/*
 * Drives a BLE link to a device whose advertised name contains "AldaRia", keeping all link state
 * in the static fields of BleCommonConstant. BleScan starts a scan, the scan callback picks the
 * first matching device and calls connect, and mGattCallback then discovers services and sets
 * mState to connected only when discovery succeeds. Incoming values on the TX characteristic pass
 * through broadcastUpdate to WJDataInit.Ble_recv. writeRXCharacteristic sends frames in 20-byte
 * chunks and waits after each one for onCharacteristicWrite to set gBleTxEventFlag. When the link
 * drops, the GATT is closed, the shared fields are cleared and message 4 goes to the handler.
 */
package aldaria.etc.obu.common;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.UUID;

import aldaria.etc.obu.service.WJVariables;
import aldaria.etc.obu.utility.ActionUtil;
import aldaria.etc.obu.utility.EncodeChange;

public class BleService extends Service {	
	/**
	 * Supplied by the constructor; onConnectionStateChange sends it an empty message with what = 4
	 * when the link drops.
	 */
	private Handler mHander;     
	/**
	 * Largest chunk writeRXCharacteristic puts in one characteristic write; for example, a 45-byte
	 * frame goes out as chunks of 20, 20 and 5 bytes.
	 */
	public static final int BLESENDLENGTH_MAX = 20;	
	public BleService(Handler handler) {
		mHander = handler;		
	}
	
	/**
	 * Standard Client Characteristic Configuration descriptor, written in enableTXNotification so
	 * the device starts sending updates on the TX characteristic.
	 */
	public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public static UUID SERVICE_UUID = java.util.UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
	/**
	 * RX is the characteristic writeRXCharacteristic writes to; changes on TX are the incoming
	 * data handed to broadcastUpdate.
	 */
	public static UUID RX_CHAR_UUID = java.util.UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
	public static UUID TX_CHAR_UUID = java.util.UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
	
	/**
	 * 扫描蓝牙设备
	 * 
	 */
	public void BleScan() {		
		 ActionUtil.showLogI("-->@ServiceBLE/BleScan() 一 ：扫描万集设备");		 
		 ActionUtil.showLogI("-->@ServiceBLE/BleScan() 线程："+Thread.currentThread().getName());	
		 // mBluetoothAdapter must be set before this call. Results arrive in mLeScanCallback,
		 // which stops this scan as soon as a matching device appears.
		 BleCommonConstant.mBluetoothAdapter.startLeScan(mLeScanCallback);   	 
	}
	
	//蓝牙的回调函数
     public BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {			
				// Devices that advertise no name are skipped, so the later getName calls in this
				// callback never see null.
				if(device.getName()!=null) {			 	
		    	 ActionUtil.showLogI( "-->>@ServiceBLE.java/mLeScanCallback，线程："+Thread.currentThread().getName());   
		    	 ActionUtil.showLogI( "bleService::device.getAddress():"+device.getAddress());   
		    	 ActionUtil.showLogI( "bleService::device.getName():"+device.getName()); 
		    	 ActionUtil.showLogI( "bleService::rssi:"+rssi);
		    	 if(device.getName().contains("AldaRia"))
		    	 {
		    		 ActionUtil.showLogI( "bleService::device.getAddress():"+device.getAddress());   
			    	 ActionUtil.showLogI( "bleService::device.getName():"+device.getName()); 
			    	 ActionUtil.showLogI( "bleService::rssi:"+rssi);
		    	     ActionUtil.showLogI("发现万集设备,停止扫描");
		    	     // The first device whose name contains "AldaRia" is used. Stopping the scan
		    	     // here keeps later results from replacing mDevice and connecting again.
		    	     BleCommonConstant.mDevice= device; 
		    	     BleCommonConstant.mBluetoothAdapter.stopLeScan(mLeScanCallback);	
		    	     connect();
		    	 }
				}
				
			}
	  };
	  
	  /**
	   * Returns 0 as soon as the worker thread starts, before any connection exists, and -1 only
	   * when no adapter or device is set. The real outcome arrives later in mGattCallback.
	   */
	  public int connect() {		   		  
		    if ((BleCommonConstant.mBluetoothAdapter == null) || (BleCommonConstant.mDevice == null))  	{  		    	  
		    	return -1;  
		    }  	    
		    new Thread(){//开一个不是主线程的线程,去真正连接设备		    	
		    	public void run() {
		    		// autoConnect is false, which requests a direct connection. The returned GATT
		    		// becomes the shared handle that every other method here uses.
		    		BleCommonConstant.mBluetoothGatt = BleCommonConstant.mDevice.connectGatt(BleService.this, false, mGattCallback); 
		    	};
		    }.start();		    
		    return 0;
		  }
	/**
	 * 断开蓝牙设备
	 * 
	 */
    public void disconnect() {
    	if ( (BleCommonConstant.mBluetoothAdapter == null) || (BleCommonConstant.mBluetoothGatt == null) ) {
    		return;
    	}
    	// Only requests the disconnect. The cleanup runs when onConnectionStateChange later
    	// reports STATE_DISCONNECTED.
    	BleCommonConstant.mBluetoothGatt.disconnect();
    }
	/**
	 * 蓝牙GATT回调
	 */
  private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
	    @Override
	    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
	      if (newState == BluetoothProfile.STATE_CONNECTED) { 	     
	    	 ActionUtil.showLogI("-->@BleService /onConnectionStateChange() 4.1 连接的回调 BluetoothGattCallback::STATE_CONNECTED");	    	
			// A live link alone does not change mState; onServicesDiscovered sets it to connected
			// only if discovery succeeds.
			BleCommonConstant.mBluetoothGatt.discoverServices(); // 结果回调 onServicesDiscovered
	      }  
	      else if (newState == BluetoothProfile.STATE_DISCONNECTED) 
	      {	    
        	ActionUtil.showLogI("-->@BleService /onConnectionStateChange() 34.1 连接的回调BluetoothGattCallback::STATE_DISCONNECTED");        			  
        	BleCommonConstant.mState = BleCommonConstant.UART_PROFILE_DISCONNECTED;
        	BleCommonConstant.conflag = false;
        	// close clears the shared GATT and device, so a new scan, or setting mDevice again,
        	// must come before the next connect.
        	close();
        	mHander.sendEmptyMessage(4);
	      }
	    }

	    @Override
	    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
	    	ActionUtil.showLogI("-->@BleService/onServicesDiscovered() 4.2 连接使能的回调 status=" + status);
	      if (status == BluetoothGatt.GATT_SUCCESS) { 	    	 
	        BleCommonConstant.mState = BleCommonConstant.UART_PROFILE_CONNECTED;	   
	        ActionUtil.showLogI("-->@BleService/onServicesDiscovered() BleCommonConstant.mState = BleCommonConstant.UART_PROFILE_CONNECTED");	        	        
	      }else {
	    	  // On failed discovery only the flags are reset; the GATT stays open.
	    	  BleCommonConstant.mState = BleCommonConstant.UART_PROFILE_DISCONNECTED;	    	 
	    	  BleCommonConstant.conflag = false;
	        	ActionUtil.showLogW("-->@BleService/onServicesDiscovered() BleCommonConstant.mState != BleCommonConstant.UART_PROFILE_CONNECTED");		      
	   	}
	    }

	    // Left empty, so values requested through readCharacteristic are dropped here.
	    @Override
	    public void onCharacteristicRead(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,int status) 
	    {
	    }

	    @Override
	    //  单片机通道2，notify触发更新
	    public void onCharacteristicChanged(BluetoothGatt gatt,
	    		BluetoothGattCharacteristic characteristic) 
	    {
	        //收到数据广播			
	    	BleService.this.broadcastUpdate(  "onCharacteristicChanged",  characteristic);		
			ActionUtil.showLogI("-->4.4@BleService/onCharacteristicChanged() onCharacteristicRead ok");
	    }
	    
	    @Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) { 
		  if(status == BluetoothGatt.GATT_SUCCESS) {  
           // writeRXCharacteristic polls this flag after each chunk. A failed status leaves it
           // false, so that wait runs out and returns -6.
           BleCommonConstant.gBleTxEventFlag = true;       
           ActionUtil.showLogI("-->>@bleService.java/mGattCallback  3.5  监听到蓝牙底层发送成功事件 onCharacteristicWrite " + status);	
		  }else {
			  BleCommonConstant.gBleTxEventFlag = false; 
			  ActionUtil.showLogW("-->>@bleService.java/mGattCallback  3.5  监听到蓝牙底层发送成功事件 onCharacteristicWrite " + status);	
		  }
		  
		}
	  };
	
	  public int enableTXNotification () {
		    // Call only after onServicesDiscovered succeeds; before discovery, getService finds
		    // nothing and this returns -1. -2 means the service has no TX characteristic.
		    BluetoothGattService RxService = BleCommonConstant.mBluetoothGatt.getService(SERVICE_UUID);
		    if (RxService == null) {
		      ActionUtil.showLogW("-->@BleService/enableTXNotification() RxService is null");	
		      return -1;
		    }
		    BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(TX_CHAR_UUID);
		    if (TxChar == null) {
		    	ActionUtil.showLogW("-->@BleService/enableTXNotification() TxChar is null");	
		      return -2;
		    }
		    // setCharacteristicNotification only enables local delivery to
		    // onCharacteristicChanged; writing the CCCD with the indication value asks the device
		    // to start sending. The write is not awaited, so 0 only means the request was issued.
		    BleCommonConstant.mBluetoothGatt.setCharacteristicNotification(TxChar, true);	   	  
		    BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CCCD);		    
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);			
			BleCommonConstant.mBluetoothGatt.writeDescriptor(descriptor);	  
		    return 0;
	}
	    public void close() {	     
	    	try
	    	{
	    		// Returns early when no GATT exists, so a second call, such as from onDestroy
	    		// after a disconnect, does nothing.
	    		if(BleCommonConstant.mBluetoothGatt == null)
	    			return;
	    		BleCommonConstant.mState = BleCommonConstant.UART_PROFILE_DISCONNECTED;
	    		BleCommonConstant.conflag = false;
	    		BleCommonConstant.mBluetoothGatt.close();   	
			    BleCommonConstant.mBluetoothGatt = null;
			    BleCommonConstant.mDevice = null;
			    WJVariables.mService = null;
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}	  
	  }
	    private void broadcastUpdate( 	final String action,final BluetoothGattCharacteristic characteristic) {
	        byte[] data1 = null;
	    	 // Only the TX characteristic supplies data. The hex string is only for logging; the
	    	 // raw bytes and their length go to WJDataInit.Ble_recv.
	    	 if (TX_CHAR_UUID.equals(characteristic.getUuid())) 
	 		{		 		
	 			data1 = characteristic.getValue();	
	 		}
	    	int len = data1.length;
	    	String hex = EncodeChange.Frame2String(data1); 
	    	ActionUtil.showLogI( "接收到蓝牙数据：" + hex);		
	    	WJDataInit.Ble_recv(data1,len);
	  }
	    public void readCharacteristic( BluetoothGattCharacteristic characteristic) {
	    	if ( (BleCommonConstant.mBluetoothAdapter == null) || (BleCommonConstant.mBluetoothGatt == null)  ) {
	    		return;
	    	}

	    	// The reply arrives in onCharacteristicRead, which ignores it.
	    	BleCommonConstant.mBluetoothGatt.readCharacteristic(characteristic);
	  }	
	    
		/**
		 * Returns 0 when every chunk is acknowledged; -1 for empty input, -2 with no GATT, -3 with
		 * no service, -4 with no RX characteristic or after three refused writes of one chunk, -5
		 * if the GATT vanishes mid-send, -6 if no acknowledgement comes within 200 ms. The calling
		 * thread is blocked for the whole send.
		 */
		public int writeRXCharacteristic(byte[] value) {			
			   ActionUtil.showLogI( "-->@BleService/writeRXCharacteristic() writeRXCharacteristic begin");		   
			   int value_bytes_len  = value.length;
			   int send_loop = 0;
			   // 每个数据包最多尝试发送3次，发送成功后重新计数
			   int write_cnt = 3;			
			   int org_index = 0;		
				  byte[] send_array = null;		  
				  if ((value_bytes_len <= 0) ) {
						ActionUtil.showLogW( "writeRXCharacteristic stop:byte[] value = null");
						return -1;
					}
					if (BleCommonConstant.mBluetoothGatt == null) {
						ActionUtil.showLogW( "writeRXCharacteristic stop:bleCommonVariable.mBluetoothGatt = null");
						return -2;
					}
					BluetoothGattService RxService = BleCommonConstant.mBluetoothGatt.getService(SERVICE_UUID);			
					if (RxService == null) {
						ActionUtil.showLogW( "writeRXCharacteristic stop:RxService = null");
						return -3;
					}
					BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(RX_CHAR_UUID);
					if (RxChar == null) {
						ActionUtil.showLogW( "writeRXCharacteristic stop:RxChar = null");
						return -4;
					}

					for(;;)
				    	{
				    	  	  // write_cnt counts refused attempts for the current chunk and is
				    	  	  // reset to 3 after each acknowledged chunk.
				    	  	  if(write_cnt <= 0){
				    	  		  ActionUtil.showLogW( "-->>Error@bleService.java<重发3次失败退出>");	
				    	  		return -4;
				    	  	  }
				    	  	
				    	  	  
								// The remainder is the length minus the bytes already sent. Below
								// 20 it yields the final shorter chunk. Once everything is sent
								// it is 0 or less, an empty array is built and the loop ends.
								if((value_bytes_len - (send_loop * BLESENDLENGTH_MAX)) < BLESENDLENGTH_MAX)	
								{
									org_index = send_loop * BLESENDLENGTH_MAX;
									// For a 45-byte frame, send_loop 2 gives 45-40=5 bytes from
									// index 40. Then send_loop 3 gives 45-60=-15, which is clamped
									// to 0, so the loop breaks.
									send_array = new byte[Math.max(0, value_bytes_len - (send_loop * BLESENDLENGTH_MAX))];								
								} 
								else
								{
									send_array = new byte[BLESENDLENGTH_MAX];  //单次发送最大20字节
									org_index = send_loop * BLESENDLENGTH_MAX;
									
								}
								if(send_array.length <=0)
									break;
								// A byte counter is enough here because a chunk holds at most 20
								// bytes.
								for(byte i = 0; i < send_array.length; i++)
								{			
									send_array[i] = value[org_index + i];  //初始化当前要发送的数据包
								}				       
								// Advanced before the write. The refusal branch steps it back so
								// the same chunk is rebuilt and retried.
								send_loop++;
								RxChar.setValue(send_array);
								if (BleCommonConstant.mBluetoothGatt == null) {
									ActionUtil.showLogW( "writeRXCharacteristic stop:bleCommonVariable.mBluetoothGatt = null");
									return -5;
								}
								// The log shows the whole frame, not just this chunk.
								String hex = EncodeChange.Frame2String(value);
								// Cleared before writing so an acknowledgement left over from the
								// previous chunk is not taken as this chunk's.
								BleCommonConstant.gBleTxEventFlag = false;   
								long t1 = System.currentTimeMillis();
								boolean status = BleCommonConstant.mBluetoothGatt.writeCharacteristic(RxChar);
								ActionUtil.showLogI("writeCharacteristic(RxChar) status = " + status);
								if(status)
								{
								// Busy-waits for onCharacteristicWrite to set the flag. After 200
								// ms without it the whole send stops with -6, and the chunks
								// already sent stay sent.
								while(true) {
									if(BleCommonConstant.gBleTxEventFlag == true) {
										ActionUtil.showLogI( "-->>@bleService.java<发送数据：" + hex +" & 成功>");
										write_cnt = 3;
										break;
									}
									if(System.currentTimeMillis()-t1>200) {
										ActionUtil.showLogW( "-->>Error@bleService.java/writeRXCharacteristic() 发送超时");
										return -6;
									}	
								}
								}
								else {
									ActionUtil.showLogW( "-->>@bleService.java<发送数据：" + hex +" & 失败>");
									try {
										// Pauses 100 ms before retrying the same chunk;
										// send_loop-- undoes the earlier increment.
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									send_loop--;
									write_cnt--;
								}						
				    	  }	  
		        ActionUtil.showLogI( "-->@BleService/writeRXCharacteristic() writeRXCharacteristic success");	
		    return 0; 	  
		}	   	

	    //关闭蓝牙服务
		@Override
		public void onDestroy() {
			ActionUtil.showLogI("onDestroy");
			// Releases the GATT and resets the shared link state when the service is destroyed.
			close();
			super.onDestroy();
		}
	  //绑定本服务
	  @Override
	  public IBinder onBind(Intent intent) {
		  // Returning null means clients cannot bind to this service.
		  return null;
	  }
}
