package com.syretra.yangqijob.activity;

import android.view.View;

/**
 * Long-click listener that always reports the press as handled.
 */
class ConsumeLongClickListener implements View.OnLongClickListener {
    final JobDetailInfoCallback callback;

    ConsumeLongClickListener(final JobDetailInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View v) {
        // consume the long click so nothing else handles it
        return true;
    }
}
