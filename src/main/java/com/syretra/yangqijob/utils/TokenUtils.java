/*
 * Stores the login token and the privacy-consent flag through MMKVUtils under the keys "userToken"
 * and "agree_privacy". A user counts as logged in when the token key exists, whatever its value.
 */
package com.syretra.yangqijob.utils;

import android.content.Context;

import com.xuexiang.xutil.common.StringUtils;

public class TokenUtils {

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean hasToken() {
        return MMKVUtils.containsKey("userToken");
    }

    /**
     * Same check as hasToken, but when the key is missing it calls FuncUtils.goLogin with the
     * context before returning false.
     */
    public static boolean hasTokenAndLogin(Context context) {
        if (MMKVUtils.containsKey("userToken")) {
            return true;
        } else {
            FuncUtils.goLogin(context);
            return false;
        }
    }

    public static void setToken(String token) {
        MMKVUtils.put("userToken", token);
    }

    public static void clearToken() {
        MMKVUtils.remove("userToken");
    }

    public static String getToken() {
        // Returns null when no token has been stored.
        return MMKVUtils.getString("userToken", null);
    }

    public static boolean loginSuccess(String userToken) {
        // A null or empty token is not saved; a toast shows for 2000 ms and false is returned.
        if (!StringUtils.isEmpty(userToken)) {
            setToken(userToken);
            return true;
        }
        ToastUtils.showMiddle("登录失败！", 2000);
        return false;
    }

    public static void handleLogoutSuccess() {
        clearToken();
    }

    public static void init(Context context) {
        MMKVUtils.init(context);
    }

    public static boolean isAgreePrivacy() {
        // Defaults to false, so consent counts as not given until setIsAgreePrivacy(true) is
        // called.
        return MMKVUtils.getBoolean("agree_privacy", false);
    }

    public static void setIsAgreePrivacy(boolean isAgree) {
        MMKVUtils.put("agree_privacy", isAgree);
    }
}
