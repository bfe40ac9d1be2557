/*
 * Stand-in for xuexiang XUtil's StringUtils: the empty-string check the app calls.
 */
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
