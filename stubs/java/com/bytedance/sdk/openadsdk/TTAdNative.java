/*
 * Stand-in for Pangle ad SDK's TTAdNative: loads splash, reward video and native express ads and answers
 * through the listeners on the main looper. Codes the SDK does not serve (see TTAdSdk) answer
 * onError(20001, "no ad").
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * timeout is ignored and onTimeout is never called in this stub, while the Pangle SDK calls
     * onTimeout when the splash does not load in time.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (!TTAdSdk.serves(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MSG));
            return;
        }
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(adView(context,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!TTAdSdk.serves(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MSG));
            return;
        }
        handler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
        handler.post(listener::onRewardVideoCached);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (!TTAdSdk.serves(adSlot.getCodeId())) {
            handler.post(() -> listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MSG));
            return;
        }
        handler.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            float w = adSlot.getExpressViewAcceptedWidth();
            float h = adSlot.getExpressViewAcceptedHeight();
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                FrameLayout view = adView(context,
                        w > 0 ? Math.round(w * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                        h > 0 ? Math.round(h * density) : ViewGroup.LayoutParams.WRAP_CONTENT);
                ads.add(new TTNativeExpressAd(view, w, h));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** The ad's view: a frame holding the text "广告". */
    static FrameLayout adView(Context context, int width, int height) {
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
