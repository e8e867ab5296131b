/*
 * Sends the library's messages to Android's log at debug, info or error level, all under one tag.
 */
package com.lanbelor.ads.utils;

import android.util.Log;

/**
 * The ads library's log, under one tag.
 */
public class Logger {
    private static final String TAG = "LanbelorAds";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Passes the throwable on so the log also shows its stack trace.
     */
    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
