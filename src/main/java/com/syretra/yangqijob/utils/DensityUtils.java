/*
 * Converts dp to pixels with the application's display metrics.
 */
package com.syretra.yangqijob.utils;

import android.util.DisplayMetrics;

import com.syretra.yangqijob.MyApp;

/**
 * 尺寸换算
 */
public class DensityUtils {
    private DensityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static DisplayMetrics getDisplayMetrics() {
        return MyApp.getInstance().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive results: 10dp at density 2.75 gives 27.5 +
        // 0.5, which becomes 28px.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }
}
