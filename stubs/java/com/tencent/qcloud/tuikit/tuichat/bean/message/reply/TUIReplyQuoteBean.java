/*
 * Stand-in for TUIKit's TUIChat TUIReplyQuoteBean: the base of the quote a reply shows. Message
 * beans name their quote class (TUIMessageBean.getReplyQuoteBeanClass); replying is not offered
 * by this stand-in, so nothing more is kept.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import java.io.Serializable;

public class TUIReplyQuoteBean implements Serializable {
}
