/*
 * Stand-in for UltimateBarX's Java entry (com.gitee.zackratos:UltimateBarX): styles the status bar
 * of an activity's window — its colour, light (dark-icon) mode, and whether the content's first
 * child keeps clear of it (fitWindow) or is laid out under it.
 */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public final class UltimateBarX {

    private final Activity activity;
    private boolean fitWindow = true;
    private int colorRes = -1;
    private boolean light = false;
    private int lvlColorRes = -1;

    private UltimateBarX(Activity activity) {
        this.activity = activity;
    }

    /** Manages only the status bar of the activity. */
    public static UltimateBarX statusBarOnly(Activity activity) {
        return new UltimateBarX(activity);
    }

    /** true: the content starts below the status bar; false: the content is drawn under it. */
    public UltimateBarX fitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
        return this;
    }

    public UltimateBarX colorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    /** Light status bar: dark icons on a light background. */
    public UltimateBarX light(boolean light) {
        this.light = light;
        return this;
    }

    /** Colour used instead when light mode is asked for but the system cannot darken the icons (below API 23). */
    public UltimateBarX lvlColorRes(int lvlColorRes) {
        this.lvlColorRes = lvlColorRes;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        boolean lightSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        int res = (light && !lightSupported && lvlColorRes != -1) ? lvlColorRes : colorRes;
        if (res != -1) {
            window.setStatusBarColor(ContextCompat.getColor(activity, res));
        }

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightSupported) {
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);

        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            child.setFitsSystemWindows(fitWindow);
            child.requestApplyInsets();
        }
    }
}
