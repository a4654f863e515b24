/*
 * Adapts a second BLE SDK's handler to OBUDevice, with a connect handshake of several steps.
 * LinkTo scans and connects, but onConnect does not notify the listener; it sends CMD_HIGH_SPEED
 * on channel "80". The reply on "81" triggers a "d1" command, and only the "c1" reply reports
 * OnConnect, chosen by D1Type. DisLink and the reconnect branch reuse the same "d1"/"c1" exchange
 * with D1Type set to 1 or 2. ExecuteCommand wraps the bytes with makeCmd, sends them on "a3" and
 * waits on a latch that the "b3" reply or an error callback releases.
 */
package com.valvaria.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.dratetia.newbluetoothapi.BluetoothObuCallback;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.valvaria.comm.trade.DataUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ChengGuOBU extends OBUDevice implements BluetoothObuCallback{
	
	private Context con;
	private BluetoothObuHandler mBluetoothObuHandler;
	private final String CMD_HIGH_SPEED = "6501";
    private boolean mIsConnected = false;
	private boolean mIsReConnect = false;
	/**
	 * Tells the "c1" reply which "d1" request it answers: 0 after the connect handshake, 1 after
	 * DisLink, and 2 after a reconnect.
	 */
	private int D1Type = 0;
	public ChengGuOBU(Context con)
	{
		this.con = con;
		mBluetoothObuHandler = BluetoothObuHandler.getInstance();
		mBluetoothObuHandler.initializeObu(this.con, this);
	}
	
	@Override
	public void onConnect() {
		Log.i("BTChengGu", "onConnect");
		mIsConnected = true;
        // The link is only half set up at this point. The listener is told in onReceiveObuCmd,
        // once the "81" reply and then the "c1" reply have arrived.
        mBluetoothObuHandler.sendObuCmd("80", CMD_HIGH_SPEED);
	}

	@Override
	public void onConnectTimeout() {
		Log.i("BTChengGu", "onConnectTimeout");
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onConnectTimeout");
		}	
	}

	@Override
	public void onDisconnect() {
		Log.i("BTChengGu", "onDisconnect");
		mIsConnected = false;
		if(_deviceListner!= null)
		{
			_deviceListner.OnDisConnect();
		}
	}

	@Override
	public void onScanSuccess(BluetoothDevice device) {
    	
	}

	@Override
	public void onScanTimeout() {
		Log.i("BTChengGu", "onScanTimeout");
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onScanTimeout");
		}
	}

	@Override
	public void onSendTimeout(String channel, String data) {
		Log.i("BTChengGu", "onSendTimeout:" + channel +" " + data);
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onSendTimeout:" + channel +" " + data);
		}
		//如果等待result时出错，表示执行指令失败，不等了。
		_bExecuteSuccess = false;
		if(latch != null)
			latch.countDown();	
	}

	@Override
	public void onError(String error, String reason) {
		Log.i("BTChengGu", "onError: " + error + "," + reason);                   
         if(_deviceListner!= null)
		{
			_deviceListner.OnError("onError: " + error + "," + reason);
		}
		
		//如果等待result时出错，表示执行指令失败，不等了。
		_bExecuteSuccess = false;
		if(latch != null)
			latch.countDown();
	}

	@Override
	public void SetDevice(BluetoothDevice device) {
		_blueDevice = device;
	}

	@Override
	public void LinkTo() {
		if(mIsConnected == false) {
			
			// Scan and connect each get a 10-second limit. A scan that runs out is reported to the
			// listener as an error through onScanTimeout.
			mBluetoothObuHandler.startScan(10 * 1000);
			
			boolean ret = mBluetoothObuHandler.connectToObu(_blueDevice, 10 * 1000);
		    Log.i("BTChengGu", "connectToObu Result:" + ret);
		    
		}
		else if(mIsReConnect)
		{
			// Marks the coming "c1" reply as a reconnect, so it clears mIsReConnect and reports
			// OnConnect.
			D1Type = 2;
		    mBluetoothObuHandler.sendObuCmd("d1", "1e");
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
		// Sends the power-down request only while connected. mIsConnected is cleared only by
		// onDisconnect, and the "c1" reply with D1Type 1 calls disconnectObu.
		if(mIsConnected) {
			Log.i("BTChengGu", "DisLink");
			D1Type = 1;
		    mBluetoothObuHandler.sendObuCmd("d1", "00");
		}
	}

	CountDownLatch latch;
	byte[] _bExecuteResult;
	boolean _bExecuteSuccess;
	@Override
	public byte[] ExecuteCommand(byte[] byteCommand, boolean bRecv) {
		Log.i("BTChengGu", "ExecuteCommand:" +  DataUtil.bytesToHexString(byteCommand));
		
		String strCmd = makeCmd(byteCommand);
		if(bRecv) {
			// The flag is reset and a fresh latch created before the send, so an early reply or an
			// old success cannot be taken for this command's result.
			_bExecuteSuccess = false;
			latch = new CountDownLatch(1);
		}
		mBluetoothObuHandler.sendObuCmd("a3", strCmd, 3, 5000);
		if(bRecv) {
		    try 
		    {
		      // Returns null on a 60-second timeout, a send timeout, an error, an interruption, or
		      // when bRecv is false.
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
		Log.i("BTChengGu", "onReceiveObuCmd: " + channel +"," + data);
		if(channel != null && channel.equals("81"))
		{
			D1Type = 0;
		    mBluetoothObuHandler.sendObuCmd("d1", "3C"); 
		}
		if(channel != null && channel.equals("c1"))
		{
			// D1Type is only ever 0, 1 or 2 here. The default branch therefore handles 1, set by
			// DisLink, and closes the link instead of reporting a connect.
			switch (D1Type) {
			case 0:
				//正常走完，已经连接
				if(_deviceListner!= null)
				{
					_deviceListner.OnConnect();
				}
				break;
			case 2:
				mIsReConnect = false;
				//走完已连接上
				if(_deviceListner!= null)
				{
					_deviceListner.OnConnect();
				}
				break;
			default:
				mBluetoothObuHandler.disconnectObu();
				break;

			
		       }
              }
		
		
		if(channel != null && channel.equals("b3"))
		{
			if (data.length() < 6) {
				return;
			}
			// Skips six hex characters (three bytes) at the start of the reply, so "AABBCCDDEE"
			// yields DD EE.
			byte[] bResult = DataUtil.hexStringToBytes(data.substring(6));
			_bExecuteSuccess = true;
			_bExecuteResult = bResult;
			if (latch != null) {
				latch.countDown();
			}
			_deviceListner.OnExecuteFinish(bResult);
		}
	}

}
