package com.syretra.yangqijob.activity;

class JobDetailActivityClosure2x4 implements Runnable {
    final JobDetailActivityClosure2 callback;

    JobDetailActivityClosure2x4(final JobDetailActivityClosure2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
