/*
 * Shared codes for the reader: result values returned by calls such as OpenReader, Message.what
 * codes that route work to BleReader's handlers, the reply timeout, and the GATT UUIDs looked up
 * during discovery. The message codes only need to be distinct from one another within a handler.
 */
package com.ixmelia.blereader;

public class Constants {
	public static final int SUCCESS = 0;
	public static final int NOT_FIND_READER = 1001;
	public static final int FAILED_CONNECT_READER = 1002;
	public static final int FAILED_POWERON = 1003;
	public static final int FAILED_SENDAPDU = 1004;
	public static final int FAILED_POWEROFF = 1005;


    /**
     * Handled by BleReader's reset handler, not the main one, because its work blocks.
     */
    public static final int MSG_DATA_SEND = 65548236;

	public static final int MSG_DATA_RESP = 76508345;
	public static final int MSG_BLE_SRV_STATUS_CHANGED = 60965321;
	public static final int MSG_BLE_SRV_DISCOVER = 86245868;
	public static final int MSG_BLE_CHR_CHANGED = 880096157;
	public static final int MSG_BLE_CONNECT_TIMEOUT = 98632014;
	public static final int MSG_DISCONNECT_READER = 79548724;
	public static final int MSG_SEND_COMMAND_RAW = 65548523;
	/**
	 * Sent delayed by CMD_TIMEOUT before each command, and sent immediately once a full reply has
	 * arrived.
	 */
	public static final int MSG_READER_RESPONSE = 76508921;

	public static final int MSG_LOGGING = 96630214;
	public static final int MSG_SEND_COMMAND = 80699153;

	public static final int REQUEST_CODE_SELECT_BLEREADER = 1213;
	public static final int REQUEST_CODE_SELECT_CMD = 98752136;
	public static final int REQUEST_CODE_SELECT_SCRIPT = 56328874;

	/**
	 * Milliseconds, used as the Handler delay for MSG_READER_RESPONSE, so this bounds how long a
	 * blocking send waits.
	 */
	public static final long CMD_TIMEOUT = 3000;

	/**
	 * Discovery fails unless the reader exposes this service with both characteristics below.
	 */
	public static final String SRV_UUID = "0000fee9-0000-1000-8000-00805f9b34fb";
	public static final String CHR_WRITE_UUID = "d44bc439-abfd-45a2-b575-925416129600";
	public static final String CHR_READ_UUID = "d44bc439-abfd-45a2-b575-925416129601";
	
	public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	
	public static final String HAS_EXTRAS_DEVICE_NAME = "HAS_EXTRAS_DEVICE_NAME";

	public static final int MSG_onConnectSuccess = 80699897;
	public static final int MSG_onReceiveObuCmd = 76508456;
	public static final int MSG_onTransferTimeout = 65548651;
	public static final int MSG_onError = 795487123;
}
