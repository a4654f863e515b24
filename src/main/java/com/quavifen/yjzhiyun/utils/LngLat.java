package com.quavifen.yjzhiyun.utils;

/**
 * A point on the map in degrees.
 */
public class LngLat {
    public double longitude;
    public double latitude;
}
