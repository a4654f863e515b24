/*
 * Holds one process-wide mutable flag that starts true and can be flipped from anywhere.
 */
package com.quavifen.yjzhiyun.inter;

public class Global {
    /**全局唯一数据*/
    public static boolean ISINIT = true;

}
