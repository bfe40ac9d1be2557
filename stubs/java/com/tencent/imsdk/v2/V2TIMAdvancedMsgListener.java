/*
 * Stand-in for Tencent IM SDK's V2TIMAdvancedMsgListener: told of each message that reaches the
 * logged-in user from someone else. Called on the main thread, in the order the messages were sent.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
