/*
 * Stand-in for JPay (com.javen205.jpay), the Alipay / WeChat Pay wrapper. A billing service is not
 * rebuilt here: no money moves. It answers unpaid — Alipay with onPayCancel, WeChat Pay with
 * onPayError — unless a test's own call to setPaysForTest(true) makes the next payments succeed.
 * Results arrive on the main looper, as the real SDK's do after the payment page closes.
 */
package com.javen205.jpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class JPay {
    private static JPay instance;
    private static boolean paysForTest = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }

    private JPay() {
    }

    public static JPay getIntance(Activity activity) {
        if (instance == null) {
            instance = new JPay();
        }
        return instance;
    }

    /** For a test's own call only: whether the next payments succeed. */
    public static void setPaysForTest(boolean pays) {
        paysForTest = pays;
    }

    public void toAliPay(String orderInfo, JPayListener listener) {
        handler.post(() -> {
            if (paysForTest && orderInfo != null && !orderInfo.isEmpty()) {
                listener.onPaySuccess();
            } else {
                listener.onPayCancel();
            }
        });
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                        String sign, JPayListener listener) {
        handler.post(() -> {
            if (paysForTest && prepayId != null && !prepayId.isEmpty()) {
                listener.onPaySuccess();
            } else {
                listener.onPayError(-1, "微信支付不可用");
            }
        });
    }
}
