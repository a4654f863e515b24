/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.quavifen.yjzhiyun.bean;

public class BannerImage {
}
