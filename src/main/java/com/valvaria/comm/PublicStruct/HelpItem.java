/*
 * Serializable help entry with title, content, sort order and update counters.
 */
package com.valvaria.comm.PublicStruct;

import java.io.Serializable;

public class HelpItem implements Serializable {
    public long ID;
    public long HelpID;
    public String Title;
    public String HelpContent;
    public int SortID;
    public int UpdateFlg;
    public int UpdateCount;
}
