package com.elterio.constants;

/**
 * SDK switches.
 */
public class Config {

    /** Lg writes to the Android log only while this is true. */
    public static boolean isDBG = true;
}
