/*
 * Fetches a splash ad and shows it in a container, trying up to three fetches before giving up.
 * loadAd resets the attempt counter and calls realLoadAd. Each attempt reports onLoad to the
 * caller, builds a SplashAD and fetches it into the container. No fill calls realLoadAd again at
 * once. The ad appearing gives onShow and its dismissal gives onSuccess.
 */
package com.syretra.yangqijob.extend.ads.gtdad;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GTDSplashUtils {
    private int loadCount = 0;
    /**
     * Maximum number of fetches per loadAd call.
     */
    private int limitCount = 3;

    private String mCodeId;
    private ViewGroup mSplashAdContainer;
    private SplashAD splashAD;
    private Context mContext;

    public GTDSplashUtils() {

    }

    public GTDSplashUtils init(Context context) {
        mContext = context;
        return this;
    }

    public void loadAd(String posid, FrameLayout mSplashContainer, OnCallBack onCallBack) {
        // Resetting here gives each loadAd call a full three attempts, even on a reused instance.
        loadCount = 0;
        realLoadAd(posid, mSplashContainer, onCallBack);
    }

    public void realLoadAd(String posid, FrameLayout mSplashContainer, OnCallBack onCallBack) {
        // The count goes up before the check. Calls 1 to 3 fetch; the fourth call, after a third
        // no-fill, sends onFail instead.
        loadCount++;
        if (loadCount > limitCount) {
            onCallBack.onFail();
            return;
        }
        // Sent on every attempt, so the caller may see onLoad up to three times.
        onCallBack.onLoad();
        mCodeId = posid;
        mSplashAdContainer = mSplashContainer;
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.e("GTDAD", "SplashADDismissed");
                onCallBack.onSuccess();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("GTDAD",
                        String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                                adError.getErrorCode(),
                                adError.getErrorMsg()));
                // Retries at once with no delay. The cap above ends the chain.
                realLoadAd(posid, mSplashContainer, onCallBack);
            }

            @Override
            public void onADPresent() {
                Log.e("GTDAD", "SplashADPresent");
                onCallBack.onShow();
            }

            @Override
            public void onADClicked() {
                Log.e("GTDAD", "SplashADClicked clickUrl: " + (splashAD.getExtraInfo() != null ? splashAD.getExtraInfo().get("clickUrl") : ""));
            }

            @Override
            public void onADTick(long l) {
                Log.e("GTDAD", "SplashADTick " + l + "ms");
            }

            @Override
            public void onADExposure() {
                Log.e("GTDAD", "SplashADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                Log.e("GTDAD", "SplashADPresent");
            }
        };
        // A fetch delay of 0 is passed to the SDK.
        splashAD = new SplashAD(mContext, mCodeId, splashADListener, 0);
        splashAD.fetchAndShowIn(mSplashAdContainer);
    }

    public interface OnCallBack {
        void onLoad();

        void onShow();

        void onSuccess();

        void onFail();
    }
}
