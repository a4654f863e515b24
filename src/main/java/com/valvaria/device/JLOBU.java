/*
 * Adapts a third BLE SDK's OBUManager to OBUDevice. The constructor registers this object for
 * callbacks. LinkTo connects with a 10-second limit and onConnectSuccess reports OnConnect, while
 * timeouts, errors and disconnects clear mIsConnected or report errors. ExecuteCommand wraps the
 * bytes with makeCmd and sends them on "A3". If a reply is wanted, it blocks on a latch that the
 * "b3" reply, onError or onTransferTimeout releases, and it shares the latch, result and success
 * flag with those callbacks.
 */
package com.valvaria.device;

import android.content.Context;
import android.util.Log;

import com.valvaria.comm.trade.DataUtil;

import etc.obu.service.BluetoothObuCallback;
import etc.obu.service.OBUManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JLOBU extends OBUDevice implements BluetoothObuCallback{
	
	private OBUManager mBluetoothObuHandler;
    private boolean mIsConnected = false;
	private boolean mIsReConnect = false;
	private int D1Type = 0;
	public JLOBU(Context con)
	{
		this.con = con;
		mBluetoothObuHandler = OBUManager.getinstance();
		mBluetoothObuHandler.initializeObu(this.con, this);
		mIsConnected = false;
	}

	@Override
	public void onConnectSuccess() {
		Log.i("JuLiOBU", "onConnectSuccess");
		mIsConnected = true;
		if(_deviceListner!= null)
		{
			_deviceListner.OnConnect();
		}
	}

	@Override
	public void onTransferTimeout() {
		Log.i("JuLiOBU", "onTransferTimeout");
		// A transfer timeout counts as a lost link, so the next LinkTo reconnects instead of
		// reporting OnConnect.
		mIsConnected = false;
		if(latch != null)
			latch.countDown();
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onTransferTimeout");
		}
	}

	@Override
	public void onConnectTimeout() {
		Log.i("JuLiOBU", "onConnectTimeout");
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onConnectTimeout");
		}	
	}

	@Override
	public void onDisconnect() {
		Log.i("JuLiOBU", "onDisconnect");
		mIsConnected = false;
		if(_deviceListner!= null)
		{
			_deviceListner.OnDisConnect();
		}
	}

	@Override
	public void onError(String error, String reason) {
		Log.i("JuLiOBU", "onError:" + error + " " + reason);
         if(_deviceListner!= null)
		{
			_deviceListner.OnError("onError:" + error +" " + reason);
		}
		
		//如果等待result时出错，表示执行指令失败，不等了。
		_bExecuteSuccess = false;
		if(latch != null)
			latch.countDown();
	}

	@Override
	public void LinkTo() {
		
		// When already connected the listener still gets OnConnect, so callers see the same
		// callback on both paths.
		if(mIsConnected == false) {
			boolean ret = mBluetoothObuHandler.connectObu(_blueDevice, 10 * 1000);	
			Log.i("JuLiOBU", "connectToObu Result:" + ret);
		}
		else
		{
			//已经连接OBU成功
			if(_deviceListner!= null)
			{
				_deviceListner.OnConnect();
			}
		}

	}

	@Override
	public void DisLink() {
			Log.i("JuLiOBU", "DisLink");
			D1Type = 1;
			mBluetoothObuHandler.EquipmentPowerDown();
			// Cleared without waiting for onDisconnect, so a later LinkTo connects again.
			mIsConnected = false;
	
	}

	CountDownLatch latch;
	byte[] _bExecuteResult;
	boolean _bExecuteSuccess;
	@Override
	public byte[] ExecuteCommand(byte[] byteCommand, boolean bRecv) {
		Log.i("JuLiOBU", "ExecuteCommand:" +  DataUtil.bytesToHexString(byteCommand));
		
		String strCmd = makeCmd(byteCommand);
		// The flag is reset before sending, so only a reply to this command can make the wait
		// succeed.
		if(bRecv) {
			_bExecuteSuccess = false;
			latch = new CountDownLatch(1);
		}
		mBluetoothObuHandler.sendObuCmd("A3", strCmd);
		if(bRecv) {
		    try 
		    {
		      // Returns null after 60 seconds, after an error callback, on interruption, or when
		      // bRecv is false.
		      boolean b = latch.await(60, TimeUnit.SECONDS);//可设置超时时间
		      if(b && _bExecuteSuccess)
		      {
		    	  return _bExecuteResult;
		      }
		    } catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	@Override
	public void onReceiveObuCmd(String channel, String data) {
		Log.i("JuLiOBU", "onReceiveObuCmd: " + channel +"," + data);
		if(channel != null && channel.equals("b3") )
		{
			// Replies shorter than four hex characters are ignored. A waiter then times out unless
			// an error callback releases it.
			if (data.length() < 4) {
				return;
			}
			// Drops the first two bytes, so "AABBCCDD" becomes CC DD.
			byte[] bResult = DataUtil.hexStringToBytes(data.substring(4));
			_bExecuteSuccess = true;
			_bExecuteResult = bResult;
			if (latch != null) {
				latch.countDown();
			}
			_deviceListner.OnExecuteFinish(bResult);
		}
	}


}
