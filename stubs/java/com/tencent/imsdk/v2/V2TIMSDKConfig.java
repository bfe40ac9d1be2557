/*
 * Stand-in for Tencent IM SDK's V2TIMSDKConfig: the SDK's settings. Only the log level is kept
 * (this stand-in writes no log of its own).
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
