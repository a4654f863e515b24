/*
 * Wraps a Bluetooth OBU reached through the OBUManager singleton and adapts its callbacks to the
 * DeviceBase calls. ExecuteCommand sends hex text on channel "15", and a sync call then waits on a
 * one-count latch. onReceiveObuCmd stores a channel "15" reply in the shared fields, releases the
 * latch and notifies the listener. onError and onTransferTimeout release the latch with no result.
 */
package com.valvaria.device;

import android.content.Context;
import android.util.Log;

import com.valvaria.comm.trade.DataUtil;
import com.ixmelia.blereader.service.BluetoothObuCallback;
import com.ixmelia.blereader.service.OBUManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WDROBU  extends OBUDevice  implements BluetoothObuCallback   { 
	private boolean mIsConnected = false;
	private int D1Type=0;	
	private OBUManager mObuInterface;
	
	 /**
	  * Shared between ExecuteCommand and the callbacks. The latch is replaced on each sync call
	  * and never cleared, and counting down one already at zero has no effect.
	  */
	 byte[]  _bExecuteResult;
	 CountDownLatch latch;
	 boolean 		_bExecuteSuccess;
	private Context con;
	public WDROBU(Context _con ) {
		con = _con;
		mObuInterface = OBUManager.getinstance();
		mObuInterface.initializeObu(con, this);
		
		mIsConnected = false;
	}

	@Override
	public void LinkTo() {
		// Only starts a connection when not connected. Success arrives later in onConnectSuccess,
		// which sets mIsConnected.
		if (!mIsConnected ) {
			boolean ret = mObuInterface.connectObu(_blueDevice, 10);	
			Log.i("WDROBU", "connectToObu Result:"+ret);
		 
			
		}
		else
		{
			if( _deviceListner != null )
				_deviceListner.OnConnect();
		}
	}

	@Override
	public void DisLink() {
		Log.i("WDROBU", "DisLink");
		 D1Type=1;
		mObuInterface.EquipmentPowerDown();		
		 mIsConnected = false; 
	}
	 
	@Override
	public byte[] ExecuteCommand(byte[] cmd, boolean sync) {
	 		 
			String mData = DataUtil.bytesToHexString(cmd);
			Log.i("WDROBU", "ExecuteCommand:"+mData);
			Log.i("onReceiveObuCmd", "通道号：15" + "\n" + "下发数据：" + mData);
			if (mData != null) {
				Log.i("call sendOBUcmd start", mData);

				// Resetting the flag and latch before sending ties the wait to this command's
				// callback.
				if( sync )
				{
					_bExecuteSuccess = false;
					latch = new CountDownLatch(1);
				}
				mObuInterface.sendObuCmd("15", mData);

				Log.i("call sendOBUcmd end", "1");
				 
				if( sync )
				{
					
					try {
						// A sync call gets the reply only if the latch opened within 60 seconds
						// with the success flag true. A timeout, an interrupt or an error callback
						// gives null.
						if(latch.await(60, TimeUnit.SECONDS) && _bExecuteSuccess )
						{
							return  _bExecuteResult;
						}
						else
							return null;
					} catch (InterruptedException e) {
						e.printStackTrace();
						return null;
					}
				}
				 
		}
				return null;
	}
	@Override
	public void onReceiveObuCmd(String channel, String value) {
		Log.i("WDROBU", "onReceiveObuCmd");
		Log.i("onReceiveObuCmd", "通道号：" + channel + "\n" + "应答数据：" + value);
		if (null != channel) {
			if (channel.equals("15")){ 
				// Replies of fewer than four characters are ignored and do not release the latch.
				// Longer ones lose their first four characters, so "ABCD9000" is converted as
				// "9000".
				if (value.length() < 4) {
					return;
				}
				byte[] 		response = DataUtil.hexStringToBytes(value.substring(4));
				_bExecuteResult = response;
				_bExecuteSuccess = true;
				if( latch != null )
				{
					Log.i("并发监视", "指令执行完成并反回："+value);
					latch.countDown();
				}
				if( _deviceListner != null )
					_deviceListner.OnExecuteFinish(response);
			}
		}
	}
	@Override
	public void onConnectSuccess() {
		Log.i("WDROBU", "onConnectSuccess");
		mIsConnected = true;
		
		if( _deviceListner != null )
			_deviceListner.OnConnect();
	}

	@Override
	public void onTransferTimeout() {
		Log.i("WDROBU", "onTransferTimeout");
		// Clearing the connection state makes the next LinkTo start a new connection.
		mIsConnected = false;
		if( latch != null )
			latch.countDown();
		if( _deviceListner != null )
			_deviceListner.OnError("onTransferTimeout");
	}

	@Override
	public void onConnectTimeout() {
		Log.i("WDROBU", "onConnectTimeout");
		
		if( _deviceListner != null )
			_deviceListner.OnError("onConnectTimeout");
	}

	@Override
	public void onDisconnect() {
		Log.i("WDROBU", "onDisconnect");
		mIsConnected = false;
		
		if( _deviceListner != null )
			_deviceListner.OnDisConnect();
	}

	@Override
	public void onError(String error, String mesage) {
		Log.i("WDROBU", "onError:"+error+" "+mesage);
		 
		if( _deviceListner != null )
			_deviceListner.OnError("onError:"+error+" "+mesage);
		_bExecuteSuccess = false;
		
		if( latch != null )
			latch.countDown();
	}

	 
	 
}
