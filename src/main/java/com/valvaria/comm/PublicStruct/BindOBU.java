/*
 * Serializable record of a bound device's MAC, name and bind time.
 */
package com.valvaria.comm.PublicStruct;

import java.io.Serializable;

public class BindOBU implements Serializable {
    public String DeviceMAC;
    public String DeviceName;
    public String BindTime;
}
