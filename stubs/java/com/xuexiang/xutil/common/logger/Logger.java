/*
 * Stand-in for xuexiang XUtil's Logger: writes to android.util.Log.
 */
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {

    private static final String DEFAULT_TAG = "XUtil";

    private Logger() {
    }

    public static void dTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void eTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }
}
