/*
 * Response that adds software version details to the CommAck result code and message: a numeric
 * version code, a version name, an update URL, a description and a short flag.
 */
package com.valvaria.comm.trade.response;

public class CommAckUpdateSoftInfo extends CommAck {

	private int versionCode;
	private String versionName;
	private String updateURL;
	private String updateDescript;
	/**
	 * The flag and versionCode both start at 0, while the three strings stay null until their
	 * setters are called.
	 */
	private short updateFlag = 0;

	public CommAckUpdateSoftInfo(int iResult) {
		super(iResult);
	}
	
	public CommAckUpdateSoftInfo(int iResult, String strMessage) {
		super(iResult, strMessage);
	}
	
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getUpdateURL() {
		return updateURL;
	}
	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}
	public String getUpdateDescript() {
		return updateDescript;
	}
	public void setUpdateDescript(String updateDescript) {
		this.updateDescript = updateDescript;
	}
	public short getUpdateFlag() {
		return updateFlag;
	}
	public void setUpdateFlag(short updateFlag) {
		this.updateFlag = updateFlag;
	}
}
