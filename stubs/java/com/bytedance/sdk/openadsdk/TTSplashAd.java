/*
 * Stand-in for Pangle ad SDK's TTSplashAd: its splash view, once the app puts it on screen (attached to a
 * window), reports onAdShow and, after a one-second display, onAdTimeOver, posted on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The splash view has no skip button or click handling, so onAdSkip and onAdClicked are never
 * called, unlike the SDK's splash, whose skip button reports onAdSkip.
 */
public final class TTSplashAd {
    private static final long DISPLAY_MS = 1000;
    /** TTAdConstant.INTERACTION_TYPE_LANDING_PAGE */
    private static final int INTERACTION_TYPE = 3;

    private final View splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private boolean shown;

    TTSplashAd(View splashView) {
        this.splashView = splashView;
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(splashView, INTERACTION_TYPE);
                    }
                });
                handler.postDelayed(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }, DISPLAY_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
