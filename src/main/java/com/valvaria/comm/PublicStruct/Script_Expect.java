/*
 * Reads an expect TLV: value bytes 0-1 are a signed status short (90 00 gives -28672), and byte 2
 * is the next index.
 */
package com.valvaria.comm.PublicStruct;

import com.valvaria.comm.trade.DataUtil;

public class Script_Expect extends TLVResult {
	public Script_Expect(String t, int l, byte[] v) {
		super(t, l, v);
	}

	public Short getResult() {
		return (short) (_V[0] << 8 | _V[1] & 0xFF);
	}
	
	public int getNextIndex() {
		return DataUtil.bytesToInt(_V, 2, 1);
	}
}
