/*
 * Stand-in for GDT ad SDK's DownloadConfirmListener: the app's own confirm dialog before an app download.
 */
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
