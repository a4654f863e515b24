/*
 * Serializable message entry holding title, content, sender, send time and read flag.
 */
package com.valvaria.comm.PublicStruct;

import java.io.Serializable;

public class PersonMessageItem implements Serializable {
    public long id;
    public String Title;
    public String MessageContent;
    public long MsgID;
    public String Sender;
    public String SendTime;
    public int ReadFlg;
}
