/*
 * Stand-in for TUIKit's TUIChat ChatInfo: which one-to-one conversation a chat screen shows (the
 * other side's IM user id).
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
