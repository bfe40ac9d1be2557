/*
 * Stand-in for Tencent IM SDK's V2TIMSDKListener: told when the IM service no longer accepts the
 * logged-in user's sig (the session then ends). Called on the main thread.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onUserSigExpired() {
    }
}
