/*
 * Stand-in for JPay (com.javen205.jpay), the Alipay / WeChat Pay wrapper. A billing service is not
 * rebuilt here: no money moves. It answers unpaid — Alipay with onPayCancel, WeChat Pay with
 * onPayError — unless a test's own call to setPaysForTest(true) makes the next payments succeed.
 * An Alipay payment that succeeds is first reported to the merchant's server, as Alipay does: a POST
 * of out_trade_no, total_amount and trade_status to the notify_url the order string names. (WeChat
 * Pay's notify_url is known only to WeChat's server, so no report is made for it.)
 * Results arrive on the main looper, as the real SDK's do after the payment page closes.
 */
package com.javen205.jpay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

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
        if (paysForTest && orderInfo != null && !orderInfo.isEmpty()) {
            new Thread(() -> {
                notifyMerchant(orderInfo);
                handler.post(listener::onPaySuccess);
            }).start();
        } else {
            handler.post(listener::onPayCancel);
        }
    }

    /** Alipay's asynchronous notice to the merchant's server that the order was paid. */
    private static void notifyMerchant(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) order.put(pair.substring(0, i), Uri.decode(pair.substring(i + 1)));
        }
        String url = order.get("notify_url");
        if (url == null || url.isEmpty()) return;
        String body = "out_trade_no=" + Uri.encode(order.get("out_trade_no"))
                + "&total_amount=" + Uri.encode(order.get("total_amount")) + "&trade_status=TRADE_SUCCESS";
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            http.getResponseCode();
            http.disconnect();
        } catch (IOException e) {
            // 通知失败：商户服务端查不到支付结果
        }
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
