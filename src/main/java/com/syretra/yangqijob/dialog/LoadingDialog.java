/*
 * Loading indicator that animates a coin image on ScaleX through the values 1, 0 and 1, with a
 * linear interpolator. The user can dismiss it with back or by touching outside.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogLoadingBinding;
import com.syretra.yangqijob.utils.AnimUtils;

public class LoadingDialog extends BaseDialog<DialogLoadingBinding> {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        AnimUtils.createAnimator()
                .play(binding.loadingImgCoin,"ScaleX",new LinearInterpolator(),-1,800,1f, 0f,1f)
                .playAnimDelay(0);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void show() {
        super.show();
        // Re-applies setCancelable(true) through the dialog's mHandler 1500 ms after showing; init
        // has already set it to true.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCancelable(true);
            }
        },1500);
    }
}
