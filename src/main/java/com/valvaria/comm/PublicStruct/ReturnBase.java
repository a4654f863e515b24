/*
 * Plain holder for an error code and a message as strings. It has getter and setter pairs, no
 * validation, and both fields start null.
 */
package com.valvaria.comm.PublicStruct;

public class ReturnBase {
    private String ErrorCode;
    private String ErrorMsg;

    public void setErrorCode(String value) {
        this.ErrorCode = value;
    }

    public String getErrorCode() {
        return this.ErrorCode;
    }

    public void setErrorMsg(String value) {
        this.ErrorMsg = value;
    }

    public String getErrorMsg() {
        return this.ErrorMsg;
    }
}
