/*
 * Binds a row announcing that the other side has made contact details available, with one button
 * to get them and one to swap contacts. Each bind rebuilds the right-hand group from a layout and
 * fills the title, body and button label from a ContractTipMessageBean. It also starts a looping
 * pulse on the get button. Both buttons POST the sender as shop_tim, the logged-in user as
 * user_tim and the bean's sign id as id, to tim/getcontract and tim/changecontract respectively.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.HttpUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.syretra.yangqijob.utils.AnimUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 交换联系方式消息
 */
public class ContractTipMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContractTipMessageHolder";

    public ContractTipMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {

        // Same rebuild as the other tip holders. The layout params must be RelativeLayout params
        // for the cast, and clearing the children first keeps a recycled row from stacking
        // layouts.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)rightGroupLayout.getLayoutParams();
        layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
        rightGroupLayout.setLayoutParams(layoutParams);
        rightGroupLayout.setBackgroundResource(R.drawable.chat_tip_bg);
        rightGroupLayout.removeAllViews();
        View.inflate(itemView.getContext(), R.layout.message_adapter_content_contract_tip, rightGroupLayout);

        TextView mTitleView = itemView.findViewById(R.id.msg_title_tv);
        TextView mContentView = itemView.findViewById(R.id.msg_body_tv);
        TextView mGetContractView = itemView.findViewById(R.id.msg_body_get_contract);
        TextView mChangeContractView = itemView.findViewById(R.id.msg_body_change_contract);

        // When msg is not a ContractTipMessageBean, the title falls back to a fixed announcement
        // and the body is empty. The id is then sent as an empty string, and sign type 0 leaves
        // the button label unchanged.
        String mContent = "";
        String text;
        String signId = "";
        Integer signType = 0;
        if (msg instanceof ContractTipMessageBean) {
            final ContractTipMessageBean contractTipMessageBean = (ContractTipMessageBean) msg;
            text = contractTipMessageBean.getText();
            mContent = contractTipMessageBean.getContent();
            signId = contractTipMessageBean.getSignId();
            signType = contractTipMessageBean.getSignType();
        } else {
            text = "商家已开启联系方式";
        }

        mTitleView.setText(text);
        mContentView.setText(mContent);

        // Types 1 to 6 all set the same label; null or any other value keeps the label from the
        // layout.
        if(signType!=null) {
            if (signType.equals(1)) {
                mGetContractView.setText("获取联系方式");
            } else if (signType.equals(2)) {
                mGetContractView.setText("获取联系方式");
            } else if (signType.equals(3)) {
                mGetContractView.setText("获取联系方式");
            } else if (signType.equals(4)) {
                mGetContractView.setText("获取联系方式");
            } else if (signType.equals(5)) {
                mGetContractView.setText("获取联系方式");
            } else if (signType.equals(6)) {
                mGetContractView.setText("获取联系方式");
            }
        }

        // A final copy lets both listeners capture the id, since signId itself is reassigned
        // above.
        final String finalSignId = signId;
        mGetContractView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String,Object> params=new HashMap<>();
                params.put("shop_tim",msg.getSender());
                params.put("user_tim", TUILogin.getLoginUser());
                params.put("id", finalSignId);
                HttpUtils.obtain().post("tim/getcontract", params, new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });
        // Scales the button in X and Y from 1.0 down to 0.95 and back over 1000 ms with linear
        // timing, repeating indefinitely and starting with no delay, so the button pulses.
        AnimUtils.createAnimator()
                .play(mGetContractView, "ScaleX", new LinearInterpolator(), ValueAnimator.INFINITE, 1000, 1.0f, 0.95f, 1.0f)
                .with(mGetContractView, "ScaleY", new LinearInterpolator(), ValueAnimator.INFINITE, 1000, 1.0f, 0.95f, 1.0f).playAnimDelay(0);

        mChangeContractView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String,Object> params=new HashMap<>();
                params.put("shop_tim",msg.getSender());
                params.put("user_tim", TUILogin.getLoginUser());
                params.put("id", finalSignId);

                HttpUtils.obtain().post("tim/changecontract", params, new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });
    }

    @Override
    public int getVariableLayout() {
        // Returns 0 because layoutVariableViews inflates the content into rightGroupLayout itself.
        return 0;
    }
}
