/*
 * Parses one hex response from the device, publishes the outcome to OBUManager's static fields and
 * advances MainConnect's command flow. A response whose second byte is "00" carries a payload.
 * That payload is dropped if it repeats the previous one after an error, or if it misses an
 * expected length. Twelve F characters close the connection, and anything else is published as a
 * failure.
 */
package com.elterio.card;

import android.util.Log;

import com.elterio.connect.MainConnect;
import com.elterio.util.Lg;

import etc.obu.service.CardInformation;
import etc.obu.service.OBUManager;

/**
 * 处理设备返回的数据
 *
 */
public class CardReader {

	/** 单例对象 */
	private static CardReader instance;
	
	/** tag */
	private static final String TAG = "a";
	/** 数据没处理完成 */
	private boolean pending = false;
	/** info */
	private String errorMsg = "";
	/** 上一次的数据 */
	public static String lastData = "";
	
	
	public final String deviceId = "010203040506";
	/** 卡序列号  **/
	public String serialNo = "00000001";
	/** 交易序号 **/ 
	public String sequence = "00000001";
	/** 终端机编号 **/
	public String terminalType = "0000";
	/** 卡余额 **/
	public String cardBalance = "00000000";
	/** 交易金额 **/
	public String amount = "00000000";
	
	public String cardNo = "" ;
	
	public String lastCommand = "";

	/** 卡信息 */
	public CardInformation cardInfo = null;
	
	// 当前状态
	public int state = -1;	
	
	public String cardStatus = "";

	public String cardId = "";
	public String cardType = "";
	public String remark = "";

	public CardReader(){
		
	}

	/**
	 * 处理设备返回的数据
	 */
	public final void handleResponse(String cmd) {
		Log.e(TAG,"实际数据---> "+cmd);
		// Characters 2–3 hold the status byte, so cmd needs at least four characters or substring
		// throws; "9000ABCD" gives flag "00" and payload "ABCD".
		String flag = cmd.substring(2, 4); 
		pending = false;
		if(flag .equals("00")){
			MainConnect.getInstance().connected =true;// 收到数据视为已连接
			if(MainConnect.lastError != 0) {
				MainConnect.lastError = 0;
				if(lastData.equals(cmd.substring(4))){
					Lg.e("test","JL接口：和上次一重复数据丢弃:"+lastData);
					return;
				}
			}
			lastData = cmd.substring(4);
			// A nonzero resultCode is the expected payload size in bytes, two hex characters each,
			// so "ABCD" passes only for 2. It is reset either way, and lastData is already
			// updated, so a dropped payload still counts as the previous one.
			if(MainConnect.resultCode != 0) {
				if(MainConnect.resultCode == lastData.length()/2)
					MainConnect.resultCode = 0;
				else {
					MainConnect.resultCode = 0;
					Lg.e("test","JL接口：不是需要的长度丢掉吧:"+lastData);
					return;
				}
			}
			
			OBUManager.readCardFlag = true; 
			OBUManager.connectStatus = 1;
			
			// In the second stage one more byte after the status is skipped: "9000ABCD" yields
			// "CD" instead of "ABCD".
			if(!MainConnect.secondStage)
				OBUManager.RecData = cmd.substring(4);
			else
				OBUManager.RecData = cmd.substring(6);
			Log.i("test",cmd.substring(0,4) + " 接收成功");
			MainConnect.getInstance().BleCmdFlow(1,3);
			return;
		}
		else if("FFFFFFFFFFFF".equalsIgnoreCase(cmd) ) {
			MainConnect.getInstance().close();
			return;
		}
		else{
			Log.i("test","非" + cmd.substring(0,2) + "00  " + "操作失败");
			MainConnect.getInstance().BleCmdFlow(1,8);
			MainConnect.getInstance().connected =true;// 失败时也视为已连接
			this.errorMsg = "执行失败:"+cmd;
			pending = false;
			OBUManager.readCardFlag = false; 
			OBUManager.connectStatus = 1;
			// On failure consumers get the fixed "FFFF" with readCardFlag false instead of data.
			OBUManager.RecData = "FFFF";
		}
	}

	public static CardReader getInstance() {
		if (instance == null)
			instance = new CardReader();
		return instance;
	}
	
}
