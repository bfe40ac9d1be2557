/*
 * Stand-in for TUIKit's TUIChat MessageRecyclerView: the chat's message list (a RecyclerView over
 * MessageAdapter), the look of its rows and the long-press menu ("复制" for a text message).
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;

import java.util.List;

public class MessageRecyclerView extends RecyclerView {
    private final MessageAdapter adapter = new MessageAdapter();

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the list in place: newest at the bottom. */
    public void initDefault() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    /** Corner radius (px) of the avatars. */
    public void setAvatarRadius(int radius) {
        adapter.setAvatarRadius(radius);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /** Shows the messages not yet shown and scrolls to the newest. */
    public void addMessages(List<TUIMessageBean> beans) {
        adapter.addMessages(beans);
        scrollToPosition(adapter.getItemCount() - 1);
    }

    /** The long-press menu of the message at index (position - 1), anchored at the view. */
    public void showItemPopMenu(int index, TUIMessageBean messageInfo, View view) {
        TUIMessageBean bean = messageInfo != null ? messageInfo : adapter.getItem(index + 1);
        if (!(bean instanceof TextMessageBean)) return;
        String text = ((TextMessageBean) bean).getText();
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(item -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("message", text));
            ToastUtil.toastShortMessage("已复制");
            return true;
        });
        menu.show();
    }
}
