/*
 * Base device class: makeCmd builds hex command strings, while connect, disconnect and
 * ExecuteCommand do nothing here, and ExecuteCommand returns null.
 */
package com.valvaria.comm.device;

import com.valvaria.comm.trade.DataUtil;

import java.util.List;

public class DeviceBase {
	
	protected DeviceListener _deviceListner;
	public void setDeviceListener(DeviceListener deviceListener)
	{
		_deviceListner = deviceListener;
	}
	
	
	/**
	 * Builds "01", then the length as two hex digits, then the data; 3 bytes gives 0103 plus six
	 * hex characters.
	 */
	protected String makeCmd(byte[] data)
	{
		String key = "01";
		key += String.format("%1$02X", data.length);
		
		key += DataUtil.bytesToHexString(data);
		
		return key;
	}
	/**
	 * Writes the entry count, then each entry's length and its hex data.
	 */
	protected String makeCmd(List<byte[]> datas)
	{
		String cmd = "";
		cmd += String.format("%1$02X", datas.size());
		for (int i = 0; i < datas.size(); i++)
		{
			cmd += String.format("%1$02X", datas.get(i).length);
			cmd += DataUtil.bytesToHexString(datas.get(i));
		}
		
		return cmd;
	}
	
	public void LinkTo()
	{
	}
	
	public void DisLink()
	{
		
	}
	
	public byte[] ExecuteCommand(byte[] cmd ,boolean sync)
	{
		return null;
	}
	
}
