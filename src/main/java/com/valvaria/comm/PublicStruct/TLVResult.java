/*
 * Holds one tag-length-value item: a two-hex-char tag, an int length and raw value bytes.
 * CreateFromString reads one item from the front of a hex string and ignores anything after it,
 * and toString writes the item back in the same form.
 */
package com.valvaria.comm.PublicStruct;

import com.valvaria.comm.trade.DataUtil;

public class TLVResult {
	protected String _T;

	public String get_T() {
		return _T;
	}

	protected int _L;

	public int get_L() {
		return _L;
	}

	protected byte[] _V;

	public byte[] get_V() {
		return _V;
	}

	public TLVResult() {
	}

	public TLVResult(String t, int l, byte[] v) {
		_T = t;
		_L = l;
		_V = v;
	}

	public static TLVResult CreateFromString(String str) {
		// 长度字节为 FF 时，后续两个字节为实际长度
		if (str.substring(2, 4).equals("FF")) {
			String t = str.substring(0, 2);
			String ls = str.substring(4, 8);
			int l = DataUtil.bytesToInt(DataUtil.hexStringToBytes(ls));
			byte[] v = DataUtil.hexStringToBytes(str.substring(8, 8 + l * 2));

			return new TLVResult(t, l, v);
		} else {
			String t = str.substring(0, 2);
			String ls = str.substring(2, 4);
			int l = DataUtil.bytesToInt(DataUtil.hexStringToBytes(ls));
			byte[] v = DataUtil.hexStringToBytes(str.substring(4, 4 + l * 2));

			return new TLVResult(t, l, v);
		}
	}

	@Override
	public String toString() {
		String str = "";
		// Lengths of 255 and above use the FF marker followed by two length bytes. A plain length
		// of 255 would otherwise be written as FF and be misread as the marker.
		if (_L >= 255) {
			str += String.format("%s", _T);
			str += String.format("FF%s", DataUtil.bytesToHexString(DataUtil.intToBytes(_L), 2, 2));
			str += String.format("%s", DataUtil.bytesToHexString(_V));
		} else {
			str += String.format("%s", _T);
			str += String.format("%s", DataUtil.bytesToHexString(DataUtil.intToBytes(_L), 3, 1));
			str += String.format("%s", DataUtil.bytesToHexString(_V));
		}

		return str;
	}
}
