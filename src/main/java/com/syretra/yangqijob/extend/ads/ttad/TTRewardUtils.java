/*
 * Loads and shows a rewarded video ad. Calls go in the order init, loadAd, then show, and init
 * needs an Activity context because show casts it. The load result is kept in mttRewardVideoAd
 * together with mIsLoaded or mIsFailed. The SDK's show, close and verified-reward events are
 * forwarded to the OnCallBack passed to loadAd. show keeps checking every 2 seconds while the ad
 * is not ready.
 */
package com.syretra.yangqijob.extend.ads.ttad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xuexiang.xutil.common.logger.Logger;

public class TTRewardUtils {
    private static final String TAG = "TTReward";
    private String mCodeId;
    /**
     * Set once a load completes and not reset here. show also needs mttRewardVideoAd to be
     * non-null.
     */
    private boolean mIsLoaded;
    /**
     * Set by a load error, and makes show return at once.
     */
    private boolean mIsFailed;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private OnCallBack onCallBack;

    public TTRewardUtils() {
    }

    public TTRewardUtils init(Context context) {
        mContext = context;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        return this;
    }

    public TTRewardUtils loadAd(String codeId, OnCallBack callBack) {
        Logger.dTag(TAG, codeId);
        this.mCodeId = codeId;
        // Later events go to this callback, so each call to loadAd replaces the listener for this
        // instance.
        this.onCallBack = callBack;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.dTag(TAG, "onError, error code: " + code + ", error msg: " + message);
                mIsFailed = true;
                onCallBack.onFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.dTag(TAG, "onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.dTag(TAG, "onAdShow");
                        onCallBack.onSuccess();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.dTag(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.dTag(TAG, "onAdClose");
                        onCallBack.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.dTag(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.dTag(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.dTag(TAG, "onRewardVerify " + rewardVerify + ", amount:" + rewardAmount + ", name:" + rewardName
                                + ", errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                        if (rewardVerify) {
                            // Forwards 1 whatever rewardAmount the SDK reports, and only when
                            // verification passed.
                            onCallBack.onReward(1);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.dTag(TAG, "onSkippedVideo");
                    }
                });
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached() {
                Logger.dTag(TAG, "onRewardVideoCached");
            }
        });
        return this;
    }

    public void show(boolean isRe) {
        if (mttRewardVideoAd != null && mIsLoaded) {
            mttRewardVideoAd.showRewardVideoAd((Activity) mContext);
            // Cleared after showing so the same ad object is not shown twice.
            mttRewardVideoAd = null;
        } else if (mIsFailed) {
            // 加载失败已回调onFail，不再等待
            return;
        } else if (isRe) {
            // show(true) waits 2000 ms and then calls show(false), and show(false) on an unready
            // ad calls show(true). For example, show(false) at 0 ms checks again at 2000 ms, 4000
            // ms and so on, while no loaded ad is stored and no failure is recorded.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(false);
                }
            }, 2000);
        } else {
            show(true);
        }
    }

    public interface OnCallBack {
        void onSuccess();

        void onReward(int desc);

        void onClose();

        void onFail();
    }
}
