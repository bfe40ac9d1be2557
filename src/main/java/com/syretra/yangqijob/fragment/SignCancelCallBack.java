/*
 * Handles the buttons of an info dialog about a record. Confirming closes the dialog and has the
 * adapter's fragment cancel the record, passing its position and "id" string. Declining only
 * closes the dialog.
 */
package com.syretra.yangqijob.fragment;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.dialog.InfoDialog;

class SignCancelCallBack implements BaseDialog.OnCallBack {
    final SignAdapter adapter;
    final InfoDialog infoDialog;
    final int position;
    final Record item;

    SignCancelCallBack(final SignAdapter adapter, final InfoDialog infoDialog, final int position, final Record item) {
        this.adapter = adapter;
        this.infoDialog = infoDialog;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onPositive() {
        infoDialog.dismiss();

        // The position and item were fixed when this callback was built, so the cancel targets the
        // row shown when the dialog opened.
        adapter.fragment.signCancel(position, item.getStr("id"));
    }

    @Override
    public void onNegtive() {
        infoDialog.dismiss();
    }
}
