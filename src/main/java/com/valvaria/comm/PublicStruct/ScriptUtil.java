/*
 * Splits back-to-back hex TLVs into Script objects in order, looping until the text is used up
 * exactly. Empty input or a partial trailing TLV throws.
 */
package com.valvaria.comm.PublicStruct;

import java.util.ArrayList;
import java.util.List;

public class ScriptUtil {
	public static List<Script> SplitScripts(String scripts) {
		List<Script> ScriptArry = new ArrayList<Script>();
		while (true) {
			TLVResult tlv = TLVResult.CreateFromString(scripts);
			ScriptArry.add(new Script(tlv.get_T(), tlv.get_L(), tlv.get_V()));
			scripts = scripts.substring(4 + tlv.get_V().length * 2);

			if (scripts.equals("")) {
				break;
			}
		}

		return ScriptArry;
	}
}
