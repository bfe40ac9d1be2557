/*
 * Stand-in for Tencent GDT (优量汇) ad SDK's GDTAdSdk: remembers the app id it was initialised with.
 *
 * Which slot codes are served: an ad loads only when the SDK was initialised with a non-empty app id and
 * its code begins with that app id followed by "_" (app id "1110000001" serves "1110000001_reward",
 * "1110000001_splash", ...). Any other code, or any code before init, answers the SDK's no-ad error
 * (onNoAD / onError with AdError 5004 "没有广告").
 */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public final class GDTAdSdk {
    private static String sAppId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    /** Stand-in only: whether the slot code is served (see the rule above). */
    public static boolean serves(String posId) {
        return sAppId != null && !sAppId.isEmpty() && posId != null && posId.startsWith(sAppId + "_");
    }

    /** Stand-in only: the error every unserved load answers with. */
    public static AdError noAdError() {
        return new AdError(5004, "没有广告");
    }
}
