/*
 * Stand-in for TUIKit's TUICore ToastUtil: a short toast over the app's context (TUILogin's),
 * shown on the main thread.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

public class ToastUtil {
    private ToastUtil() {
    }

    public static void toastShortMessage(String message) {
        Context context = TUILogin.getAppContext();
        if (context == null || message == null) return;
        Runnable show = () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
