/*
 * Loads one splash ad with the TTAdNative created in init and puts its view into the caller's
 * container, reporting each stage through OnCallBack. init must run before loadAd, because
 * realLoadAd uses mTTAdNative. loadAd resets the attempt counter and hands off to realLoadAd,
 * which checks the counter against limitCount, fires onLoad and then requests the ad. A load
 * error, a timeout, a null ad or a missing splash view each end in onFail. The ad showing fires
 * onShow, and a skip or the end of its countdown fires onSuccess.
 */
package com.syretra.yangqijob.extend.ads.ttad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TTSplashUtils {
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Counts attempts since the last loadAd. realLoadAd increments it before the check, so with
     * limitCount at 3 the first three calls load and a fourth goes straight to onFail without
     * onLoad.
     */
    private int loadCount = 0;
    private int limitCount = 3;

    private String mCodeId;
    private ViewGroup mSplashAdContainer;
    private TTAdNative mTTAdNative;
    private Context mContext;

    public TTSplashUtils() {

    }

    public TTSplashUtils init(Context context) {
        mContext = context;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        return this;
    }

    public void loadAd(String posid, FrameLayout mSplashContainer, OnCallBack onCallBack) {
        // The count restarts here, so the limit applies to each loadAd call separately.
        loadCount = 0;
        realLoadAd(posid, mSplashContainer, onCallBack);
    }

    public void realLoadAd(String posid, FrameLayout mSplashContainer, OnCallBack onCallBack) {
        loadCount++;
        if (loadCount > limitCount) {
            onCallBack.onFail();
            return;
        }
        // Fires before the request is sent, once for every attempt under the limit.
        onCallBack.onLoad();
        mCodeId = posid;
        // The load listener reads this field, not the parameter, so a later realLoadAd call
        // changes which container a still-pending ad is attached to.
        mSplashAdContainer = mSplashContainer;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("TTAD", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", code, message));
                onCallBack.onFail();
            }

            @Override
            public void onTimeout() {
                Log.e("TTAD", "LoadSplashADTimeout");
                onCallBack.onFail();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.e("TTAD", "SplashADLoaded");
                if (ad == null) {
                    onCallBack.onFail();
                    return;
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e("TTAD", "SplashADClicked type " + type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e("TTAD", "SplashADPresent");
                        onCallBack.onShow();
                    }

                    @Override
                    public void onAdSkip() {
                        Log.e("TTAD", "SplashADSkip");
                        onCallBack.onSuccess();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.e("TTAD", "SplashADTimeOver");
                        onCallBack.onSuccess();
                    }
                });
                View view = ad.getSplashView();
                if (view != null && mSplashAdContainer != null) {
                    // Clearing first leaves the splash view as the container's only child.
                    mSplashAdContainer.removeAllViews();
                    mSplashAdContainer.addView(view);
                } else {
                    onCallBack.onFail();
                }
            }
        }, AD_TIME_OUT);
    }

    public interface OnCallBack {
        void onLoad();

        void onShow();

        void onSuccess();

        void onFail();
    }
}
