/*
 * Builds and reads a tag-length-value tree in which each node holds a one-byte tag and either raw
 * bytes (type 0) or a list of child nodes (type 1). getLength works out a node's full encoded
 * size, so a caller can size a byte array before MakeValue writes the node into it. ParseValue
 * reads a node back and returns the next position, or -1 on bad input. A length under 0xff takes
 * one byte. A larger one is written as 0xff followed by two length bytes, high byte first, up to
 * 0xffff. The type field alone decides whether value or packageValues is encoded, and each setter
 * switches it.
 */
package com.valvaria.comm.trade;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PackageValue {
	private byte tag;
	private byte[] value;
	/**
	 * Encoded only when type is 1; ParseValue appends to this list rather than replacing it.
	 */
	private List<PackageValue> packageValues = new ArrayList<PackageValue>();
	//0:基本类型
	//1:组合类型
	private int type = 0;

	public byte getTag() {
		return tag;
	}
	public void setTag(byte tag) {
		this.tag = tag;
	}
	public byte[] getByteValue() {
		return value;
	}
	/**
	 * Allows at most four bytes so the result fits an int; a null or longer value throws instead.
	 */
	public int getIntValue() throws Exception{
		if(value==null || value.length>4)
			throw new Exception("value == null || value.length > 4");
		return DataUtil.bytesToInt(value, 0, value.length);
	}
	public String getStringValue() throws UnsupportedEncodingException {
		return new String(value, "utf-8");
	}
	public String getHexStringValue(){
		return DataUtil.bytesToHexString(value);
	}
	public List<PackageValue> getPackageValues() {
		return packageValues;
	}
	/**
	 * Returns a new list of the direct children with a matching tag, in their stored order;
	 * grandchildren are not searched.
	 */
	public List<PackageValue> getPackageValuesByTag(byte tag) {
		List<PackageValue> packageValues2 = new ArrayList<PackageValue>();
		for(PackageValue pv:packageValues){
			if(pv.getTag()==tag)
				packageValues2.add(pv);
		}
		return packageValues2;
	}
	/**
	 * Setting type to 0 leaves packageValues in place but unused, so the last setter called
	 * decides what is written.
	 */
	public void setByteValue(byte[] value) {
		type = 0;
		this.value = value;
	}
	public void setByteValue(byte value) {
		type = 0;
		this.value = new byte[]{value};
	}
	public void setIntValue(int value) {
		type = 0;
		this.value = DataUtil.intToBytes(value);
	}
	public void setStringValue(String value) throws UnsupportedEncodingException {
		type = 0;
		this.value = value.getBytes("utf-8");
	}
	public void setHexStringValue(String value) {
		type = 0;
		this.value = DataUtil.hexStringToBytes(value);
	}
	/**
	 * The caller's list itself is kept, so later changes the caller makes to it show up in the
	 * encoding.
	 */
	public void setPackageValues(List<PackageValue> packageValues) {
		type = 1;
		this.packageValues = packageValues;
	}
	public void addPackageValue(PackageValue pv) {
		type = 1;
		packageValues.add(pv);
	}
	public void addPackageValues(List<PackageValue> packageValues) {
		type = 1;
		this.packageValues.addAll(packageValues);
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	public PackageValue() {
		
	}
	public PackageValue(byte tag, byte[] value) {
		this.tag = tag;
		this.value = value;
	}
	public PackageValue(byte tag, byte value) {
		this.tag = tag;
		this.value = new byte[]{value};
	}
	public PackageValue(byte tag, int value) {
		this.tag = tag;
		this.value = DataUtil.intToBytes(value);
	}
	public PackageValue(byte tag, String value) throws UnsupportedEncodingException {
		this.tag = tag;
		this.value = value.getBytes("utf-8");
	}
	public PackageValue(byte tag, List<PackageValue> packageValues) throws UnsupportedEncodingException {
		this.tag = tag;
		this.type = 1;
		this.packageValues = packageValues;
	}
	/**
	 * Returns the payload plus a 2-byte header (tag and one length byte), or a 4-byte header for
	 * long payloads. A 254-byte value gives 256, a 300-byte value gives 304, and null gives 2. A
	 * composite sums its children's full sizes, so two children holding 3-byte values give 5+5=10,
	 * then 12.
	 */
	public int getLength() throws Exception{
		if(type == 0){
			if(value==null) return 2;
			if(value.length>0xffff) throw new Exception("PackageVaule getLength value.length > 0xffff");
			// Exactly 255 bytes takes the long form, because a length byte of 0xff means that two
			// length bytes follow.
			if(value.length < 0xff) return value.length+2;
			else return value.length+4;
		}else{
			int iLength = 0;
			for(PackageValue pv :packageValues){
				iLength += pv.getLength();
			}
			if(iLength>0xffff) throw new Exception("PackageVaule getLength iLength > 0xffff");
			if(iLength<0xff) return iLength+2;
			else return iLength+4;
		}
			
	}
	
	/**
	 * Returns the position after the written node; bs needs getLength() free bytes from iPos, or
	 * the array write throws.
	 */
	public int MakeValue(byte[] bs,int iPos) throws Exception{
		bs[iPos++] = tag;
		if(type == 0){
			if(value==null) {
				bs[iPos++] = 0;
				return iPos;
			}
			
			if(value.length>0xffff) throw new Exception("PackageVaule MakeValue value.length > 0xffff");
			if(value.length<0xff)
				bs[iPos++] = (byte)value.length;
			else {
				bs[iPos++] = (byte)0xff;
				// A length of 300 is written as 0xff, 0x01, 0x2C.
				bs[iPos++] = (byte)(value.length >> 8);
				bs[iPos++] = (byte)(value.length & 0xff);
			}
			System.arraycopy(value, 0, bs, iPos, value.length);
			iPos += value.length;
			return iPos;
		}else{
			int iLength = 0;
			for(PackageValue pv :packageValues){
				iLength += pv.getLength();
			}
			if(iLength>0xffff) throw new Exception("PackageVaule MakeValue iLength > 0xffff");
			if(iLength<0xff)
				bs[iPos++] = (byte)iLength;
			else {
				bs[iPos++] = (byte)0xff;
				bs[iPos++] = (byte)(iLength >> 8);
				bs[iPos++] = (byte)(iLength & 0xff);
			}
			for(PackageValue pv :packageValues){
				iPos = pv.MakeValue(bs, iPos);
				//产生错误直接输出，不需要在此捕捉异常
			}
			return iPos;
		}
	}
	
	/**
	 * Returns -1 if data is null, iPos is negative, fewer than two header bytes remain, or the
	 * declared length runs past the end of data.
	 */
	public int ParseValue(byte[] data, int iPos){
		if(data == null || iPos < 0 || iPos > data.length - 2)
			return -1;
		tag = data[iPos++];
		int iLength = data[iPos++]&0xff;
		if(iLength==0xff)
		{
			if(iPos > data.length - 2)
				return -1;
			// The masks keep a negative signed byte from spilling into the upper bits.
			iLength = ((data[iPos++]<<8)&0xffff) | (data[iPos++]&0xff);
		}
		if(iLength > data.length - iPos)
			return -1;
		// Whether the payload is nested is not in the bytes themselves; it depends on whether the
		// tag is a key in Comm.tagType.
		if(Comm.tagType.containsKey(tag))
			type = 1;
		else
			type = 0;
		
		if(type==0){
			value = new byte[iLength];
			System.arraycopy(data, iPos, value, 0, value.length);
			iPos += value.length;
		}else{
			// iLength becomes the absolute end of the payload, and children are read until iPos
			// reaches it; any failed child fails the whole node.
			iLength += iPos;
			while(iPos < iLength){
				PackageValue pv = new PackageValue();
				iPos = pv.ParseValue(data, iPos);
				if(iPos <0){
					System.out.println("BussinessResponse ParseBody pv.ParseValue Fail");
					return -1;
				}
				packageValues.add(pv);
			}
		}
		return iPos;
	}
}
