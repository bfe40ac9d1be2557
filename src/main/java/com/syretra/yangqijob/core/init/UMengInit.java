/*
 * Sets up UMeng analytics in two stages, and only outside debug builds. init pre-initializes with
 * the app key and channel name read from MyApp, then runs the full initialization only when
 * TokenUtils reports that the user agreed to privacy.
 */
package com.syretra.yangqijob.core.init;

import android.app.Application;
import android.content.Context;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.utils.TokenUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public final class UMengInit {
    private static String DEFAULT_CHANNEL_ID = "default";

    /**
     * Throws on construction so the class stays a holder of static methods only, even when the
     * constructor is reached by reflection.
     */
    private UMengInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Does nothing when the application context is not an Application.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            init((Application) app);
        }
    }

    public static void init(Application app) {
        // Debug builds return before any UMeng call, so neither pre-initialization nor full
        // initialization ever runs in them.
        if (MyApp.getInstance().isDebug()) {
            return;
        } else {
            UMConfigure.setLogEnabled(false);
        }
        UMConfigure.preInit(app, MyApp.getInstance().getUMengKey(), MyApp.getInstance().getChannelName());
        // Pre-initialization above runs whether or not the user has consented; full collection
        // waits for consent.
        if(TokenUtils.isAgreePrivacy()){
            realInit(app);
        }
    }

    private static void realInit(Application app) {
        if (MyApp.getInstance().isDebug()) {
            return;
        }
        UMConfigure.init(app, MyApp.getInstance().getUMengKey(), MyApp.getInstance().getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setProcessEvent(true);//支持多进程打点
        // Page views are then collected automatically rather than through manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
