/*
 * One-byte tag codes naming the fields of user, trade, card, order, advertisement, help, app
 * update and message data, plus a few value constants. The tag values are all distinct, and bytes
 * above 0x7F are written as negative Java bytes.
 */
package com.valvaria.comm.trade;

public class CommDefine {
	/**
	 * User account tags occupy 0x01 to 0x0a.
	 */
	public static final byte TAG_USER_TYPE = 0x01;
	public static final byte TAG_USER_NAME = 0x02;
	public static final byte TAG_USER_PASSWD = 0x03;
	public static final byte TAG_USER_EMAIL = 0x04;
	public static final byte TAG_USER_PHONE = 0x05;
	public static final byte TAG_USER_REALNAME = 0x06;
	public static final byte TAG_USER_IDENTIFY_TYPE = 0x07;
	public static final byte TAG_USER_IDENTIFY_ID = 0x08;
	public static final byte TAG_CHANGE_PASSWORD_INFO = 0x09;
	public static final byte TAG_FIND_PASSWORD_INFO = 0x0a;

	/**
	 * Trade tags run from 0x0b to 0x18, skipping 0x0c.
	 */
	public static final byte TAG_TRANS_TYPE = 0x0b;
	public static final byte TAG_PAY_CHANNEL = 0x0d;
	public static final byte TAG_CARD_TYPE = 0x0e;
	public static final byte TAG_CARD_NO = 0x0f;
	public static final byte TAG_TRANS_AMOUNT = 0x10;
	public static final byte TAG_ORDER_NO = 0x11;
	public static final byte TAG_ORDER_EXT = 0x12;
	public static final byte TAG_TRANS_DATE = 0x13;
	public static final byte TAG_TRANS_TIME = 0x14;
	public static final byte TAG_TRANS_STATUS = 0x15;
	public static final byte TAG_TRANS_SEQ = 0x16;
	public static final byte TAG_POS_ID = 0x17;
	public static final byte TAG_INVOICE_FLAG = 0x18;
	
	public static final byte TAG_CARD_VERSION = 0x20;
	public static final byte TAG_CARD_SUB_TYPE = 0x29;
	/**
	 * Negative values are bytes above 0x7F: -46 is 0xD2 and -45 is 0xD3.
	 */
	public static final byte TAG_BIND_CARD = -46;
	public static final byte TAG_DEVICE_MAC = -45;

	public static final byte IDENTIFY_TYPE_IDCARD = 0x00;
	
	public static final byte TAG_PAY_ORDER_ID = 0x1f;
	public static final byte TAG_ORDER_SOURCE = 0x1e;
	
	public static final byte TAG_ORDER_COUNT = 0x26;
	public static final byte TAG_ORDER_SCORE = 0x25;
	
	public static final byte TAG_BEGIN_TIME = 0x36;
	public static final byte TAG_END_TIME = 0x37;
	
	public static final byte TAG_ORDER_TYPE = 0x48;
	
	public static final byte TAG_CARD_FORM =0x2F;

	public static final byte TAG_CARD_BLANCE =0x28;

	public static final byte TAG_CARD_NETWORK =0x23;
	
	public static final byte TAG_VEHICLEPLATE_NUMNER=0x21;
	public static final byte TAG_VEHICLEPLATE_COLOR=0x22;
	
	/**
	 * -47 is 0xD1, just below the bind card and device MAC tags.
	 */
	public static final byte TAG_TERM_TIME=-47;
	
	/**
	 * Advertisement tags fall in 0xE4 to 0xE6 and are not declared in numeric order: URL -26 is
	 * 0xE6 and image URL -27 is 0xE5.
	 */
	public static final byte TAG_AD_ID = -28;
	public static final byte TAG_AD_URL = -26;
	public static final byte TAG_AD_IMAGE_URL = -27;
	
	public static final byte TAG_HELP_ID = -25;
	public static final byte TAG_HELP_DOC_CONTEXT = -24;
	public static final byte TAG_HELP_SORT = -23;
	
	/**
	 * Directory tags -22 to -20 are 0xEA to 0xEC; title -20 is the highest.
	 */
	public static final byte TAG_DIR_ID = -22;
	public static final byte TAG_DIR_TITLE = -20;
	public static final byte TAG_PARENT_DIR_ID = -21;
	
	
	/**
	 * The APP_MAX tags use -8, -10, -13 and -14 (0xF8, 0xF6, 0xF3, 0xF2); the APP_MUST set below
	 * uses -7, -9, -11 and -12.
	 */
	public static final byte TAG_APP_MAX_VERSIONCODE = -8;
	public static final byte TAG_APP_MAX_DESC = -10;
	public static final byte TAG_APP_MAX_URL = -13;
	public static final byte TAG_APP_MAX_VERSION = -14;
	
	public static final byte TAG_APP_MUST_VERSIONCODE = -7;
	public static final byte TAG_APP_MUST_DESC = -9;
	public static final byte TAG_APP_MUST_URL = -11;
	public static final byte TAG_APP_MUST_VERSION = -12;
	
	public static final byte TAG_UPDATE_COUNT = -16;
	
	public static final byte TAG_USER_LOCK_TIME = 0x2b;
	
	public static final byte TAG_DEVICE_TYPE= 0x27;
	
	/**
	 * Message tags run from -43 (0xD5) through -42 and -38 up to -34 (0xDE).
	 */
	public static final byte TAG_SMS_VALIDATE_CODE=-43;
	
	public static final byte TAG_MESSAGE_ID=-42;
	
	public static final byte TAG_MESSAGE_SENDTIME=-34;
	
	public static final byte TAG_MESSAGE_SENDER=-35;
	
	public static final byte TAG_MESSAGE_CONTENT=-36;
	
	public static final byte TAG_MESSAGE_TITLE=-37;
	
	public static final byte TAG_BEGIN_ID=-38;
	
	public static final byte TAG_RETRY_COUNT=0x24;
	
	public static final byte TAG_DEVICE_NAME=-31;
	
	/**
	 * These are values rather than tags, so sharing byte 1 with TAG_USER_TYPE is not a clash.
	 */
	public static final byte USER_TYPE_NORMAL=1;
	public static final byte USER_TYPE_REALNAME=2;
	
}
