/*
 * Connects to a BLE card reader and exchanges framed APDUs with it over GATT. GATT callbacks are
 * forwarded to a handler thread, which discovers the service, enables notifications and then hands
 * a fixed initialisation APDU to a second thread; callBack receives the outcome. Frames are NAD,
 * two length bytes, payload and a check byte, written in 20-byte chunks, and replies are rebuilt
 * from notifications. SendApdu blocks by spinning on mAPDUWait until the handler thread posts
 * MSG_READER_RESPONSE, so it must not run on that handler's thread.
 */
package com.ixmelia.blereader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixmelia.blereader.service.BluetoothObuCallback;
import com.ixmelia.blereader.service.OBUManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleReader {

	protected static final String TAG = "BleReader";

	public static String DeviceName = "WD";

	/**
	 * Separate looper for the initialisation APDU, which blocks in sendAndWait and therefore needs
	 * mHandler's thread free to send the command and collect the reply.
	 */
	private HandlerThread mResethandlerThread;
	private ResetHandler mResetHandler;

	/**
	 * Thread that runs GATT events, raw command sends and reply reassembly in one queue.
	 */
	private HandlerThread mhandlerThread;
	private MyHandler mHandler;
	private BluetoothAdapter mblueAdapter;

	private boolean mconnecting = false;
	private boolean mConnected = false;

	private BluetoothGatt mBleGatt;
	private BluetoothGattCharacteristic mBleReader, mBleWriter;
	private boolean mSending = false;
	/**
	 * NAD byte placed first in frames built by SendApdu and SendApduStr; the init step sets it to
	 * 0x15, and it keeps that value until SetNad is called again.
	 */
	private Byte mNad = 0x00;
	private byte[] mSendBuffer;
	/**
	 * Index of the next byte of mSendBuffer to write; onCharacteristicWrite advances it.
	 */
	private int mSendOffset;
	/**
	 * Collects the notification fragments of the current reply and is replaced by a fresh stream
	 * before each send.
	 */
	private ByteArrayOutputStream recLogBuf;
	private int mRecLength;

	/**
	 * Set by the caller in sendAndWait and cleared on the handler thread in readerRspHandler;
	 * volatile so the spinning caller sees the change.
	 */
	private volatile boolean mAPDUWait;
	/**
	 * Reply frame passed from readerRspHandler to the waiting sendAndWait, or null when no usable
	 * reply arrived.
	 */
	private byte[] mRespBuffer;
	public BluetoothDevice mdevice = null;

	@Override
	protected void finalize() {
		if (mhandlerThread != null) {
			mhandlerThread.quit();
		}
		Log.d(TAG, "WDBleReader finalize");
	}

	public BluetoothObuCallback callBack;

	/**
	 * callBack stays null here, and the connection and timeout paths call it without a check, so
	 * assign it before OpenReader.
	 */
	public BleReader() {
		recLogBuf = new ByteArrayOutputStream(300);
		mhandlerThread = new HandlerThread("wdBLeHandlerThread");
		mhandlerThread.start();
		mHandler = new MyHandler(mhandlerThread.getLooper());

		mResethandlerThread = new HandlerThread("wdBLeHandlerThread");
		mResethandlerThread.start();
		mResetHandler = new ResetHandler(mResethandlerThread.getLooper());
		Log.i(TAG, "WDBleReader Created");
	}

	public BleReader(BluetoothObuCallback daValue) {
		recLogBuf = new ByteArrayOutputStream(300);
		mhandlerThread = new HandlerThread("wdBLeHandlerThread");
		mhandlerThread.start();
		mHandler = new MyHandler(mhandlerThread.getLooper());

		mResethandlerThread = new HandlerThread("wdBLeHandlerThread");
		mResethandlerThread.start();
		mResetHandler = new ResetHandler(mResethandlerThread.getLooper());
		callBack = daValue;
		Log.i(TAG, "WDBleReader Created");
	}

	public void setDevice(BluetoothDevice value){
		mdevice = value;
	}

	public BluetoothDevice getDevice(){
		return mdevice;
	}
	/**
	 * 连接指定的蓝牙读写器，timeout_ms 内未连接成功则按超时处理
	 * @param ctx
	 * @param ble_address
	 * @param timeout_ms
	 * @return
	 */
	public int OpenReader(Context ctx, BluetoothDevice ble_address, int timeout_ms) {
		mblueAdapter = BluetoothAdapter.getDefaultAdapter();
		// Closing first drops any earlier GATT client, and removing the old timeout keeps a stale
		// deadline from ending this attempt.
		CloseReader();
		mHandler.removeMessages(Constants.MSG_BLE_CONNECT_TIMEOUT);
		try {
			mconnecting = true;
			mBleGatt = ble_address.connectGatt(ctx, false, bleGattCB);
			// SUCCESS means only that the request was issued; onConnectSuccess follows once the
			// init APDU returns 0x9000, and onConnectTimeout follows when the deadline passes
			// first.
			mHandler.sendEmptyMessageDelayed(Constants.MSG_BLE_CONNECT_TIMEOUT, timeout_ms);
		} catch (Exception e) {
			return Constants.FAILED_CONNECT_READER;
		}
		return Constants.SUCCESS;
	}

	public boolean GetConnectState() {
		return mConnected;
	}


	public void SetNad(byte value) {
		mNad = value;
	}

	/**
	 * 发送APDU指令
	 * 返回执行状态字SW
	 * @param data 指令数据体
	 * @param dataLen   指令数据体长度
	 * @param rsp   执行指令获得的响应信息
	 * @param rsplen  指令响应长度
	 * @return
	 */
	public int SendApdu(byte[] data, int dataLen, byte[] rsp, int[] rsplen) {
		int status = 0;
		Log.i(TAG, UtilTool.bytes2HEX(data, 0, dataLen));
		// Blocks until a reply or CMD_TIMEOUT; the result is the last two payload bytes read as
		// SW, and rsplen[0] receives the payload length without them.
		status = sendAPDU(mNad, dataLen, data, rsplen, rsp);
		Log.i(TAG, UtilTool.bytes2HEX(rsp, 0, rsplen[0]));
		Log.i(TAG, "SW=" + Integer.toHexString(status).toUpperCase());
		return status;
	}

	/**
	 * SendApdu(byte[] data, int dataLen, byte[] rsp, int[] rsplen)的改进版本，可执行带GetResponse指令的命令
	 * 返回执行状态字SW
	 * @param apdu  指令字Hexstring字串
	 * @param respStr   响应信息Hexstring字串回包数组
	 * @return 错误状态字SW
	 */
	public int SendApduStr(String apdu, String[] respStr) {
		int sw = 0;
		byte[] respBuf = new byte[300];
		int[] respLen = new int[1];
		respLen[0] = 300;
		byte[] sendBuf = UtilTool.string2Bytes(apdu);
		sw = SendApdu(sendBuf, sendBuf.length, respBuf, respLen);
		// A 61xx status triggers one GET RESPONSE, 00 C0 00 00 Le, with Le taken from the low
		// byte; for example SW 0x6115 sends Le 0x15.
		if ((sw & 0xff00) == 0x6100) {
			sendBuf = new byte[300];
			sendBuf[0] = 0x00;
			sendBuf[1] = (byte) 0xC0;
			sendBuf[2] = 0x00;
			sendBuf[3] = 0x00;
			sendBuf[4] = (byte) (sw & 0x00ff);
			sw = SendApdu(sendBuf, 5, respBuf, respLen);
		}
		// respStr[0] is left unchanged when the final reply carried no data bytes.
		if (respLen[0] > 0) {
			respStr[0] = UtilTool.bytes2HEX(respBuf, 0, respLen[0]);
		}
		return sw;
	}

	/**
	 * 单独发包及接收回包函数
	 * 返回接收包数据长度
	 * @param packet    数据包
	 * @param nLen  数据包长度
	 * @param recPacket 收到的回包内容
	 * @return  收到的回包内容的长度
	 */
	public int SendPacketAPDU(byte[] packet, int nLen, byte[] recPacket) {
		int recLen = 0;
		// The packet goes out as given, without packetCmd framing, and the raw reply frame length
		// is returned.
		recLen = sendAndWait(nLen, packet, recPacket);
		return recLen;
	}
	
	/**
	 * 关闭当前读写器连接
	 * 
	 * @return
	 */
	public int CloseReader() {
		Log.i(TAG, "CloseCardReader");
		disconnectDevice();
		return 0;
	}

	/**
	 * 断开当前读写器连接
	 * @return
	 */
	public int disconnectDevice(){
		if (mBleGatt != null) {
			mBleGatt.close();
			mBleGatt = null;
			mConnected = false;
			return 0;
		}
		return 0;
	}


	/**
	 * 通过反射调用隐藏的 refresh 方法，刷新设备的GATT缓存
	 */
	private boolean refreshDeviceCache(BluetoothGatt gatt) {
		// Calls the hidden refresh method by reflection; any reflection failure is logged and
		// yields false.
		try {
			BluetoothGatt localBluetoothGatt = gatt;
			Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
			if (localMethod != null) {
				boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
				Log.i(TAG, "refreshDeviceCache" + bool);
				return bool;
			}
		} catch (Exception localException) {
			Log.i(TAG, "An exception occured while refreshing device");
		}
		return false;
	}

	private class ResetHandler extends Handler {

		public ResetHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int nRet = 0;

			switch (msg.what) {
			case Constants.MSG_DATA_SEND:
				SetNad((byte) 0x15);
				nRet = SendApduStr("0012000000", OBUManager.strApdu);

				// Only SW 0x9000 counts as connected; any other status, including the 0x95xx codes
				// from sendAndWait, closes the client and reports onConnectTimeout.
				if (nRet == 0x9000) {
					callBack.onConnectSuccess();
				} else {
					disconnectDevice();
					callBack.onConnectTimeout();
				}
				break;

			default:
				break;
			}
		}
	}

	private class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			byte[] apdu = null;

			switch (msg.what) {
			case Constants.MSG_BLE_SRV_STATUS_CHANGED:
				Log.i(TAG, "MSG_BLE_SRV_STATUS_CHANGED");
				// arg2 carries newState; the GATT status in arg1 is not checked.
				int st = msg.arg2;
				mBleGatt = (BluetoothGatt) msg.obj;
				if (st == BluetoothProfile.STATE_CONNECTED) {
					// Attempts to discover services after successful
					// connection.
					mBleGatt.discoverServices();
				} else if (st == BluetoothProfile.STATE_DISCONNECTED) {
					disconnectDevice();
				}
				return;
			case Constants.MSG_BLE_SRV_DISCOVER:
				// Each missing service or characteristic refreshes the cache, closes the client
				// and reports onConnectTimeout; because mBleGatt is then null, a later connect
				// timeout does nothing.
				BluetoothGattService wallet = mBleGatt.getService(UUID.fromString(Constants.SRV_UUID));
				if (wallet == null) {
					refreshDeviceCache(mBleGatt);
					Log.i(TAG, "Can not get BluetoothGattService");
					mBleGatt.close();
					mBleGatt = null;
					mconnecting = false;
					callBack.onConnectTimeout();
					return;
				}

				mBleWriter = wallet.getCharacteristic(UUID.fromString(Constants.CHR_WRITE_UUID));
				mBleReader = wallet.getCharacteristic(UUID.fromString(Constants.CHR_READ_UUID));

				if (mBleWriter == null) {
					refreshDeviceCache(mBleGatt);
					Log.i(TAG, "Can not get Write Characteristic");
					mBleGatt.close();
					mBleGatt = null;
					mconnecting = false;
					callBack.onConnectTimeout();
					return;
				}

				if (mBleReader == null) {
					refreshDeviceCache(mBleGatt);
					Log.i(TAG, "Can not get Read Characteristic");
					mBleGatt.close();
					mBleGatt = null;
					mconnecting = false;
					callBack.onConnectTimeout();
					return;
				}
				Log.i(TAG,
						"Writer: type " + mBleWriter.getWriteType() + ", " + mBleWriter.getDescriptors().size());
				Log.i(TAG,
						"Reader: type " + mBleReader.getWriteType() + ", " + mBleReader.getDescriptors().size());

				// Each descriptor of the read characteristic is written with
				// ENABLE_NOTIFICATION_VALUE so that replies arrive through
				// onCharacteristicChanged.
				if (mBleGatt.setCharacteristicNotification(mBleReader, true)) {
					List<BluetoothGattDescriptor> descs = mBleReader.getDescriptors();
					if (descs != null && descs.size() > 0) {
						for (BluetoothGattDescriptor dsc : descs) {
							dsc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							mBleGatt.writeDescriptor(dsc);
						}
					}
				}

				mconnecting = false;
				// Once mConnected is true, the pending connect timeout no longer acts.
				mConnected = true;

				try {
					// The pause blocks this handler, so no queued GATT events run until it ends.
					Thread.sleep(1000);
				} catch (Exception e) {
				}

				mResetHandler.obtainMessage(Constants.MSG_DATA_SEND, 0).sendToTarget();

				return;
			case Constants.MSG_BLE_CHR_CHANGED:
				apdu = (byte[]) msg.obj;
				receiveData(apdu);
				return;
			case Constants.MSG_BLE_CONNECT_TIMEOUT:
				// Acts only while no connection has completed and a client still exists.
				if (!mConnected && mBleGatt != null) {
					refreshDeviceCache(mBleGatt);
					mBleGatt.close();
					mBleGatt = null;
					mconnecting = false;
					mConnected = false;

					callBack.onConnectTimeout();
				}
				return;
			case Constants.MSG_READER_RESPONSE:
				readerRspHandler();
				break;
			case Constants.MSG_DISCONNECT_READER:
				if (mConnected)
					disconnectDevice();
				break;
			case Constants.MSG_SEND_COMMAND_RAW:
				sendCommandRaw((String) msg.obj);
				break;
			case Constants.MSG_SEND_COMMAND:
				String command = (String) msg.obj;
				break;

			default:
				break;
			}
		}
	}


	private void receiveData(byte[] data) {
		if (data == null) {
			return;
		}

		try {
			Log.i(TAG, "Receive data " + UtilTool.bytes2HEX(data));
			// The first fragment after a reset carries the header: bytes 1 and 2 are the
			// big-endian payload length, plus 4 for the NAD, both length bytes and the check byte.
			// For example, 15 00 07 means 11 bytes are expected.
			boolean isfirst = (recLogBuf.size() == 0);
			recLogBuf.write(data);

			if (isfirst) {
				mRecLength = UtilTool.bytes2shortBE(data, 1) + 4;
			}

			// Replaces the delayed timeout message with an immediate one, so readerRspHandler runs
			// once for this reply.
			if (recLogBuf.size() >= mRecLength) {
				mHandler.removeMessages(Constants.MSG_READER_RESPONSE);
				mHandler.sendEmptyMessage(Constants.MSG_READER_RESPONSE);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private int sendAPDU(byte NAD, int cmdLen, byte[] cmd, int[] nLen, byte[] recPacket) {
		int cmdPacketLen = 0;
		int packetLen = 0;
		int recLen = 0;
		byte[] cmdPacket = new byte[512];
		byte[] recBuf = new byte[512];
		cmdPacketLen = packetCmd(NAD, cmdLen, cmd, cmdPacket);
		recLen = sendAndWait(cmdPacketLen, cmdPacket, recBuf);
		// The payload ends in two status bytes; a payload ending 90 00 gives 0x9000. Error frames
		// from sendAndWait carry 95 0x as their payload, so they surface as SW 0x9501 to 0x9504.
		if (recLen > 1) {
			packetLen = UnpacketResp(recLen, recBuf, recPacket);
			int status = 0;
			status = (recPacket[packetLen - 2] & 0xff);
			status = (status << 8);
			status = status | (recPacket[packetLen - 1] & 0xff);
			recPacket[packetLen - 2] = 0;
			recPacket[packetLen - 1] = 0;
			nLen[0] = packetLen - 2;
			return status;
		} else {
			nLen[0] = 0;
			return 0x7008;
		}

	}

	// 封装APDU
	private int packetCmd(byte NAD, int cmdLen, byte[] cmd, byte[] cmdPacket) {
		cmdPacket[0] = NAD;
		// Byte 1 holds only 0 or 1, so a 260-byte payload is encoded as 01 04.
		if (cmdLen >= 256)
			cmdPacket[1] = 0x01;
		else
			cmdPacket[1] = 0x00;
		cmdPacket[2] = (byte) (cmdLen % 256);
		System.arraycopy(cmd, 0, cmdPacket, 3, cmdLen);
		// Example: NAD 15 with 00 12 00 00 00 yields 15 00 05 00 12 00 00 00 followed by the
		// UtilTool.calXor check byte, 9 bytes in total.
		cmdPacket[cmdLen + 3] = UtilTool.calXor(cmdPacket, cmdLen + 4);
		return cmdLen + 4;
	}

	// 解包
	private int UnpacketResp(int recLen, byte[] recBuf, byte[] recPacket) {
		int respLen;
		// The length comes from bytes 1 and 2, and that many bytes are copied from after the
		// 3-byte header; recLen and the check byte are not read.
		respLen = (recBuf[1] & 0xFF) * 256 + (recBuf[2] & 0xFF);
		System.arraycopy(recBuf, 3, recPacket, 0, respLen);
		return respLen;
	}


	private int sendAndWait(int nLen, byte[] cmd, byte[] recPacket) {
		byte NAD;
		// 由指令NAD的高4位计算回包NAD
		NAD = (byte) (((cmd[0] & 0xf0) + (cmd[0] & 0xf0)) >> 4);
		if (null != cmd && nLen >= 4) {
			if (!mConnected) {
				byte[] stat = { (byte) 0x95, 0x04 };
				return packetCmd(NAD, 2, stat, recPacket);
			}
			try {
				// The command travels to mHandler as hex, and this thread polls every 10 ms until
				// readerRspHandler clears mAPDUWait, either on a full reply or after CMD_TIMEOUT.
				mAPDUWait = true;
				mHandler.obtainMessage(Constants.MSG_SEND_COMMAND_RAW, UtilTool.bytes2HEX(cmd, 0, nLen))
						.sendToTarget();
				while (mAPDUWait) {
					Thread.sleep(10);
				}

				if (mRespBuffer != null) {
					System.arraycopy(mRespBuffer, 0, recPacket, 0, mRecLength);
					return mRecLength;
				} else {
					byte[] stat = { (byte) 0x95, 0x02 };
					return packetCmd(NAD, 2, stat, recPacket);
				}
			} catch (Exception e) {
				// Interruption or any other failure while waiting yields 95 01; not connected
				// yields 95 04, no reply 95 02, and a command shorter than 4 bytes 95 03.
				byte[] stat = { (byte) 0x95, 0x01 };
				return packetCmd(NAD, 2, stat, recPacket);
			}
		} else {
			byte[] stat = { (byte) 0x95, 0x03 };
			return packetCmd(NAD, 2, stat, recPacket);
		}
	}


	private void sendCommandRaw(String apdu) {
		try {
			// The buffer is reset and the timeout armed before any check, so readerRspHandler
			// still runs after CMD_TIMEOUT and releases a waiting caller even when nothing is
			// written.
			recLogBuf.close();
			recLogBuf = new ByteArrayOutputStream(300);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mHandler.removeMessages(Constants.MSG_READER_RESPONSE);
		mHandler.sendEmptyMessageDelayed(Constants.MSG_READER_RESPONSE, Constants.CMD_TIMEOUT);

		if (mBleWriter == null || mBleGatt == null) {
			mSending = false;
			return;
		}

		mSending = true;
		// Spaces are stripped and an odd trailing hex digit is dropped before conversion.
		apdu = apdu.trim().replaceAll(" ", "");
		if (apdu.isEmpty()) {
			return;
		}

		if (apdu.length() % 2 != 0) {
			apdu = apdu.substring(0, apdu.length() - 1);
		}
		sendToBle(UtilTool.string2Bytes(apdu));
	}

	/**
	 * Sends without waiting; because mAPDUWait is false, readerRspHandler does not store the reply
	 * in mRespBuffer.
	 */
	public void SendApduStr(String apdu) {
		byte[] data = UtilTool.string2Bytes(apdu);
		int dataLen = data.length;

		sendAPDU(mNad, data, dataLen);
	}

	private void sendAPDU(byte NAD, byte[] apdu, int apduLen) {
		int packetLen = 0;
		byte[] packet = new byte[512];

		packetLen = packetCmd(NAD, apduLen, apdu, packet);
		sendData(packet, packetLen);
	}

	private void sendData(byte[] apdu, int len) {
		try {
			recLogBuf.close();
			recLogBuf = new ByteArrayOutputStream(300);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mHandler.removeMessages(Constants.MSG_READER_RESPONSE);
		mHandler.sendEmptyMessageDelayed(Constants.MSG_READER_RESPONSE, Constants.CMD_TIMEOUT);

		if (mBleWriter == null || mBleGatt == null) {
			mSending = false;
			return;
		}

		mSending = true;
		// A frame of 0 or 1 bytes is not written, although the timeout stays armed.
		if (apdu.length == 0 || len <= 1)
			return;
		sendToBle(Arrays.copyOf(apdu, len));
	}

	private void sendToBle(byte[] value) {
		mSendBuffer = value;
		// The first chunk of at most 20 bytes goes out now, and onCharacteristicWrite sends each
		// following chunk after a successful write; a 45-byte frame goes out as 20, 20 and 5.
		int len = 20;
		if (mSendBuffer.length < 20)
			len = mSendBuffer.length;
		value = Arrays.copyOf(mSendBuffer, len);
		mSendOffset = len;
		Log.i(TAG, "Send to reader " + UtilTool.bytes2HEX(value));

		mBleWriter.setValue(value);
		mBleGatt.writeCharacteristic(mBleWriter);
	}

	private BluetoothGattCallback bleGattCB = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			mHandler.obtainMessage(Constants.MSG_BLE_SRV_STATUS_CHANGED, status, newState, gatt).sendToTarget();

			if (newState == BluetoothProfile.STATE_CONNECTED) {
				Log.i(TAG, "Connected to GATT server.");
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				Log.i(TAG, "Disconnected from GATT server.");
				mconnecting=false;
				// onDisconnect runs directly on the callback thread, before mHandler handles the
				// queued state change.
				callBack.onDisconnect();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			Log.i(TAG, "onServicesDiscovered received: " + status);

			if (status == BluetoothGatt.GATT_SUCCESS) {
				mHandler.obtainMessage(Constants.MSG_BLE_SRV_DISCOVER, status, 0, gatt).sendToTarget();
			} else {
				// A failed discovery only clears mconnecting; the connect timeout later closes the
				// client and reports onConnectTimeout.
				mconnecting = false;
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.i(TAG, "onCharacteristicRead received: " + status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			Log.i(TAG, "onCharacteristicWrite received: " + status);
			// A failed write ends the chunk sequence, and the reply timeout ends the wait.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (mSendOffset < mSendBuffer.length) {
					int len = mSendBuffer.length - mSendOffset;
					if (len >= 20)
						len = 20;
					byte[] value = Arrays.copyOfRange(mSendBuffer, mSendOffset, mSendOffset + len);
					mSendOffset += len;
					mBleWriter.setValue(value);
					mBleGatt.writeCharacteristic(mBleWriter);
					Log.d(TAG, "Continue send " + UtilTool.bytes2HEX(value));
				}
			}
		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			Log.i(TAG, "onDescriptorRead received: " + status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			Log.i(TAG, "onDescriptorWrite received: " + status);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			mHandler.obtainMessage(Constants.MSG_BLE_CHR_CHANGED, characteristic.getValue()).sendToTarget();
		}
	};

	public void readerRspHandler() {
		byte[] rsp;
		String ApduString = "";
		try {
			recLogBuf.flush();
			rsp = recLogBuf.toByteArray();
			// More than 4 bytes counts as a reply; a waiting caller gets a copy in a new 512-byte
			// buffer. Fewer bytes, including the empty buffer left on timeout, report
			// onTransferTimeout and release the waiter with null.
			if (rsp != null && rsp.length > 4) {
				String msg = UtilTool.bytes2HEX(rsp);

				if (mAPDUWait) {
					mRespBuffer = new byte[512];
					int boflen = rsp.length;
					System.arraycopy(rsp, 0, mRespBuffer, 0, boflen);
					mAPDUWait = false;
				}else{
					ApduString = msg.substring(6, msg.length()-2);
				}
			} else {
				callBack.onTransferTimeout();
				Log.i(TAG, "读写器指令无响应");
				if (mAPDUWait) {

					mRespBuffer = null;
					mAPDUWait = false;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		mSending = false;
	}
}
