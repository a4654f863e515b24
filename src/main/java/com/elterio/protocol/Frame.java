/*
 * Holds one protocol frame as uppercase hex text and either assembles it into the wire layout or
 * checks its checksum. Every setter uppercases its input, and the checksum is the XOR of the body
 * bytes from device id through payload, leaving the header out. A separate attempts counter lets a
 * sender give up on the frame after three tries.
 */
package com.elterio.protocol;

import java.util.Locale;

public final class Frame {
    /**
     * isAttemptsExhausted turns true once this reaches maxAttempts, that is after the third
     * incAttempts call.
     */
    private int attempts = 0;    // 沟通失败重试次数
    private int maxAttempts = 3; 
    private String header = "";
    private String deviceId = "";// 设备识别码
    private String type="";
    private String sequence = "";// 封包编号(0-255)
    private String index = "";   // 封包个数(1-255)
    private String length = "";  // 资料长度(最大255)
    private String flag = "";    // 控制码及资料
    private String checksum = "";// 封包检查码
    
   /**
    * Needs a device id of at least two characters; "A3" gives "3A".
    */
   public final String swapCodeHead(){
	   char[] ary = deviceId.toCharArray();
	   //swap
	   return new String(new char[]{ary[1], ary[0]});
   }

    public final void incAttempts() {
        attempts++;
    }

    public final boolean isAttemptsExhausted() {
        return attempts >= maxAttempts;
    }

    public final int getAttempts() {
        return attempts;
    }

    public final void setHeader(String header) {
        this.header = header.toUpperCase(Locale.ENGLISH);
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId.toUpperCase(Locale.ENGLISH);
        // The id must have at least two characters or reading the second one throws; if both
        // checks match, the OBU type wins because it is set last.
        char[] ary = this.deviceId.toCharArray();
        if('A'==ary[0]||'a'==ary[0]){
        	type="type_mobile";   //主控为手机
        }
        if('B'==ary[1]||'b'==ary[1]){
        	type="type_obu";   //主控为 OBU
        }
    }

    public final String getSequence() {
        return sequence;
    }
    public final int getSequenceInt() {
        // Fields hold hex text, so "FF" gives 255; an empty field throws NumberFormatException.
        return Integer.parseInt(sequence, 16);
    }

    public final void setSequence(String sequence) {
        this.sequence = sequence.toUpperCase(Locale.ENGLISH);
    }

    public final String getIndex() {
        return index;
    }
    public final int getIndexInt() {
        return Integer.parseInt(index, 16);
    }
    public final void setIndex(String index) {
        this.index = index.toUpperCase(Locale.ENGLISH);
    }

    public final int getLengthInt() {
        return Integer.parseInt(length, 16);
    }

    public final void setLength(String length) {
        this.length = length.toUpperCase(Locale.ENGLISH);
    }

    public final String getFlag() {
        return flag;
    }

    public final void setFlag(String flag) {
        this.flag = flag.toUpperCase(Locale.ENGLISH);
    }

    public final void setChecksum(String checksum) {
        this.checksum = checksum.toUpperCase(Locale.ENGLISH);
    }

    // 验证码检查
    public final boolean isChecksumValid() {
        // Example: id A1, sequence 00, index 01, length 01 and payload 05 give A1^00^01^01^05 =
        // A4, so the checksum field must read A4.
        String hex = getBodyForChecksum(); // 签名前的内容
        String[] ary = splitHexPairs(hex);
        int sum = 0;
        for (int i = 0; i < ary.length; i++) {
            sum ^= Integer.parseInt(ary[i], 16);
        }
        return sum == Integer.parseInt(checksum, 16);
    }

    public final String getBodyForChecksum() {
        return deviceId + sequence + index + length + flag;
    }

    public final String getFullHex() {
    	StringBuffer strbuffer = new StringBuffer();
    	strbuffer.append(header);
    	strbuffer.append(deviceId);
    	strbuffer.append(sequence);
    	strbuffer.append(index);
    	strbuffer.append(length);
    	strbuffer.append(flag);
    	strbuffer.append(checksum);
    	return strbuffer.toString();
    }

    private static String[] splitHexPairs(String s) {
        // An odd trailing character is dropped, so only whole byte pairs are returned.
        int len = s.length() / 2;
        String[] ary = new String[len];
        for (int i = 0; i < len; i++) {
            try {
				ary[i] = s.substring(i * 2, i * 2 + 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return ary;
    }
}
