/*
 * Stand-in for TUIKit's TUIChat CustomLinkReplyQuoteBean: the quote kind the app's custom message
 * beans name (see TUIReplyQuoteBean).
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

public class CustomLinkReplyQuoteBean extends TUIReplyQuoteBean {
}
