/*
 * Adapts one BLE SDK's OBU manager to the OBUDevice contract and turns its asynchronous callbacks
 * into the blocking ExecuteCommand call. The constructor registers this object as the SDK
 * callback. LinkTo starts a 10-second connect, and the connect, disconnect and error callbacks
 * update mIsConnected and forward to _deviceListner. ExecuteCommand sends hex on channel "01".
 * When a reply is wanted, it waits on a one-shot latch that onReceiveObuCmd, onError or
 * onTransferTimeout releases. The latch, the result and the success flag are shared between the
 * sending thread and these callbacks.
 */
package com.valvaria.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.altator.development.blesdk.callback.BluetoothObuCallback;
import com.altator.development.blesdk.main.ArtcBleManager;
import com.valvaria.comm.trade.DataUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ArtsOBU extends OBUDevice implements BluetoothObuCallback{
	
	private Context con;
	/**
	 * Only the SDK callbacks and DisLink write this flag. LinkTo reads it to choose between
	 * starting a new connect and reporting OnConnect at once.
	 */
	private boolean mIsConnected = false;
	private int D1Type = 0;
	public ArtsOBU(Context con)
	{
		this.con = con;
		ArtcBleManager.shareManager().initializObu(this.con, this);

		ArtcBleManager.isLog = true;
		mIsConnected = false;
	}
	
	@Override
	public void onConnectSuccess() {
		Log.i("ArtsOBU", "onConnectSuccess");
		mIsConnected = true;
		if(_deviceListner!= null)
		{
			_deviceListner.OnConnect();
		}
	}

	@Override
	public void onTransferTimeout() {
		Log.i("ArtsOBU", "onTransferTimeout");
		mIsConnected = false;
		// Releases a waiting ExecuteCommand. Because _bExecuteSuccess was reset before sending,
		// that call then returns null unless a reply already arrived.
		if(latch != null)
			latch.countDown();
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onTransferTimeout");
		}
	}

	@Override
	public void onConnectTimeout() {
		Log.i("ArtsOBU", "onConnectTimeout");
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onConnectTimeout");
		}
	}

	@Override
	public void onDisconnect() {
		Log.i("ArtsOBU", "onDisconnect");
		mIsConnected = false;
		if(_deviceListner!= null)
		{
			_deviceListner.OnDisConnect();
		}
	}

	@Override
	public void onScanFinish() {
		
	}



	@Override
	public void onError(String errorCode, String errorMessage) {
		Log.i("ArtsOBU", "onError:" + errorCode +" " + errorMessage);
		if(_deviceListner!= null)
		{
			_deviceListner.OnError("onError:" + errorCode +" " + errorMessage);
		}
		
		//如果等待result时出错，表示执行指令失败，不等了。
		_bExecuteSuccess = false;
		if(latch != null)
			latch.countDown();
	}


	@Override
	public void onScanNewDeviec(BluetoothDevice device) {
		
	}

	@Override
	public void LinkTo() {
		
		if(mIsConnected == false) {
			// The listener learns the outcome through onConnectSuccess or onConnectTimeout, not
			// through ret, which is only logged.
			boolean ret = ArtcBleManager.shareManager().connectObu(_blueDevice, 10 * 1000);	
			Log.i("ArtsOBU", "connectToObu Result:" + ret);
		}
		else
		{
			//already connected
			if(_deviceListner!= null)
			{
				_deviceListner.OnConnect();
			}
		}
		

	}

	@Override
	public void DisLink() {
			Log.i("ArtsOBU", "DisLink");
		D1Type = 1;
		ArtcBleManager.shareManager().EquipmentPowerDown();
		// Cleared at once rather than on onDisconnect, so the next LinkTo starts a fresh connect.
		mIsConnected = false;
	}

	/**
	 * A new one-shot latch is created for each ExecuteCommand with bRecv true. The reply, an error
	 * or a transfer timeout counts it down.
	 */
	CountDownLatch latch;
	byte[] _bExecuteResult;
	boolean _bExecuteSuccess;
	@Override
	public byte[] ExecuteCommand(byte[] byteCommand, boolean bRecv) {
		String strCmd = DataUtil.bytesToHexString(byteCommand);
		Log.i("ArtsOBU", "ExecuteCommand:" + strCmd);
		Log.i("onReceiveObuCmd", "通道号：" + "01" + "\n" +"下发数据：" + strCmd);
		
		if(strCmd != null) {
			Log.i("call sendOBUcmd start", strCmd);
			if(bRecv) {
				// The flag is reset and the latch created before sending. This way a fast reply
				// counts down this command's latch, and a success left over from an earlier
				// command cannot be returned.
				_bExecuteSuccess = false;
				latch = new CountDownLatch(1);
			}
			ArtcBleManager.shareManager().sendObuCmd("01", strCmd);
			Log.i("call sendOBUcmd end", "1");
			if(bRecv) {
			    try 
			    {
			      // Returns null if 60 seconds pass, an error callback fires or the thread is
			      // interrupted. With bRecv false the method always returns null.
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
		Log.i("ArtsOBU", "onReceiveObuCmd");
		Log.i("onReceiveObuCmd", "通道号：" + strChannel + "\n" +"应答数据：" + strData);
		if(strChannel != null && strChannel.equals("01"))
		{
			if (strData.length() < 4) {
				return;
			}
			// Drops the first four hex characters (two bytes) of the reply, so "AABBCCDD" yields
			// the bytes CC DD.
			byte[] bResult = DataUtil.hexStringToBytes(strData.substring(4));
			_bExecuteSuccess = true;
			_bExecuteResult = bResult;
			if (latch != null) {
				Log.i("并发监视", "指令执行完成并反回：" + strData);
				latch.countDown();
			}
			_deviceListner.OnExecuteFinish(bResult);
		}
	}

	@Override
	public void onManufacturerCmd(String arg0, String strData) {
    	
	}

}
