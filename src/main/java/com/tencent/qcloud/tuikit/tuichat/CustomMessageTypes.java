/*
 * Registers four custom chat message types. Each businessID constant is paired with the bean class
 * that holds the message and the holder class that shows it. register() is package-private, so
 * only code in the tuichat package can run it.
 */
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractGetMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ContractChangeMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ContractGetMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.ContractTipMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.NoticeMessageHolder;

/**
 * 自定义消息类型注册（服务端发来的自定义消息 JSON 中 businessID 对应的消息和显示样式）
 * 由 TUIChatService 初始化消息类型时调用
 */
public class CustomMessageTypes {
    //商家已开启联系方式（获取 / 交换联系方式）
    public static final String CONTRACT_TIP = "contract_tip";
    //对方的联系方式
    public static final String CONTRACT_GET = "contract_get";
    //商家申请交换联系方式
    public static final String CONTRACT_CHANGE = "contract_change";
    //通知
    public static final String NOTICE = "notice";

    /**
     * Only static members are used, so no instance is ever created.
     */
    private CustomMessageTypes() {
    }

    /**
     * Each line ties one key to a bean and holder pair. Adding a message type needs a new
     * constant, a bean, a holder and a line here.
     */
    static void register() {
        TUIChatService.addCustomMessageType(CONTRACT_TIP, ContractTipMessageBean.class, ContractTipMessageHolder.class);
        TUIChatService.addCustomMessageType(CONTRACT_GET, ContractGetMessageBean.class, ContractGetMessageHolder.class);
        TUIChatService.addCustomMessageType(CONTRACT_CHANGE, ContractChangeMessageBean.class, ContractChangeMessageHolder.class);
        TUIChatService.addCustomMessageType(NOTICE, NoticeMessageBean.class, NoticeMessageHolder.class);
    }
}
