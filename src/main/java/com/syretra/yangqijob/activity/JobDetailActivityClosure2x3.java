package com.syretra.yangqijob.activity;

import android.view.View;

class JobDetailActivityClosure2x3 implements View.OnLongClickListener {
    final JobDetailActivityClosure2 callback;

    JobDetailActivityClosure2x3(final JobDetailActivityClosure2 callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View v) {
        // consume the long click so nothing else handles it
        return true;
    }
}
