/*
 * Stand-in for Tencent IM SDK's V2TIMConversation: one C2C conversation as the IM service stand-in
 * keeps it (see V2TIMManager): the unread count of what the peer sent and the last message.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(int unreadCount, V2TIMMessage lastMessage) {
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** The newest message of the conversation, or null when it has none. */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
