/*
 * Stand-in for TUIKit's TUIChat TextMessageBean: a text message. A custom message whose
 * businessID no registered type claims is shown as this too, with a placeholder text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessageBean extends TUIMessageBean {
    static final String UNSUPPORTED = "[不支持的自定义消息]";
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            text = v2TIMMessage.getTextElem().getText();
        } else {
            text = UNSUPPORTED;
        }
        setExtra(text);
    }

    public String getText() {
        return text;
    }
}
