/*
 * Runnable that, when run, finishes the activity held by the given callback.
 */
package com.syretra.yangqijob.activity;

class FinishJobDetailTask implements Runnable {
    final JobDetailInfoCallback callback;

    FinishJobDetailTask(final JobDetailInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
