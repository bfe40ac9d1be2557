/*
 * Initializes GDTAdSdk with the given context and app id once, using a static flag so that repeat
 * calls only skip.
 */
package com.syretra.yangqijob.extend.ads.gtdad;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.xuexiang.xutil.common.logger.Logger;

public class GTDADInit {
    private static final String TAG = "GTDADInit";
    private static boolean sInit;

    public static void init(final Context context, String appId) {
        if (!sInit) {
            Logger.dTag("GTDAD", "优量汇初始化");
            GDTAdSdk.init(context, appId);
            // Set only after init returns, so if init throws, the next call tries again.
            sInit = true;
        }
    }
}
