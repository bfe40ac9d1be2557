/*
 * Stand-in for xuexiang XUtil's ClickUtils: tells whether a click on a view follows the previous
 * click on the same view within the interval (1000 ms by default).
 */
package com.xuexiang.xutil.common;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 1000L;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastDoubleClick(view, DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < interval) {
            return true;
        }
        LAST_CLICK.put(view, now);
        return false;
    }
}
