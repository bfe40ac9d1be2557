/*
 * Binds a plain notice row. The right-hand group is stretched to full width, cleared and refilled
 * from the notice layout. Its body shows the text of a NoticeMessageBean, or nothing for other
 * message types.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class NoticeMessageHolder extends MessageContentHolder{
    public static final String TAG = "NoticeMessageHolder";

    public NoticeMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)rightGroupLayout.getLayoutParams();
        layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
        rightGroupLayout.setLayoutParams(layoutParams);
        // Clearing before inflating keeps a recycled row from holding one notice layout per past
        // bind. Unlike the contract holders, this one sets no background.
        rightGroupLayout.removeAllViews();
        View.inflate(itemView.getContext(), R.layout.message_adapter_content_notice, rightGroupLayout);

        TextView mBodyTv = itemView.findViewById(R.id.msg_body_tv);
        String text = "";
        if (msg instanceof NoticeMessageBean) {
            final NoticeMessageBean noticeMessageBean = (NoticeMessageBean) msg;
            text = noticeMessageBean.getText();
        }
        mBodyTv.setText(text);
    }

    @Override
    public int getVariableLayout() {
        // Returns 0 because the layout is inflated by hand in layoutVariableViews.
        return 0;
    }
}
