/*
 * Reloads the job detail after a sign-up confirmed in the tip dialog succeeds.
 */
package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.utils.FuncUtils;

class SignCallback implements FuncUtils.OnSignCallBack {
    final SignTipDialogCallback listener;

    SignCallback(final SignTipDialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.callback.activity.getInfo();
    }
}
