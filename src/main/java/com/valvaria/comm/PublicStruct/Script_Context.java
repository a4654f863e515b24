/*
 * TLV subtype for a Script's command bytes; SetPin builds one with tag 39.
 */
package com.valvaria.comm.PublicStruct;

public class Script_Context extends TLVResult {
	public Script_Context(String t, int l, byte[] v) {
		super(t, l, v);
	}
}
