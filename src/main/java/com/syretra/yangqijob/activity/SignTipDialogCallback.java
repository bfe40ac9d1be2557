/*
 * Handles the sign-up tip dialog's buttons. Both buttons dismiss the dialog, and confirming also
 * signs up for the activity's job.
 */
package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.dialog.SignTipDialog;
import com.syretra.yangqijob.utils.FuncUtils;

class SignTipDialogCallback implements BaseDialog.OnCallBack {
    final JobDetailInfoCallback callback;
    final SignTipDialog tipDialog;

    SignTipDialogCallback(final JobDetailInfoCallback callback, final SignTipDialog tipDialog) {
        this.callback = callback;
        this.tipDialog = tipDialog;
    }

    @Override
    public void onPositive() {
        tipDialog.dismiss();
        // The context and jobId come from the activity held by the detail callback that built this
        // dialog.
        FuncUtils.addSign(callback.activity.mContext, callback.activity.jobId, new SignCallback(this));
    }

    @Override
    public void onNegtive() {
        tipDialog.dismiss();
    }
}
