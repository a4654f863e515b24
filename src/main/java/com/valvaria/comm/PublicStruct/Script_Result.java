/*
 * TLV subtype for a script's result, stored through Script.set_scriptResult.
 */
package com.valvaria.comm.PublicStruct;

public class Script_Result extends TLVResult {
	public Script_Result(String t,int l,byte[] v)
	{
		super(t,l,v);
	}
}
