/*
 * Stand-in for Pangle (穿山甲, ByteDance) ad SDK's TTAdSdk: remembers the app id of its config and reports
 * the init through InitCallback on the main looper.
 *
 * Which slot codes are served: an ad loads only when the SDK was initialised with a non-empty app id and
 * its code begins with that app id followed by "_" (app id "5000001" serves "5000001_reward_video",
 * "5000001_native_coin", ...). Any other code, or any code before init, answers the SDK's no-ad error
 * (the listener's onError(20001, "no ad")).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MSG = "no ad";

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static String sAppId;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sAppId = config.getAppId();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static boolean serves(String codeId) {
        return sAppId != null && !sAppId.isEmpty() && codeId != null && codeId.startsWith(sAppId + "_");
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
