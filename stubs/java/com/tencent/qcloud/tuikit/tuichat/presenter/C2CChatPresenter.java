/*
 * Stand-in for TUIKit's TUIChat C2CChatPresenter: drives one one-to-one chat over the IM stand-in
 * (com.tencent.imsdk.v2). setChatInfo loads the conversation's latest messages into the list and
 * marks the conversation read; messages that arrive from the other side while the chat is open
 * are added and marked read too; sendTextMessage sends text and shows it once the service took it.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one chat id, one list view and one listener. setMessageListView must be called before
 * results arrive, or they are not shown. initListener must be called before incoming messages are
 * seen, and destroy undoes it. History comes back newest first and is reversed to oldest first
 * before display. Each callback checks that the peer is still the one it started with, so results
 * for a conversation no longer open are not added to the list. The send callback still runs in
 * that case. A null or empty chat id counts as no conversation.
 */
public class C2CChatPresenter {
    private static final String MODULE = "TUIChat";
    private static final int LOAD_COUNT = 100;

    private ChatInfo chatInfo;
    private MessageRecyclerView messageList;
    private V2TIMAdvancedMsgListener msgListener;

    /** Starts listening for new messages. */
    public void initListener() {
        if (msgListener != null) return;
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                onReceived(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /** Stops listening (the chat view went away). */
    public void destroy() {
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
    }

    public void setMessageListView(MessageRecyclerView messageList) {
        this.messageList = messageList;
    }

    /** Opens the conversation with chatInfo's user: loads its messages and marks it read. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        String peer = peer();
        if (peer == null) return;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, LOAD_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> list) {
                        if (!peer.equals(peer())) return;
                        List<TUIMessageBean> beans = new ArrayList<>();
                        for (V2TIMMessage m : list) beans.add(ChatMessageParser.parseMessage(m));
                        Collections.reverse(beans);
                        show(beans);
                        markRead(peer);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public void sendTextMessage(String text, IUIKitCallback<TUIMessageBean> callback) {
        String peer = peer();
        if (peer == null) {
            if (callback != null) callback.onError(MODULE, -1, "no conversation");
            return;
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, peer, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                TUIMessageBean bean = ChatMessageParser.parseMessage(sent);
                if (peer.equals(peer())) show(Collections.singletonList(bean));
                if (callback != null) callback.onSuccess(bean);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    private void onReceived(V2TIMMessage msg) {
        String peer = peer();
        if (peer == null || !peer.equals(msg.getUserID())) return;
        show(Collections.singletonList(ChatMessageParser.parseMessage(msg)));
        markRead(peer);
    }

    private void show(List<TUIMessageBean> beans) {
        if (messageList != null) messageList.addMessages(beans);
    }

    private static void markRead(String peer) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private String peer() {
        return chatInfo == null || chatInfo.getId() == null || chatInfo.getId().isEmpty() ? null : chatInfo.getId();
    }
}
