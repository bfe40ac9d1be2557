/*
 * Supplies the ad SDK's download-confirm listener. For a live activity it shows a dialog with the
 * app-info URL as plain text and reports the user's choice through the SDK callback. The close
 * button, the confirm button and a dialog cancel each lead to one callback call.
 */
package com.syretra.yangqijob.extend.ads.gtdad.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.syretra.yangqijob.databinding.DownloadConfirmDialogBinding;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * 优量汇下载类广告的下载确认弹窗
 */
public class DownloadConfirmHelper {
    private static final String TAG = "DownloadConfirmHelper";

    /**
     * 是否使用自定义的下载确认弹窗
     */
    public static boolean USE_CUSTOM_DIALOG = true;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
            Logger.dTag(TAG, "scenes:" + scenes + " info url:" + infoUrl);
            // A dialog cannot be shown on a missing or dying activity, so the request is cancelled
            // at once and the SDK still gets an answer.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                callBack.onCancel();
                return;
            }
            showConfirmDialog(activity, infoUrl, callBack);
        }
    };

    private static void showConfirmDialog(Activity activity, String infoUrl, DownloadConfirmCallBack callBack) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DownloadConfirmDialogBinding binding = DownloadConfirmDialogBinding.inflate(LayoutInflater.from(activity));
        dialog.setContentView(binding.getRoot());

        // 应用信息直接显示链接文字，不加载网页
        binding.downloadConfirmProgressBar.setVisibility(View.GONE);
        binding.downloadConfirmReloadButton.setVisibility(View.GONE);
        TextView infoText = new TextView(activity);
        infoText.setText(infoUrl);
        binding.downloadConfirmHolder.addView(infoText);

        binding.downloadConfirmClose.setOnClickListener(v -> {
            callBack.onCancel();
            // dismiss does not fire the cancel listener set below, so the close button reports
            // onCancel only once.
            dialog.dismiss();
        });
        binding.downloadConfirmConfirm.setOnClickListener(v -> {
            callBack.onConfirm();
            dialog.dismiss();
        });
        // 返回键关闭视为取消
        dialog.setOnCancelListener(d -> callBack.onCancel());
        dialog.show();
    }
}
