/*
 * Stand-in for TUIKit's TUIChat TUIMessageBean: one message as the chat list shows it. The common
 * attributes come from the IM message (setCommonAttribute); each kind of message reads its own
 * content in onProcessMessage. See util.ChatMessageParser.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    private String id;
    private String sender;
    private String nickName;
    private long messageTime;
    private boolean self;
    private boolean peerRead;
    private String extra;

    public void setCommonAttribute(V2TIMMessage message) {
        id = message.getMsgID();
        sender = message.getSender();
        nickName = message.getNickName();
        messageTime = message.getTimestamp();
        self = message.isSelf();
        peerRead = message.isPeerRead();
    }

    /** The message's summary text (as a conversation list would show it). */
    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The kind of quote a reply to this message shows; none by default. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public String getId() {
        return id;
    }

    /** The sender's IM user id. */
    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** Seconds since the epoch. */
    public long getMessageTime() {
        return messageTime;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
