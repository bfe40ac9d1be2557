/*
 * Stand-in for Tencent IM SDK's V2TIMMessage: one one-to-one (C2C) message, either text or custom.
 * Messages come from the IM service stand-in (see V2TIMManager) or from
 * V2TIMMessageManager.createTextMessage before they are sent.
 */
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private String msgID = "";
    private long seq;
    private String sender = "";
    private String nickName = "";
    private String userID = "";
    private long timestamp;
    private boolean self;
    private boolean peerRead;
    private int elemType;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;

    V2TIMMessage() {
    }

    /** A message not yet sent, written by the logged-in user. */
    static V2TIMMessage text(String sender, String text) {
        // msgID stays empty until sentAs, unlike the SDK, which gives a message its ID when the
        // message is created.
        V2TIMMessage m = new V2TIMMessage();
        m.sender = sender == null ? "" : sender;
        m.self = true;
        m.elemType = V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        m.timestamp = System.currentTimeMillis() / 1000;
        return m;
    }

    /**
     * A message as the IM service returns it: {id, from, to, nickname, type ("text" or "custom"),
     * text, data (the custom JSON), time (seconds), read (0/1: read by its receiver)}.
     */
    static V2TIMMessage fromJson(JsonObject o, String loginUser) {
        V2TIMMessage m = new V2TIMMessage();
        m.seq = o.get("id").getAsLong();
        m.msgID = String.valueOf(m.seq);
        m.sender = str(o, "from");
        m.nickName = str(o, "nickname");
        m.self = m.sender.equals(loginUser);
        m.userID = m.self ? str(o, "to") : m.sender;
        m.timestamp = o.has("time") ? o.get("time").getAsLong() : 0;
        m.peerRead = o.has("read") && o.get("read").getAsInt() == 1;
        if ("custom".equals(str(o, "type"))) {
            m.elemType = V2TIM_ELEM_TYPE_CUSTOM;
            m.customElem = new V2TIMCustomElem(str(o, "data").getBytes(StandardCharsets.UTF_8));
        } else {
            m.elemType = V2TIM_ELEM_TYPE_TEXT;
            m.textElem = new V2TIMTextElem(str(o, "text"));
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Takes over what the service assigned when this message was sent. */
    void sentAs(V2TIMMessage stored) {
        msgID = stored.msgID;
        seq = stored.seq;
        userID = stored.userID;
        nickName = stored.nickName;
        timestamp = stored.timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    /**
     * This getter is package-private in this stub, while the SDK's V2TIMMessage.getSeq is public.
     */
    long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The other side of the one-to-one conversation. */
    public String getUserID() {
        return userID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    /** For a message of one's own: whether the other side has read it (as of when it was loaded). */
    public boolean isPeerRead() {
        return peerRead;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
