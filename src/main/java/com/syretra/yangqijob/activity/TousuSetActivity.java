/*
 * Shows a complaint and report settings screen with a back button and a report row. Tapping the
 * row, when a token exists, opens an info dialog whose positive button leads to the customer
 * service screen; without a token it sends the user to login instead.
 */
package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.ActivityTousuSetBinding;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

public class TousuSetActivity extends BaseActivity <ActivityTousuSetBinding> {
    @Override
    protected void init() {
        setFullScreen();

        initListeners();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> {
            finish();
        });
        binding.lineJubao.setOnClickListener(view -> {
            // The token check gates the dialog, so a user without a token never sees the contact
            // option and goes straight to the login flow.
            if(TokenUtils.hasToken()){
                InfoDialog dialog = new InfoDialog(mContext);
                dialog.setTitle("投诉举报")
                        .setContent("如遇收费、薪资纠纷、广告、身份信息不实、人身攻击等问题请联系客服核实处理")
                        .setPositive("联系客服")
                        .setOnCallBack(new BaseDialog.OnCallBack() {
                            @Override
                            public void onPositive() {
                                // The customer service screen is started before the dialog is
                                // dismissed, and this activity is not finished, so backing out of
                                // customer service returns here.
                                ActivityUtils.startActivity(KefuActivity.class);
                                dialog.dismiss();
                            }
                            @Override
                            public void onNegtive() {
                                // The negative button only closes the dialog and leaves this
                                // screen as it was.
                                dialog.dismiss();
                            }
                        })
                        .show();
            }else {
                FuncUtils.goLogin(mContext);
            }
        });
    } // func
} // class
