/*
 * Process-wide application object: on creation it publishes itself as a static singleton, prepares
 * local storage and the utility library, and starts tracking each created activity in a list until
 * that activity is destroyed. Other code reaches shared state through getInstance(), such as the
 * event bus instance, the app status holder, fixed request parameters and the host strings read
 * from string resources. Third-party SDKs are started separately through initLibs. exit uses the
 * tracked activity list to finish every open page before it kills the process.
 */
package com.syretra.yangqijob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Process;

import com.syretra.yangqijob.core.init.UMengInit;
import com.syretra.yangqijob.core.status.AppStatusManager;
import com.syretra.yangqijob.extend.ads.AdUtils;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.XUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    /**
     * Set in onCreate, and getInstance returns null before that. Callers such as
     * AppStatusManager.getInstance therefore depend on onCreate having run.
     */
    private static MyApp instance;

    // 应用标识与渠道（接口公共参数 app_id / channel）
    private static final String APP_ID = "1001";
    private static final int CHANNEL_ID = 1;
    private static final String CHANNEL_NAME = "official";
    private static final String UMENG_KEY = "5f0000000000000000000001";

    // 进程内的状态：存活的页面、事件总线、应用状态
    private final List<Activity> activities = new ArrayList<>();
    private final RxBusUtils rxBus = new RxBusUtils();
    /**
     * Created together with the Application, so every new process starts with AppStatusManager's
     * default status. BaseActivity reads it through AppStatusManager.getInstance.
     */
    private final AppStatusManager appStatusManager = new AppStatusManager();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code run by the init calls below can already reach
        // getInstance.
        instance = this;
        // 任何页面打开前必须就绪：本地存储、工具库
        TokenUtils.init(this);
        XUtil.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 同意隐私政策后初始化三方库（友盟、广告、IM）
     */
    public void initLibs() {
        UMengInit.init(this);
        AdUtils.init(this);
        TimUtils.init(this);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * 接口地址，以 / 结尾
     */
    public String getApiHost() {
        return getString(R.string.api_host);
    }

    /**
     * H5 页面地址，以 / 结尾
     */
    public String h5Url() {
        return getString(R.string.h5_url);
    }

    public String getAppId() {
        return APP_ID;
    }

    public int getChannelId() {
        return CHANNEL_ID;
    }

    public String getChannelName() {
        return CHANNEL_NAME;
    }

    public String getUMengKey() {
        return UMENG_KEY;
    }

    public boolean isDebug() {
        // Tests the debuggable bit of the installed application's flags, so the result follows the
        // build's manifest setting rather than a constant.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 定位和IP都拿不到城市时的默认城市
     */
    public static String defaultCity() {
        return "成都";
    }

    public RxBusUtils getRxBus() {
        return rxBus;
    }

    public AppStatusManager getAppStatusManager() {
        return appStatusManager;
    }

    /**
     * 退出应用：关闭所有页面并结束进程
     */
    public void exit() {
        // Iterates a copy so that removals made by onActivityDestroyed cannot change the list
        // while it is being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Kills the process right after the finishes are requested, so the activities' destroy
        // callbacks may not get to run.
        Process.killProcess(Process.myPid());
    }
}
