/*
 * Per-process status holder reached through MyApp. Its default marks a recreated process until
 * something calls setAppStatus.
 */
package com.syretra.yangqijob.core.status;

import com.syretra.yangqijob.MyApp;

/**
 * 应用状态：进程被回收后重建时为 STATUS_RECYCLE，从启动页正常进入后为 STATUS_NORMAL
 */
public class AppStatusManager {
    private int appStatus = AppStatus.STATUS_RECYCLE;

    public static AppStatusManager getInstance() {
        // Requires MyApp.onCreate to have run, because the holder is a field of the application
        // instance.
        return MyApp.getInstance().getAppStatusManager();
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
