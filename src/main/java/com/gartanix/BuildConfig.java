package com.gartanix;

/**
 * Build constants. DEBUG turns on the debug logging of the image helpers.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
