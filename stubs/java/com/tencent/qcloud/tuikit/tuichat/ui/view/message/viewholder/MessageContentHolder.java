/*
 * Stand-in for TUIKit's TUIChat MessageContentHolder: a message row with an avatar and a bubble,
 * one's own on the right, the other side's on the left. layoutViews lays those out (avatar,
 * bubble, the "已读"/"未读" line when GeneralConfig.isShowRead, the tap listeners) and ends in
 * layoutVariableViews, where each kind fills its content.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

public abstract class MessageContentHolder extends MessageBaseHolder {
    private static final int SELF_BUBBLE = Color.parseColor("#DCEAFD");
    private static final int OTHER_BUBBLE = Color.WHITE;
    private static final int SELF_AVATAR = Color.parseColor("#4D8FF5");
    private static final int OTHER_AVATAR = Color.parseColor("#FF9F43");

    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    public abstract void layoutVariableViews(final TUIMessageBean msg, final int position);

    @Override
    public void layoutViews(final TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        boolean self = msg.isSelf();
        TextView avatar = self ? rightUserIcon : leftUserIcon;
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        avatar.setText(initial(msg));
        GradientDrawable avatarBg = new GradientDrawable();
        avatarBg.setColor(self ? SELF_AVATAR : OTHER_AVATAR);
        avatarBg.setCornerRadius(mAdapter == null ? 0 : mAdapter.getAvatarRadius());
        avatar.setBackground(avatarBg);

        int gap = dp(itemView.getContext(), 8);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgContentLinear.getLayoutParams();
        lp.removeRule(RelativeLayout.RIGHT_OF);
        lp.removeRule(RelativeLayout.LEFT_OF);
        lp.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, avatar.getId());
        lp.leftMargin = self ? dp(itemView.getContext(), 56) : gap;
        lp.rightMargin = self ? gap : dp(itemView.getContext(), 56);
        msgContentLinear.setLayoutParams(lp);
        msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);

        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(self ? SELF_BUBBLE : OTHER_BUBBLE);
        bubble.setCornerRadius(dp(itemView.getContext(), 8));
        msgContentFrame.setBackground(bubble);

        if (self && TUIChatConfigs.getConfigs().getGeneralConfig().isShowRead()) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(msg.isPeerRead() ? "已读" : "未读");
        } else {
            statusText.setVisibility(View.GONE);
        }

        avatar.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        });
        avatar.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconLongClick(v, position, msg);
            return true;
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });

        layoutVariableViews(msg, position);
    }

    private static String initial(TUIMessageBean msg) {
        String name = msg.getNickName() == null || msg.getNickName().isEmpty() ? msg.getSender() : msg.getNickName();
        return name == null || name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1));
    }
}
