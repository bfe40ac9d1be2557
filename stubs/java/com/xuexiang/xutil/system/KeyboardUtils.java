/*
 * Stand-in for xuexiang XUtil's KeyboardUtils: the back/home key filter used by onKeyDown.
 */
package com.xuexiang.xutil.system;

import android.view.KeyEvent;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** false for BACK and HOME (the key is swallowed), true for any other key. */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME;
    }
}
