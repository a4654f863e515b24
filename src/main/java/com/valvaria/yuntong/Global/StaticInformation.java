/*
 * Keeps process-wide mutable state in static fields: the logged-in user, bound cards and OBUs, the
 * transaction worker, device, card, amount and recharge settings. initComm creates the worker once
 * and then starts it.
 */
package com.valvaria.yuntong.Global;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.valvaria.card.EtcCard;
import com.valvaria.comm.PublicStruct.BindCard;
import com.valvaria.comm.PublicStruct.BindOBU;
import com.valvaria.comm.PublicStruct.UserInfo;
import com.valvaria.comm.trade.DataUtil;
import com.valvaria.device.OBUDevice;
import com.valvaria.yuntong.Trans.TransWorker;

public class StaticInformation {

	//定义用户信息
	public static UserInfo LOGIN_USER = new UserInfo();
	//定义绑定卡列表
	public static BindCard[] bindCards;
	//定义绑定OBU列表
	public static BindOBU[] bindOBUs;
	//定义工作线程
	public static TransWorker transWorker;
    //定义OBU设备
	public static OBUDevice obuDevice;
    //定义ETC卡
	public static EtcCard etcCard;
	public static String strNearRecharge;
	//定义交易金额
	public static int iAmount;
	//定义当前充值用途
	public static int RechargeWay;
	//定义充值类型
	public static byte payChannel;
	//定义充值模式
	public static int iMode;
	//定义蓝牙设备
	public static BluetoothDevice BlueDevice;

	public static final int MODE_NFC = 1;
	public static final int MODE_BLE = 2;

	/**
	 * 初始化调用通讯组件
	 * @param serialNum 序列号，左补零至64位
	 */
	public static void initComm(String serialNum) {
		// Only the first call builds a worker; later calls ignore serialNum and reuse the existing
		// worker.
		if(transWorker == null) {
			serialNum = DataUtil.addZeroForNum(serialNum,64);
			transWorker = new TransWorker(serialNum);
		}
		// Runs on every call, including when the worker already existed.
		transWorker.execute();
	}

	public static void InitGlobal(Context context) {
	}

}
