/*
 * Shows a toast with a custom inflated layout in the middle of the screen. It is built on the
 * application context, so it works without an Activity.
 */
package com.syretra.yangqijob.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.databinding.ViewToastBinding;

/**
 * 屏幕中间的提示
 */
public class ToastUtils {
    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void showMiddle(String msg, int duration) {
        ViewToastBinding binding = ViewToastBinding.inflate(LayoutInflater.from(MyApp.getInstance()));
        binding.txtToast.setText(msg);
        Toast toast = new Toast(MyApp.getInstance());
        toast.setView(binding.getRoot());
        toast.setGravity(Gravity.CENTER, 0, 0);
        // A toast supports only two lengths: anything above 2000 ms becomes LENGTH_LONG, so 3000
        // gives long and 2000 gives short.
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
