/*
 * Stand-in for Tencent IM SDK's V2TIMConversationManager: the logged-in user's total unread count
 * and one C2C conversation (kept by the IM service stand-in, see V2TIMManager), and the listeners
 * told when the total changes.
 */
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    /** A C2C conversation by its id, "c2c_" and the peer's user id. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        im.run(s -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("peer", conversationID.replaceFirst("^c2c_", ""));
            JsonObject data = im.post("im/conversation", s, params).getAsJsonObject();
            JsonElement last = data.get("last");
            return new V2TIMConversation(data.get("unread").getAsInt(),
                    last == null || last.isJsonNull() ? null : V2TIMMessage.fromJson(last.getAsJsonObject(), s.userID));
        }, callback);
    }

    void clear() {
        listeners.clear();
    }

    void notifyUnread(long total) {
        for (V2TIMConversationListener l : listeners) l.onTotalUnreadMessageCountChanged(total);
    }
}
