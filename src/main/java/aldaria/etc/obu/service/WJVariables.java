/*
 * Keeps the module's global state in static fields: BLE receive and transmit buffers and counters,
 * timeouts, the flag that signals a received reply, one preallocated instance of each protocol
 * record from WJStructs, and the current BleService. Every user reads and writes these same
 * objects, so all exchanges share one set of buffers.
 */
package aldaria.etc.obu.service;

import aldaria.etc.obu.common.BleService;

//全局变量定义
public class WJVariables {
	
	/**
	 * volatile so the busy-wait thread in sendObuCmd sees a true written by another thread; the
	 * other fields here carry no such guarantee.
	 */
	public static volatile boolean gBleRecFlag = false;
	public static int BleDataLen = 20;
	public static int BleLargePackDataLen=255;

	public static  int RxLen = 0;
	public static  int RxCount = 0;
	public static  int BleCurrentRevLargeindex=0;
	public static  byte BleCurrentRevLargeNum=0;
	public static  int BleCount = 0;
	public static  int TxLen = 0;
	/**
	 * Sized from BleLargePackDataLen when the class loads, giving 10 rows of 255 + 5 = 260 bytes,
	 * so changing that field later does not resize it.
	 */
	public static  byte[][] TempLenData =new byte[10][BleLargePackDataLen+5];
	public static  int[] PackIndex=new int[100];
	/**
	 * RxBuffer and RxValidBuffer match the 1400-byte Content of gble_rec_valid_data; TxBuffer is
	 * 1124 bytes.
	 */
	public static  byte[] RxBuffer = new byte[1400];
	public static  byte[] RxValidBuffer = new byte[1400];
	public static  byte[] TxBuffer = new byte[1124];
	 
	//超时时间ms
	public static long mTimeOut = 1*10*1000;
	/**
	 * Both timeouts are 1*10*1000 = 10,000 ms; mTimeOut bounds how long sendObuCmd's thread waits
	 * for a reply.
	 */
	public static long mBleTimeOut = 1*10*1000;
	
	 
	
	/**
	 * Single shared reply record, read by sendObuCmd's thread, WJAPI's Handler and
	 * Decode_PROG_TransMingwenCommand.
	 */
	public static WJStructs.BLE_REC_VALID_DATA gble_rec_valid_data =new WJStructs.BLE_REC_VALID_DATA(); 
	public static WJStructs.PROG_Enter_Dir gEnter_Dir =new WJStructs.PROG_Enter_Dir(); 
	
	public static WJStructs.PROG_GetCardInformation gCardInformation =new WJStructs.PROG_GetCardInformation(); 
	public static WJStructs.PROG_LoadCreditGetMac1 gCreditGetMac1 =new WJStructs.PROG_LoadCreditGetMac1(); 
	public static WJStructs.PROG_LoadCreditWriteCard gCreditWriteCard =new WJStructs.PROG_LoadCreditWriteCard(); 
	public static WJStructs.PROG_PIN gPIN =new WJStructs.PROG_PIN(); 
	public static WJStructs.PROG_ReadCardTransactionRecord gCardTransactionRecord =new WJStructs.PROG_ReadCardTransactionRecord(); 
	public static WJStructs.PROG_ReadCardConsumeRecord gCardConsumeRecord =new WJStructs.PROG_ReadCardConsumeRecord(); 
	public static WJStructs.PROG_ReadCardOwnerRecord gCardOwnerRecord =new WJStructs.PROG_ReadCardOwnerRecord(); 
	public static WJStructs.PROG_COSCommand gCOSCommand =new WJStructs.PROG_COSCommand(); 
	public static WJStructs.PROG_GetDeviceInformation gDeviceInformation =new WJStructs.PROG_GetDeviceInformation(); 
	public static WJStructs.PROG_TransCommand gTransCommand =new WJStructs.PROG_TransCommand(); 
	public static WJStructs.PROG_TransMingwenCommand gTransMingwenCommand =new WJStructs.PROG_TransMingwenCommand(); 
	public static WJStructs.PROG_TransMiwenCommand gTransMiwenCommand =new WJStructs.PROG_TransMiwenCommand();
	public static WJStructs.PROG_GetDeviceSN gDeviceSN =new WJStructs.PROG_GetDeviceSN(); 
	public static WJStructs.PROG_GetObuRecord gObuRecord =new WJStructs.PROG_GetObuRecord(); 
	
	/**
	 * Null until a connectObu call with a device replaces it with a new BleService; each such call
	 * replaces it again.
	 */
	public static BleService mService;
  
}
