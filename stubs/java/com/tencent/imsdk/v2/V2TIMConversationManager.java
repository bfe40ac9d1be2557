/*
 * Stand-in for Tencent IM SDK's V2TIMConversationManager: the logged-in user's total unread count
 * (kept by the IM service stand-in, see V2TIMManager) and the listeners told when it changes.
 */
package com.tencent.imsdk.v2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        im.run(s -> {
            long total = im.post("im/unread", s, new LinkedHashMap<>()).getAsJsonObject().get("total").getAsLong();
            im.unreadIs(s, total);
            return total;
        }, callback);
    }

    void clear() {
        listeners.clear();
    }

    void notifyUnread(long total) {
        for (V2TIMConversationListener l : listeners) l.onTotalUnreadMessageCountChanged(total);
    }
}
