/*
 * Binds a chat row that asks the other side to swap contact details. The row shows a fixed
 * question and two buttons. Each button sends an HTTP POST with the message's sender as shop_tim
 * and the logged-in user as user_tim. The cancel button posts to tim/getcontract and the confirm
 * button posts to tim/changecontract.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.HttpUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换联系方式消息
 */
public class ContractChangeMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContractChangeMessageHolder";

    public ContractChangeMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // This holder returns a real layout id, unlike the other contract holders here, so
        // layoutVariableViews looks its views up directly on itemView and inflates nothing itself.
        return R.layout.message_adapter_content_contract_change;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        TextView mBodyTv = itemView.findViewById(R.id.msg_body_tv);

        // The text is fixed and does not depend on msg, so every row of this type shows the same
        // question.
        mBodyTv.setText("我想要和您交换微信，您是否同意");

        TextView mCancelContract = itemView.findViewById(R.id.msg_body_contract_cancel);
        mCancelContract.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // msg is final so the listener can read its sender at tap time, which may be long
                // after the bind. Rebinding a recycled row replaces the listener with one for the
                // new message.
                HashMap<String,Object> params=new HashMap<>();
                params.put("shop_tim",msg.getSender());
                params.put("user_tim", TUILogin.getLoginUser());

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

        TextView mConfirmContract = itemView.findViewById(R.id.msg_body_contract_confirm);
        mConfirmContract.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String,Object> params=new HashMap<>();
                params.put("shop_tim",msg.getSender());
                params.put("user_tim", TUILogin.getLoginUser());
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
}
