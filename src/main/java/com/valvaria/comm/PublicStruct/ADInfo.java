/*
 * Serializable holder for an ID with a link URL and image URL.
 */
package com.valvaria.comm.PublicStruct;

import java.io.Serializable;

public class ADInfo implements Serializable {
    public long ID;
    public String URL;
    public String ImageURL;
}
