/*
 * Stand-in for GDT ad SDK's DownloadConfirmCallBack: the answer of the app's download confirm dialog.
 */
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
