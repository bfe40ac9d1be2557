/*
 * Stand-in for GDT ad SDK's RewardVideoAD: loadAD reports onADLoad then onVideoCached; showAD "plays" a
 * one-second video: onADShow, onADExpose, then onReward (with a transId), onVideoComplete and onADClose.
 * Each step is posted on the main looper. Codes the SDK does not serve (see GDTAdSdk) answer onError.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private static final int VIDEO_MS = 1000;
    private static final int CLOSE_AFTER_MS = 500;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean loaded;
    private DownloadConfirmListener downloadConfirmListener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTAdSdk.serves(posId)) {
            handler.post(() -> listener.onError(GDTAdSdk.noAdError()));
            return;
        }
        extraInfo.put("request_id", UUID.randomUUID().toString());
        handler.post(() -> {
            loaded = true;
            listener.onADLoad();
        });
        handler.post(listener::onVideoCached);
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.postDelayed(() -> {
            Map<String, Object> map = new HashMap<>();
            map.put("transId", UUID.randomUUID().toString());
            listener.onReward(map);
        }, VIDEO_MS);
        handler.postDelayed(listener::onVideoComplete, VIDEO_MS);
        handler.postDelayed(listener::onADClose, VIDEO_MS + CLOSE_AFTER_MS);
    }

    /** 0: video reward ad. */
    public int getRewardAdType() {
        return 0;
    }

    /** No bidding here: no eCPM level. */
    public String getECPMLevel() {
        return "";
    }

    /** No bidding here: -1 as the SDK answers when it has no eCPM. */
    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return VIDEO_MS;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }
}
