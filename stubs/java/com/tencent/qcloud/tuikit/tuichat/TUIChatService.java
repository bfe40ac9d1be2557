/*
 * Stand-in for TUIKit's TUIChat TUIChatService: the app context and the registry of message kinds.
 * Each kind is a bean class with its view-holder class; custom kinds are found by the businessID
 * of a custom message's JSON. The built-in text kind is registered first, then the fork's own
 * custom kinds (CustomMessageTypes.register, in the app's sources), once, when this class is
 * first used.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIChatService {
    private static final Map<String, Class<? extends TUIMessageBean>> customBeans = new HashMap<>();
    private static final List<Class<? extends TUIMessageBean>> beanTypes = new ArrayList<>();
    private static final List<Class<? extends MessageBaseHolder>> holderTypes = new ArrayList<>();

    static {
        initMessageType();
    }

    private TUIChatService() {
    }

    private static void initMessageType() {
        addMessageType(TextMessageBean.class, TextMessageHolder.class);
        CustomMessageTypes.register();
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /** Registers a custom message kind: messages whose JSON "businessID" is the id become beanClass rows. */
    public static synchronized void addCustomMessageType(String businessID, Class<? extends TUIMessageBean> beanClass,
                                                         Class<? extends MessageBaseHolder> holderClass) {
        customBeans.put(businessID, beanClass);
        addMessageType(beanClass, holderClass);
    }

    private static synchronized void addMessageType(Class<? extends TUIMessageBean> beanClass,
                                                    Class<? extends MessageBaseHolder> holderClass) {
        int i = beanTypes.indexOf(beanClass);
        if (i >= 0) {
            holderTypes.set(i, holderClass);
        } else {
            beanTypes.add(beanClass);
            holderTypes.add(holderClass);
        }
    }

    /** The bean class registered for the businessID, or null. */
    public static synchronized Class<? extends TUIMessageBean> getMessageBeanClass(String businessID) {
        return businessID == null ? null : customBeans.get(businessID);
    }

    /** The list view type of a bean class (from 1); the text kind's for an unregistered class. */
    public static synchronized int getViewType(Class<? extends TUIMessageBean> beanClass) {
        int i = beanTypes.indexOf(beanClass);
        return (i < 0 ? beanTypes.indexOf(TextMessageBean.class) : i) + 1;
    }

    public static synchronized Class<? extends MessageBaseHolder> getHolderClass(int viewType) {
        int i = viewType - 1;
        return i >= 0 && i < holderTypes.size() ? holderTypes.get(i) : TextMessageHolder.class;
    }
}
