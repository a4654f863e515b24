package com.valvaria.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.valvaria.comm.device.DeviceBase;

/**
 * Base for Bluetooth OBU readers. CreateOBUDevice picks the subclass from the advertised device
 * name.
 */
public class OBUDevice extends DeviceBase {


	protected BluetoothDevice _blueDevice;
	protected Context con;
	public void SetDevice( BluetoothDevice blueDevice)
	{
		_blueDevice =blueDevice;
	}
	/**
	 * Uses the Bluetooth address as the serial number. Returns an empty string when no device is
	 * set.
	 */
	public String GetDeviceSN()
	{
		if( _blueDevice!=null )
			return  _blueDevice.getAddress();
		else
			return "";
	}
	
	public String GetDeviceName() {
		
		return _blueDevice.getName();
	}
	
	/**
	 * Checks run in order and a later match overrides an earlier one. JULI, JL and YXY match in
	 * any case; the other prefixes are case-sensitive. Flag -1 gives null, as does a null or
	 * empty name.
	 */
	public static OBUDevice CreateOBUDevice( Context con, String szName )
	{
		if( null == szName || szName.equals("") ) 
			return null;
		int iFlag = -1;
		if( szName.startsWith("Artc") )
			iFlag = 2;
		if( szName.startsWith("CG") || szName.equals("0000002015") )
			iFlag = 1;
		if( szName.toUpperCase().startsWith("JULI") || szName.toUpperCase().startsWith("JL") || szName.toUpperCase().startsWith("YXY") )
			iFlag = 3;
		if( szName.startsWith("GV_") || szName.startsWith("SD_") )
			iFlag = 4;
		if( szName.startsWith("WDR") )
			iFlag = 6;
		
		if( iFlag == 1 )
			return new ChengGuOBU(con);
		if( iFlag == 2 )
			return new ArtsOBU(con);
		if( iFlag == 3 )
			return new JLOBU(con);
		if( iFlag == 4 )
			return new JinYiOBU(con);
		if( iFlag == 6 )
			return new WDROBU( con);
		
			return null;
	}
		 

}
