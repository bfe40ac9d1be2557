/*
 * Stand-in for Tencent IM SDK's V2TIMConversationListener: told when the logged-in user's total
 * unread count changes. Called on the main thread.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMConversationListener {
    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
