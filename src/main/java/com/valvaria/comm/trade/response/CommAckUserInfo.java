/*
 * Response that adds a single UserInfo object to the CommAck result; the reference is kept as
 * given and is null until setUserInfo runs.
 */
package com.valvaria.comm.trade.response;

import com.valvaria.comm.PublicStruct.UserInfo;

public class CommAckUserInfo extends CommAck {

	private UserInfo UserInfo;

	public UserInfo getUserInfo() {
		return UserInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		UserInfo = userInfo;
	}
	
	public CommAckUserInfo(int iResult) {
		super(iResult);
	}
	
	public CommAckUserInfo(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
}
