/*
 * Stand-in for Tencent IM SDK's V2TIMMessageManager, one-to-one text chat only: create and send a
 * text message, load a conversation's history, mark a conversation read, and the listeners told of
 * new messages (see V2TIMManager for the IM service and the pull). sendMessage takes the receiver
 * alone, not the real SDK's group/priority/push arguments.
 */
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.text(V2TIMManager.getInstance().getLoginUser(), text);
    }

    /** Sends the text message to the user; on success the message carries its id and time. */
    public void sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        im.run(s -> {
            if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                throw new V2TIMManager.ImException(V2TIMManager.ERR_FAILED, "only text messages can be sent");
            }
            Map<String, String> params = new LinkedHashMap<>();
            params.put("to", receiver);
            params.put("text", message.getTextElem().getText());
            JsonElement data = im.post("im/send", s, params);
            message.sentAs(V2TIMMessage.fromJson(data.getAsJsonObject(), s.userID));
            return message;
        }, callback);
    }

    /** Up to count messages with the user sent before lastMsg (or the latest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        im.run(s -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("peer", userID);
            params.put("count", String.valueOf(count));
            params.put("before", lastMsg == null ? "0" : String.valueOf(lastMsg.getSeq()));
            List<V2TIMMessage> list = new ArrayList<>();
            for (JsonElement e : im.post("im/history", s, params).getAsJsonArray()) {
                list.add(V2TIMMessage.fromJson(e.getAsJsonObject(), s.userID));
            }
            return list;
        }, callback);
    }

    /** Marks everything the user has sent to the logged-in user as read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        im.run(s -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("peer", userID);
            long unread = im.post("im/read", s, params).getAsJsonObject().get("unread").getAsLong();
            im.unreadIs(s, unread);
            return null;
        }, callback);
    }

    void clear() {
        listeners.clear();
    }

    void notifyReceived(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(message);
    }
}
