/*
 * Reloads the job detail through the callback's activity after a sign-up started from the detail
 * response succeeds.
 */
package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.utils.FuncUtils;

class DirectSignCallback implements FuncUtils.OnSignCallBack {
    final JobDetailInfoCallback callback;

    DirectSignCallback(final JobDetailInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.activity.getInfo();
    }
}
