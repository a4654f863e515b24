/*
 * Declares an empty class that holds no data and defines no behavior.
 */
package com.quavifen.yjzhiyun.bean;

public class FileBean
{
}
