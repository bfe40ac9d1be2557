/*
 * One-time initializer for the ad SDK. The first call starts initialization with the given app id
 * and the application's label as the app name, and later calls do nothing.
 */
package com.syretra.yangqijob.extend.ads.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xuexiang.xutil.common.logger.Logger;

public class TTAdInit {
    private static final String TAG = "TTAdInit";
    private static boolean sInit;

    public static void init(final Context context, String appId) {
        if (!sInit) {
            Logger.dTag("TTAD", "穿山甲初始化");
            TTAdSdk.init(context, buildConfig(context, appId), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Logger.dTag(TAG, "穿山甲初始化成功");
                }

                @Override
                public void fail(int code, String msg) {
                    Logger.eTag(TAG, "穿山甲初始化失败, code=" + code + ", msg=" + msg);
                }
            });
            // Set right after the init call whatever its outcome, so a failed initialization is
            // not retried by later calls in this process.
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build();
    }
}
