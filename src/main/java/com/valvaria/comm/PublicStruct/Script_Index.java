/*
 * TLV holding a script's index; getIndex returns its first value byte, signed.
 */
package com.valvaria.comm.PublicStruct;

public class Script_Index extends TLVResult {
	public Script_Index(String t, int l, byte[] v) {
		super(t, l, v);
	}

	public short getIndex() {
		return (short) _V[0];
	}
}
