/*
 * Stand-in for the carrier one-key login SDK (RichAuth, com.rich.oauth): it pre-fetches the number of the
 * device's SIM, shows the authorisation page (OauthActivity: the app's own views plus the masked number and a
 * login button) and answers a carrier token for that number. No carrier is reachable on this host, so the
 * device has no number unless a test's own call gives it one (setLocalNumber). The token is
 * "rich_" + Base64url(number), which the backend stand-in reads back as the real backend asks the carrier.
 * Callbacks come on the calling thread (a click on the page comes on the main thread).
 */
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

public final class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();
    /** The SIM's number per installed app (its application context); a fresh app has none. */
    private static final Map<Context, String> NUMBERS = new WeakHashMap<>();

    // the page being opened or shown
    UIConfigBuild pageConfig;
    TokenCallback pageCallback;
    String pageNumber;
    OauthActivity page;

    private RichAuth() {
    }

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    /** Stand-in only, for a test's own call: the number of this device's SIM (null: no SIM number). */
    public static synchronized void setLocalNumber(Context context, String number) {
        if (number == null) {
            NUMBERS.remove(context.getApplicationContext());
        } else {
            NUMBERS.put(context.getApplicationContext(), number);
        }
    }

    private static synchronized String localNumber(Context context) {
        return NUMBERS.get(context.getApplicationContext());
    }

    /** Asks the carrier whether this device's number can log in with one key. */
    public void preLogin(Context context, PreLoginCallback callback) {
        if (localNumber(context) != null) {
            callback.onPreLoginSuccess();
        } else {
            callback.onPreLoginFailure("未检测到本机号码");
        }
    }

    /** Opens the authorisation page; a tap on its login button answers the carrier's token. */
    public void login(Context context, TokenCallback callback, UIConfigBuild config) {
        String number = localNumber(context);
        if (number == null) {
            callback.onTokenFailureResult("未检测到本机号码");
            return;
        }
        pageNumber = number;
        pageConfig = config;
        pageCallback = callback;
        Intent intent = new Intent(context, OauthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Closes the authorisation page if it is open. */
    public void closeOauthPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }

    static String maskedNumber(String number) {
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    static String tokenFor(String number) {
        return "rich_" + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public interface PreLoginCallback {
        void onPreLoginSuccess();

        void onPreLoginFailure(String errorMsg);
    }

    public interface TokenCallback {
        void onTokenSuccessResult(String token);

        void onTokenFailureResult(String errorMsg);
    }
}
