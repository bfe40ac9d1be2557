/*
 * Reads the status bar height in pixels from the platform's status_bar_height dimension resource.
 */
package com.syretra.yangqijob.utils;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtils {
    private StatusBarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the height then falls back
        // to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
