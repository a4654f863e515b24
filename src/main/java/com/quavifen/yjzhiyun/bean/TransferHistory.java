/*
 * Declares an empty public class that has no fields or methods.
 */
package com.quavifen.yjzhiyun.bean;

public class TransferHistory {
}
