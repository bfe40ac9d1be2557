/*
 * Shows a dialog with a pulsing open button that sends a user with a token to MainActivity page 1
 * and anyone else to login. The close image just dismisses it.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogRedbagBinding;
import com.syretra.yangqijob.utils.AnimUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.TokenUtils;

public class RedbagDialog extends BaseDialog<DialogRedbagBinding> {

    public RedbagDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Uses the same scale pulse as the quit tip dialog, but init sets no cancel flags here, so
        // cancelling stays as BaseDialog leaves it.
        AnimUtils.createAnimator().play(binding.btnOpen, "ScaleX", new LinearInterpolator(), -1, 1200, 1.0f, 0.9f, 1.0f).with(binding.btnOpen, "ScaleY", new LinearInterpolator(), -1, 1200, 1.0f, 0.9f, 1.0f).playAnimDelay(0);
        binding.btnOpen.setOnClickListener(v -> {
            dismiss();
            // The token is checked when the button is clicked, not when the dialog is created, so
            // it reflects any login made while the dialog was open.
            if (TokenUtils.hasToken()) {
                MainActivity.getInstance().switchPage(1);
            } else {
                FuncUtils.goLogin(mContext);
            }
        });
        binding.imgClose.setOnClickListener(v -> dismiss());
    }
}
