package com.calnenex.fingerprint.bloodpressure.prank.meter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
