/*
 * Stand-in for xuexiang XUtil's entry class (com.xuexiang:xutil-core, no registry here serves it):
 * keeps the application context that the other xutil utilities use.
 */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {

    private static Application sContext;

    private XUtil() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init(Application) must be called first");
        }
        return sContext;
    }
}
