/*
 * Talks to an ISO-DEP contactless card through Android's NFC foreground dispatch and exposes it as
 * a DeviceBase. The host activity calls LinkTo to check the adapter, then forwards its onResume,
 * onPause and onNewIntent calls here. A discovered tag offering IsoDep is connected and reported
 * through OnConnect, and ExecuteCommand then exchanges raw command bytes over that connection. The
 * shared _isExecuteing flag stops a newly tapped tag from replacing the connection while a command
 * runs.
 */
package com.valvaria.device;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.valvaria.comm.device.DeviceBase;
import com.valvaria.comm.trade.DataUtil;

import java.io.IOException;

public class NFCDevice extends DeviceBase {

	/**
	 * Set to 1 only when InitNFC finds an enabled adapter. onResume and DisLink use the adapter
	 * only in that case.
	 */
	private int m_iNfcFlag = 0;
	private int m_iFlag = 0;

	private static IntentFilter[] FILTERS = null;
	private static String[][] TECHLISTS = null;
	private NfcAdapter m_nfcAdapter;
	private PendingIntent m_PendingIntent;
	private Activity con;
	
	static
	{
		// The IntentFilter constructor that takes a MIME type declares a checked exception, hence
		// the try. Tags offering IsoDep, NfcF or NfcV match the tech lists.
		try
		{
			TECHLISTS = new String[][] { new String[] { IsoDep.class.getName() }, new String[] { NfcF.class.getName() },

			new String[] { NfcV.class.getName() } };

			FILTERS = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*") };
		}
		catch (Exception e)
		{

		}
	}
	public NFCDevice(Activity _con) {
		con = _con;
		// SINGLE_TOP targets the same activity class, so a dispatched tag reaches the running
		// instance's onNewIntent instead of starting a new instance.
		m_PendingIntent = PendingIntent.getActivity(_con, 0, new Intent(_con, _con.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
	}
	
	private void InitNFC() {
			if (null == m_nfcAdapter) {
				m_nfcAdapter = NfcAdapter.getDefaultAdapter(con);
				// Without an adapter the flag stays 0, so foreground dispatch is never enabled.
				if (null == m_nfcAdapter) {
					Toast.makeText(con, "本机不支持NFC", Toast.LENGTH_LONG)
							.show();
					return;
				}
			}

			// With NFC switched off, the settings screen opens and the calling activity finishes,
			// returning RESULT_OK with its own intent.
			if (!m_nfcAdapter.isEnabled()) {
				Toast.makeText(con, "未启用NFC功能，请在系统设置中启用NFC",
						Toast.LENGTH_LONG).show();
				con.startActivity(new Intent(
						Settings.ACTION_NFC_SETTINGS));
				Intent a = con.getIntent();
				con.setResult(Activity.RESULT_OK,a);   //参数一输入activity中的resultCode，并把intent回传
				con.finish();

			} else {

				m_iNfcFlag = 1;
				m_iFlag = 0;

			}
	}

	public void onNewIntent(Intent intent)
	{	
		 
		if(NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			
			byte[] nfcId = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);	
			Log.d("onNewIntent", "NFCID:" + DataUtil.bytesToHexString(nfcId, nfcId.length));
			// A tag arriving while a command runs is ignored, so isoDep is not replaced in the
			// middle of an exchange.
			if( _isExecuteing)
				return;
			Tag myTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);			
			try
			{		
				String[] techList = myTag.getTechList();
				// Only the first IsoDep entry is used. A tag without IsoDep produces no callback
				// at all.
				for(String tech : techList){
					if(tech.equals(IsoDep.class.getName())){
						isoDep = IsoDep.get(myTag); 
						if(isoDep != null)
						{
							isoDep.connect();
							isoDep.getTimeout();
							isoDep.setTimeout(1000);
							_deviceListner.OnConnect();
							return;
						}
					}
				}
				
				   
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A failed connect or setup closes the connection and reports the failure to the
				// listener.
				try {
					isoDep.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				_deviceListner.OnError("NFC 联接失败！");
				return;
			}
        }
	}
	
	public void onResume() {

		// Dispatch is enabled only after LinkTo succeeded, while onPause disables it whenever an
		// adapter exists.
		if (m_iNfcFlag != 0) {
			m_nfcAdapter.enableForegroundDispatch(con, m_PendingIntent,
					FILTERS, TECHLISTS);
		}
		
	}

	public void onPause() {
		if (null != m_nfcAdapter) {
			m_nfcAdapter.disableForegroundDispatch( con);
		}
	}
	
	/**
	 * Set by onNewIntent and used by ExecuteCommand and DisLink, so a tag must be seen before a
	 * command can run.
	 */
	private IsoDep isoDep = null;

	@Override
	public void LinkTo() {
		
		InitNFC();
		
	}

	private boolean _isExecuteing = false;
	
	private byte[] bResponse = null;
	boolean _bExecuteSuccess = false;
    @Override   
    public byte[] ExecuteCommand(byte[] cmd, boolean sync ){  
    	Log.i("NFCDevice", "ExecuteCommand:"+DataUtil.bytesToHexString(cmd));
    	// Cleared in onPostExecute for async calls and in the finally block for sync calls.
    	_isExecuteing = true;
    	if( sync == false )    	    {
    		_bExecuteSuccess = false;
    		bResponse = null;
    		// Async path: the exchange runs on a worker thread and this call returns null. The
    		// reply or failure reaches the listener from onPostExecute on the UI thread, and a
    		// null result also closes the connection.
    		new ExecuteCommandTask(sync){
        		@Override
                protected void onPostExecute(byte[] result) {
        			// This is where _isExecuteing is cleared for the async path.
        			_isExecuteing = false;
        			if( result !=null )
        			{
        				_bExecuteSuccess = true; 
        				bResponse = result; 
        				if( _deviceListner!= null )
        					_deviceListner.OnExecuteFinish(bResponse);
        			}
        			else
        			{
        				try {
        					isoDep.close();
        				} catch (IOException e1) {
        					e1.printStackTrace();
        				}
        				if( _deviceListner!= null )
        				_deviceListner.OnError("ExecuteCommand fail");
        			} 
        			
                }
        	}.execute(new byte[][] { cmd });
        	return null;
    	}
    	else
    	{ 
    		try{  
    			// Sync path: transceive blocks the calling thread, and any exception is logged and
    			// gives null.
    			byte[] response = isoDep.transceive(cmd);
    			Log.i("NFCDevice", "transceive:"+DataUtil.bytesToHexString(response));
    	  		return response;  
    		}catch(Exception e){  
    			Log.d("ExecuteCommandTask", "Exception:"+e.getMessage());
    		} finally {
    			_isExecuteing = false;
    		}  
    		return null;	
    	}  
    }
    /**
     * Inner task that reads the outer isoDep only when doInBackground runs. It sends just the
     * first array element, and an exception becomes a null result.
     */
    class ExecuteCommandTask extends AsyncTask<byte[], Integer, byte[]>
    {    
    	protected Boolean _Sync = false;
    	public ExecuteCommandTask(Boolean sync){
    		_Sync = sync;
    	}
        @Override    
        protected byte[] doInBackground(byte[]... cmd) {    
        	
        	try{  
        		Log.i("ExecuteCommandTask", "doInBackground:"+DataUtil.bytesToHexString(cmd[0]));
        		byte[] response = isoDep.transceive(cmd[0]);
        		Log.i("NFCDevice", "transceive:"+DataUtil.bytesToHexString(response));
        		return response;  
        	}catch(Exception e){  
        		Log.d("ExecuteCommandTask", "Exception:"+e.getMessage());
        	}  
        	return null;	
	    }  
    }
    
    

	 
	@Override
	public void DisLink() {
		// Closes the tag connection and re-enables dispatch so the next tap is delivered again. If
		// close throws, the re-enable is skipped.
		if( m_iNfcFlag != 0 )
		{
			try {
				if( isoDep != null )
					isoDep.close();
				m_nfcAdapter.enableForegroundDispatch(con, m_PendingIntent,
						FILTERS, TECHLISTS);
			} catch (IOException e) {
				Log.e("DisLink", e.getMessage());
			}
			
		}
	}
	 
}
