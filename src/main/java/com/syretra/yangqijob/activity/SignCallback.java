package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.utils.FuncUtils;

class SignCallback implements FuncUtils.OnSignCallBack {
    final JobDetailActivityClosure2x1 listener;

    SignCallback(final JobDetailActivityClosure2x1 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.callback.activity.getInfo();
    }
}
