/*
 * Builds one command step from nested hex TLV text. The outer value holds an index TLV, then a
 * context TLV with the command bytes, then zero or more expect TLVs. Both string-based
 * constructors run Create, which peels off these parts in that order. Script_Pin fills the same
 * parts through the setters, and the result part is set only through its setter.
 */
package com.valvaria.comm.PublicStruct;

import com.valvaria.comm.trade.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class Script extends TLVResult {
	private Script_Index _scriptIndex;

	public Script_Index get_scriptIndex() {
		return _scriptIndex;
	}

	public void set_scriptIndex(Script_Index _scriptIndex) {
		this._scriptIndex = _scriptIndex;
	}

	private Script_Context _scriptContenxt;

	public Script_Context get_scriptContenxt() {
		return _scriptContenxt;
	}

	public void set_scriptContenxt(Script_Context _scriptContenxt) {
		this._scriptContenxt = _scriptContenxt;
	}

	private List<Script_Expect> _scriptExpect;

	public List<Script_Expect> get_scriptExpect() {
		return _scriptExpect;
	}

	public void set_scriptExpect(List<Script_Expect> _scriptExpect) {
		this._scriptExpect = _scriptExpect;
	}

	private Script_Result _scriptResult;

	public Script_Result get_scriptResult() {
		return _scriptResult;
	}

	public void set_scriptResult(Script_Result _scriptResult) {
		this._scriptResult = _scriptResult;
	}

	public Script() {
	}

	public Script(String tlvstr) {
		TLVResult tlv = TLVResult.CreateFromString(tlvstr);

		// The outer TLV is kept on this object so toString can write it out again.
		_T = tlv.get_T();
		_L = tlv.get_L();
		_V = tlv.get_V();

		Create(tlv.get_T(), tlv.get_L(), tlv.get_V());
	}

	public Script(String t, int l, byte[] v) {
		super(t, l, v);
		Create(t, l, v);
	}

	/**
	 * Each step drops 4 hex chars of tag and length plus twice the value length, which assumes
	 * every inner part uses the one-byte length form.
	 */
	private void Create(String t, int l, byte[] v) {
		String script = DataUtil.bytesToHexString(v);

		TLVResult tlv = TLVResult.CreateFromString(script);
		_scriptIndex = new Script_Index(tlv.get_T(), tlv.get_L(), tlv.get_V());

		script = script.substring(4 + _scriptIndex.get_V().length * 2);

		tlv = TLVResult.CreateFromString(script);
		_scriptContenxt = new Script_Context(tlv.get_T(), tlv.get_L(), tlv.get_V());
		script = script.substring(4 + _scriptContenxt.get_V().length * 2);

		_scriptExpect = new ArrayList<Script_Expect>();
		// Ten hex chars is one expect with a three-byte value, such as 3C03900000. Shorter
		// leftover text is ignored.
		while (script.length() >= 10) {
			tlv = TLVResult.CreateFromString(script);
			Script_Expect scriptExpect = new Script_Expect(tlv.get_T(), tlv.get_L(), tlv.get_V());
			script = script.substring(4 + scriptExpect.get_V().length * 2);

			_scriptExpect.add(scriptExpect);
		}
	}
}
