/*
 * Stand-in for Pangle ad SDK's TTRewardVideoAd: showRewardVideoAd "plays" a one-second video: onAdShow,
 * then onRewardVerify (verified, 1 reward), onVideoComplete and onAdClose, posted on the main looper.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TTRewardVideoAd {
    private static final long VIDEO_MS = 1000;
    private static final long CLOSE_AFTER_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * activity is ignored in this stub, while the Pangle SDK opens its video player from it.
     */
    public void showRewardVideoAd(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        RewardAdInteractionListener l = listener;
        handler.post(l::onAdShow);
        handler.postDelayed(() -> l.onRewardVerify(true, 1, "", 0, ""), VIDEO_MS);
        handler.postDelayed(l::onVideoComplete, VIDEO_MS);
        handler.postDelayed(l::onAdClose, VIDEO_MS + CLOSE_AFTER_MS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
