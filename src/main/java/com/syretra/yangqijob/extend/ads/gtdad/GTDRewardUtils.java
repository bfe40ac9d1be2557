/*
 * Loads a rewarded video ad and shows it once it is ready. loadAd builds the RewardVideoAD and
 * starts loading, clearing mIsLoaded; onADLoad sets it. show then either displays the ad or keeps
 * checking every two seconds until it loads. An error nulls the ad, which ends those checks.
 * Listener events go to the stored callback: show to onSuccess, reward to onReward(1), close to
 * onClose, error to onFail.
 */
package com.syretra.yangqijob.extend.ads.gtdad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syretra.yangqijob.extend.ads.gtdad.util.DownloadConfirmHelper;
import com.xuexiang.xutil.common.logger.Logger;

import java.util.Locale;
import java.util.Map;

public class GTDRewardUtils {
    private static final String TAG = "GTDReward";
    private String mCodeId;
    /**
     * Set only by onADLoad. show waits on this before calling showAD.
     */
    private boolean mIsLoaded;
    /**
     * Never assigned here, so it stays false and the constructor below gets true.
     */
    private boolean mCurrentVolumeOn;
    private RewardVideoAD mRewardVideoAD;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private OnCallBack onCallBack;

    public GTDRewardUtils() {
    }

    public GTDRewardUtils init(Context context) {
        mContext = context;
        return this;
    }

    public GTDRewardUtils loadAd(String codeId, OnCallBack callBack) {
        Logger.dTag(TAG,codeId);
        this.mCodeId = codeId;
        this.onCallBack = callBack;
        // Clears the flag so that a reload on the same instance waits for its own onADLoad.
        this.mIsLoaded = false;
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // 0: video reward ad, 1: page reward ad
                if (mRewardVideoAD.getRewardAdType() == 0) {
                    Logger.dTag(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", " +
                            "ECPM: " + mRewardVideoAD.getECPM() + " ,video duration = "
                            + mRewardVideoAD.getVideoDuration() + ", testExtraInfo:"
                            + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
                } else if (mRewardVideoAD.getRewardAdType() == 1) {
                    Logger.dTag(TAG, "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", " +
                            "ECPM: " + mRewardVideoAD.getECPM() + ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp")
                            + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
                }
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    mRewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                reportBiddingResult(mRewardVideoAD);
                // This is set last, after the download listener is attached, so show cannot
                // display the ad before setup is finished.
                mIsLoaded = true;
            }

            @Override
            public void onVideoCached() {
                Logger.dTag(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.dTag(TAG, "onADShow");
                onCallBack.onSuccess();
            }

            @Override
            public void onADExpose() {
                Logger.dTag(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger.dTag(TAG, "onReward " + map.get("transId"));
                // The map's contents are only logged; the caller always receives 1.
                onCallBack.onReward(1);
            }

            @Override
            public void onADClick() {
                Logger.dTag(TAG, "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.dTag(TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.dTag(TAG, "onADClose");
                onCallBack.onClose();
            }

            @Override
            public void onError(AdError adError) {
                Logger.dTag(TAG, String.format(Locale.getDefault(), "onError, adError=" + "onError, error code: %d, error msg: %s", adError.getErrorCode(),
                        adError.getErrorMsg()));
                // Nulling the ad makes any pending show call return, which stops the two-second
                // checks.
                mRewardVideoAD = null;
                onCallBack.onFail();
            }
        };
        mRewardVideoAD = new RewardVideoAD(mContext, codeId, listener, !mCurrentVolumeOn);
        mRewardVideoAD.loadAD();
        return this;
    }

    /**
     * Three outcomes. If the ad is loaded, it is shown, which needs mContext to be an Activity,
     * and the field is cleared so a second show does nothing. If there is no ad, show returns. If
     * the ad exists but has not loaded, it waits. For example, with the ad loading at 3 s:
     * show(true) at 0 s schedules a check, show(false) at 2 s calls show(true) and schedules
     * again, and the check at 4 s shows the ad. Nothing limits how many checks run.
     */
    public void show(boolean isRe) {
        if (mRewardVideoAD != null && mIsLoaded) {
            mRewardVideoAD.showAD((Activity) mContext);
            mRewardVideoAD = null;
        } else if (mRewardVideoAD == null) {
            // 加载失败或已展示过：没有可等的广告
            return;
        } else if (isRe) {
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

    private void reportBiddingResult(RewardVideoAD rewardVideoAD) {
    }

    public interface OnCallBack{
        void onSuccess();

        void onReward(int desc);

        void onClose();

        void onFail();
    }
}
