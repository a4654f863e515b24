package com.valvaria.comm.device;

import com.valvaria.comm.PublicStruct.ReturnBase;

/**
 * OnError also receives script failures, with the unmatched status code in hex as the error code.
 */
public interface CardListener {
	/****
	 * 异常
	 */
	void OnError(ReturnBase retBase);
	/**
	 * 读卡信息
	 * @param cardInfo
	 */
	void OnReadCard(Object cardInfo);
	/***
	 * 充值信息
	 * @param pinCode 充值密钥
	 */
	void OnRecharge(String pinCode);
	/***
	 * 断开连接
	 */
	void OnDisconnect();
}
