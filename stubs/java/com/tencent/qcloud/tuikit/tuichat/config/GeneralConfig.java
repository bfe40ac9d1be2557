/*
 * Stand-in for TUIKit's TUIChat GeneralConfig: whether one's own messages show "已读"/"未读".
 */
package com.tencent.qcloud.tuikit.tuichat.config;

public class GeneralConfig {
    private boolean showRead;

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
