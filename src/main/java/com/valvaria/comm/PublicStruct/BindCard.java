/*
 * Serializable record of a bound card's number, bind time and type byte.
 */
package com.valvaria.comm.PublicStruct;

import java.io.Serializable;

public class BindCard implements Serializable {
    public String CardNo;
    public String BindTime;
    public byte CardType;
}
