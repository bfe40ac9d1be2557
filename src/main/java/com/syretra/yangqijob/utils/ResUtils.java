/*
 * Reads strings, colors and drawables through the application instance, so callers need no
 * Context. Values resolve against the application's configuration, not an Activity's theme.
 */
package com.syretra.yangqijob.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.syretra.yangqijob.MyApp;

/**
 * 资源读取
 */
public class ResUtils {
    private ResUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Resources getResources() {
        return MyApp.getInstance().getResources();
    }

    public static String getString(@StringRes int id) {
        return getResources().getString(id);
    }

    public static int getColor(@ColorRes int id) {
        // ContextCompat returns the resolved ARGB color and the drawable on every API level.
        return ContextCompat.getColor(MyApp.getInstance(), id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(MyApp.getInstance(), id);
    }
}
