/*
 * Public-field user record with names, lock and retry counts, identity, type, email and phone.
 */
package com.valvaria.comm.PublicStruct;

public class UserInfo {
	public String UserName;
	public int LockTime;
	public int ReTimes;
	public String RealName;
	public byte IdentifyType;
	public String IdentifyNo;
	public byte UserType;
	public String EMail;
	public String PhoneNumber;
}
