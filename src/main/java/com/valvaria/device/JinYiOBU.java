/*
 * Adapts a fourth SDK's ObuInterface to OBUDevice. Connection state follows the SDK callbacks and
 * DisLink, and LinkTo either starts a 10-second connect or reports OnConnect at once.
 * ExecuteCommand sends the command as plain hex on channel "ICC_CHANNEL", without makeCmd framing.
 * It can block for up to 60 seconds on a latch that onReceiveObuCmd, onError or onTransferTimeout
 * counts down. Unlike the other adapters, this one decodes replies whole, with no header bytes
 * removed.
 */
package com.valvaria.device;

import android.content.Context;
import android.util.Log;

import com.android.recharge.BluetoothObuCallback;
import com.android.recharge.ObuInterface;
import com.valvaria.comm.trade.DataUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JinYiOBU extends OBUDevice implements BluetoothObuCallback{
	
	private Context con;
	private ObuInterface mObuInterface;
	private boolean mIsConnected = false;
	private int D1Type = 0;
	public JinYiOBU(Context con)
	{
		this.con = con;
		mObuInterface = ObuInterface.getInstance();
		mObuInterface.initializeObu(this.con, this);
		mIsConnected = false;

	}
	@Override
	public void onConnectSuccess() {
		Log.i("JinYiOBU", "onConnectSuccess");
		mIsConnected = true;
		if(_deviceListner!= null)
		{
			_deviceListner.OnConnect();
		}
	}
	@Override
	public void onTransferTimeout() {
		Log.i("JinYiOBU", "onTransferTimeout");
		// A transfer timeout marks the link as lost, so the next LinkTo starts a new connect.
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
		Log.i("JinYiOBU", "onConnectTimeout");
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onConnectTimeout");
		}	
	}
	@Override
	public void onDisconnect() {
		Log.i("JinYiOBU", "onDisconnect");
		mIsConnected = false;
		if(_deviceListner!= null)
		{
			_deviceListner.OnDisConnect();
		}
	}

	@Override
	public void onError(String error, String reason) {
		Log.i("JinYiOBU", "onError:" + error +" " + reason);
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
		if(mIsConnected == false) {
			boolean ret = mObuInterface.connectObu(_blueDevice, 10 * 1000);	
			Log.i("JinYiOBU", "connectToObu Result:" + ret);
		}
		else
		{
			//already connected
			if(_deviceListner!= null)
			{
				// Reports OnConnect even when no new connect is needed, keeping one callback path
				// for callers.
				_deviceListner.OnConnect();
			}
		}
		
	}
	@Override
	public void DisLink() {
		Log.i("JinYiOBU", "DisLink");
		D1Type = 1;
		mObuInterface.EquipmentPowerDown();
		// Cleared immediately, so the next LinkTo reconnects without waiting for onDisconnect.
		mIsConnected = false;
	}

	CountDownLatch latch;
	byte[] _bExecuteResult;
	boolean _bExecuteSuccess;
	@Override
	public byte[] ExecuteCommand(byte[] byteCommand, boolean bRecv) {
		String strCmd = DataUtil.bytesToHexString(byteCommand);
		Log.i("JinYiOBU", "ExecuteCommand:" + strCmd);
		Log.i("onReceiveObuCmd", "通道号：" + "ICC_CHANNEL" + "\n" +"下发数据：" + strCmd);
		// If the hex string is null, nothing is sent and null is returned without waiting.
		if(strCmd != null) {
			if(bRecv) {
				// The flag reset and the latch creation must come before sendObuCmd, so that a
				// quick reply lands on this latch.
				_bExecuteSuccess = false;
				latch = new CountDownLatch(1);
			}
			mObuInterface.sendObuCmd("ICC_CHANNEL", strCmd);
			if(bRecv) {
			    try 
			    {
			      // Returns null on timeout, an error callback, an interruption, or when bRecv is
			      // false.
			      boolean b = latch.await(60, TimeUnit.SECONDS);//可设置超时时间
			      if(b && _bExecuteSuccess)
			      {
			    	  return _bExecuteResult;
			      }
			    } catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	public void onReceiveObuCmd(String strChannel, final String strData) {
		Log.i("JinYiOBU", "onReceiveObuCmd");
		Log.i("onReceiveObuCmd", "通道号：" + strChannel + "\n" +"应答数据：" + strData);
		if(strChannel != null && strChannel.equals("ICC_CHANNEL"))
		{
			// Replies under four hex characters (two bytes) are dropped. A waiter is then left to
			// time out or be released by an error.
			if (strData.length() < 4) {
				return;
			}
			// Decodes the whole reply, so "AABBCCDD" gives four bytes.
			byte[] bResult = DataUtil.hexStringToBytes(strData);
			_bExecuteSuccess = true;
			_bExecuteResult = bResult;
			if (latch != null) {
				latch.countDown();
			}
			_deviceListner.OnExecuteFinish(bResult);
		}
	}

}
