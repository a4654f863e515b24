/*
 * Declares an empty class with no fields or methods to carry.
 */
package com.quavifen.yjzhiyun.bean;

public class MineAttentionSupply {
}
