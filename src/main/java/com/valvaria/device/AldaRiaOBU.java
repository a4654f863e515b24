/*
 * Drives a Bluetooth OBU through the WJAPI singleton and adapts its callbacks to the DeviceBase
 * calls. Commands go out as hex text on channel "A1". Replies arrive in onReceiveObuCmd on channel
 * "B1", are stored in shared fields and are passed to the listener. A sync ExecuteCommand blocks
 * on a one-count latch, which the reply, error or transfer-timeout callback releases.
 */
package com.valvaria.device;

import android.content.Context;
import android.util.Log;

import com.valvaria.comm.trade.DataUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import aldaria.etc.obu.service.WJAPI;
import aldaria.etc.obu.service.callback.BluetoothObuCallback;

public class AldaRiaOBU  extends OBUDevice  implements BluetoothObuCallback   { 
	
	 /**
	  * Reply bytes and success flag, written by the callbacks and read by ExecuteCommand once the
	  * latch opens.
	  */
	 byte[]  _bExecuteResult;
	 CountDownLatch latch;
	 boolean 		_bExecuteSuccess;
	private boolean mIsConnected = false;
	private int D1Type=0;	
	private WJAPI mObuInterface;
	private Context con;

	 
	public AldaRiaOBU(Context _con) {
		con = _con;
		mObuInterface = WJAPI.getInstance();
		// Registers this object as the callback target, so connection and data events come back
		// through the on* methods below.
		mObuInterface.initializeObu(con, this);
		mIsConnected = false;
		
	}

	@Override
	public void LinkTo() {
		// When already connected, no new connection is made and the listener is told at once.
		// Otherwise the outcome arrives later through onConnectSuccess or onConnectTimeout.
		if (!mIsConnected ) {
			boolean ret = mObuInterface.connectObu(_blueDevice, 10000);	
			Log.i("AldaRiaOBU", "connectToObu Result:"+ret);
		}
		else
		{
			if( _deviceListner != null )
				_deviceListner.OnConnect();
		}
	}

	@Override
	public void DisLink() {
		Log.i("AldaRiaOBU", "DisLink");
		 D1Type=1;
		mObuInterface.EquipmentPowerDown();		
		 mIsConnected = false; 
	}
	 
	@Override
	public byte[] ExecuteCommand(byte[] cmd, boolean sync) {
	 		 
			String mData = DataUtil.bytesToHexString(cmd);
			Log.i("AldaRiaOBU", "ExecuteCommand:"+mData);
			Log.i("onReceiveObuCmd", "通道号：A1" + "\n" + "下发数据：" + mData);
			if (mData != null) {
				Log.i("call sendOBUcmd start", mData);

				// Flag and latch are reset before sending, so only a callback for this command
				// opens the wait.
				if( sync )
				{
					_bExecuteSuccess = false;
					latch = new CountDownLatch(1);
				}
				mObuInterface.sendObuCmd("A1", mData);

				Log.i("call sendOBUcmd end", "1");

				if( sync )
				{
					
					try {
						// The reply is returned only if the latch opened within 60 seconds and a
						// reply set the flag. A transfer timeout or onError opens the latch with
						// the flag false, which gives null. An async call falls through to null
						// and gets its reply through OnExecuteFinish.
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
	public void onConnectSuccess() {
		Log.i("AldaRiaOBU", "onConnectSuccess");
		mIsConnected = true;
		
		if( _deviceListner != null )
			_deviceListner.OnConnect();
	}

	@Override
	public void onTransferTimeout() {
		Log.i("AldaRiaOBU", "onTransferTimeout");
		mIsConnected = false;
		if( latch != null )
			latch.countDown();
		if( _deviceListner != null )
			_deviceListner.OnError("onTransferTimeout");
	}

	@Override
	public void onConnectTimeout() {
		Log.i("AldaRiaOBU", "onConnectTimeout");
		
		if( _deviceListner != null )
			_deviceListner.OnError("onConnectTimeout");
	}

	@Override
	public void onDisconnect() {
		Log.i("AldaRiaOBU", "onDisconnect");
		mIsConnected = false;
		
		if( _deviceListner != null )
			_deviceListner.OnDisConnect();
	}

	@Override
	public void onReceiveObuCmd(String channel, String value) {
		Log.i("AldaRiaOBU", "onReceiveObuCmd");
		Log.i("onReceiveObuCmd", "通道号：" + channel + "\n" + "应答数据：" + value);
		if (null != channel) {
			if (channel.equals("B1")){ 
				Log.i("并发监视", "1");
				// Replies shorter than four characters are dropped without releasing the latch.
				// Otherwise the first four characters are skipped, so "ABCD9000" is converted as
				// "9000".
				if (value.length() < 4) {
					return;
				}
				
				Log.i("并发监视", "2");
				byte[] 		response = DataUtil.hexStringToBytes(value.substring(4));
				_bExecuteResult = response;
				_bExecuteSuccess = true;
				Log.i("并发监视", "3");
				if( latch != null )
				{
					Log.i("并发监视", "指令执行完成并反回："+value);
					latch.countDown();
				}
				else
				{
					Log.i("并发监视", "4");
				}
				Log.i("并发监视", "5");
				if( _deviceListner != null )
					_deviceListner.OnExecuteFinish(response);
					Log.i("并发监视", "6");
			}
		}
		Log.i("并发监视", "7");
	}
	@Override
	public void onError(String error, String mesage) {
		Log.i("AldaRiaOBU", "onError:"+error+" "+mesage);
		 
		if( _deviceListner != null )
			_deviceListner.OnError("onError:"+error+" "+mesage);
		_bExecuteSuccess = false;
		
		if( latch != null )
			latch.countDown();
	}

	 
	 
}
