/*
 * Stand-in for GDT ad SDK's SplashAD: fetchAndShowIn puts a plain "广告" view into the container and
 * reports loaded, presented, exposure, ticks and, after a one-second display, dismissed; each step is
 * posted on the main looper. Codes the SDK does not serve (see GDTAdSdk) answer onNoAD.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private static final long DISPLAY_MS = 1000;
    private static final long TICK_MS = 500;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraInfo = new HashMap<>();

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (!GDTAdSdk.serves(posId)) {
            handler.post(() -> listener.onNoAD(GDTAdSdk.noAdError()));
            return;
        }
        handler.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
        handler.post(() -> {
            TextView label = new TextView(context);
            label.setText("广告");
            label.setGravity(Gravity.CENTER);
            container.addView(label, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
        });
        handler.post(listener::onADExposure);
        for (long t = 0; t < DISPLAY_MS; t += TICK_MS) {
            final long left = DISPLAY_MS - t;
            handler.postDelayed(() -> listener.onADTick(left), t);
        }
        handler.postDelayed(listener::onADDismissed, DISPLAY_MS);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
