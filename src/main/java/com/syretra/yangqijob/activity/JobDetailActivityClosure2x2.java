package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.utils.FuncUtils;

class JobDetailActivityClosure2x2 implements FuncUtils.OnSignCallBack {
    final JobDetailActivityClosure2 callback;

    JobDetailActivityClosure2x2(final JobDetailActivityClosure2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.activity.getInfo();
    }
}
