/*
 * A Script whose command is built from a PIN later. The constructor sets only a one-byte index TLV
 * with tag 38 and a single expect parsed from hex, so the context stays null until SetPin is
 * called.
 */
package com.valvaria.comm.PublicStruct;

import com.valvaria.comm.trade.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class Script_Pin extends Script {
	public Script_Pin(String index, String expect) {
		set_scriptIndex(new Script_Index("38", 1, DataUtil.hexStringToBytes(index)));
		
		TLVResult tlv = TLVResult.CreateFromString(expect);
		Script_Expect scriptExpect = new Script_Expect(tlv.get_T(), tlv.get_L(), tlv.get_V());
		List<Script_Expect> scriptExpects = new ArrayList<Script_Expect>();
		scriptExpects.add(scriptExpect);
		
		set_scriptExpect(scriptExpects);
	}

	public void SetPin(String pin) {
		// VERIFY PIN 指令
		String script = "00200000" + DataUtil.bytesToHexString(DataUtil.intToBytes(pin.length() / 2), 3, 1) + pin;
		set_scriptContenxt(new Script_Context("39", script.length() / 2,
				DataUtil.hexStringToBytes(script)));
	}
}
