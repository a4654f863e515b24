/*
 * Enum template pairing an integer code with a description. GetByCode scans values() in
 * declaration order and returns the first constant whose code matches, or null when none does. The
 * setters change the single shared constant instance.
 */
package com.valvaria.comm.PublicStruct.CodeHelper;

public enum  CodeBase {
	  ;
	 //Properties
	    private int _iCode;
	    public int getCode()
	    {
	        return this._iCode;
	    }
	    public void setCode(int value)
	    {
	        this._iCode = value;
	    }

	    private String _strCodeDesc;
	    public String getCodeDesc()
	    {
	        return this._strCodeDesc;
	    }
	    public void setCodeDesc(String value)
	    {
	        this._strCodeDesc = value;
	    }

	    CodeBase(int code, String desc)
	    {
	        _iCode = code;
	        _strCodeDesc = desc;
	    }
	  
	    public static CodeBase GetByCode(int code)
	    {
	        for (CodeBase item : CodeBase.values())
	        {
	            if (item.getCode() == code)
	                return item;
	        }
	        return null;
	    }
}
