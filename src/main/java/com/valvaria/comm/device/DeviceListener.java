/*
 * Callbacks a device raises for connection changes, command responses and errors.
 */
package com.valvaria.comm.device;

public interface DeviceListener {
	
	void OnError(String error);
	
	void OnExecuteFinish(byte[] Response);
	
	void OnDisConnect();
	
	void OnConnect();
	
}
