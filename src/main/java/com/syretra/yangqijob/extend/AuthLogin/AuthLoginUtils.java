/*
 * Wraps the one-tap login flow of the RichAuth SDK. preLogin asks the SDK to prefetch the number,
 * records success as the AuthPreLogin flag in MMKV and removes the flag on failure. showActivity
 * opens the SDK login page with the app's own title bar and content views. A token from that page
 * goes to loginByToken, which signs in with the server, logs in to instant messaging, reports the
 * device, notifies screens through RxBus and closes the page. A token failure removes the flag and
 * falls back to LoginActivity.
 */
package com.syretra.yangqijob.extend.AuthLogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.activity.LoginActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.databinding.OauthRootView2Binding;
import com.syretra.yangqijob.databinding.OauthTitleLayoutBinding;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 运营商一键登录
 */
public class AuthLoginUtils {
    //回调统一切回主线程（预取号可能在子线程调用）
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private AuthLoginUtils() {
        // Throwing here also blocks instantiation through reflection. The class is used only
        // through its static methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 预取号：成功时记下 AuthPreLogin，登录入口改走一键登录页
     */
    public static void preLogin(Context context, OnPreLoginCallBackListener listener) {
        RichAuth.getInstance().preLogin(context, new RichAuth.PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                // The flag write and the listener call run in that order on the main thread, so
                // listener code already sees the updated flag.
                mHandler.post(() -> {
                    MMKVUtils.put("AuthPreLogin", true);
                    // The listener may be null when the caller only wants the flag updated.
                    if (listener != null) {
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onPreLoginFailure(String errorMsg) {
                mHandler.post(() -> {
                    MMKVUtils.remove("AuthPreLogin");
                    if (listener != null) {
                        listener.onFail();
                    }
                });
            }
        });
    }

    /**
     * 打开一键登录页
     */
    public static void showActivity(Context context) {
        // Views are inflated anew on every call, so each login page gets fresh bindings and
        // listeners.
        LayoutInflater inflater = LayoutInflater.from(context);
        OauthTitleLayoutBinding titleBinding = OauthTitleLayoutBinding.inflate(inflater);
        OauthRootView2Binding rootBinding = OauthRootView2Binding.inflate(inflater);
        //标题栏使用 oauth_title_layout
        rootBinding.cmccOuathNaviContainer.setVisibility(View.GONE);
        // The title bar's return button closes the SDK page without producing a login result.
        titleBinding.returnId.setOnClickListener(v -> close());
        //其他方式登录：打开登录页，登录成功后由登录页关闭一键登录页
        rootBinding.cmccOuathOtherWay.setOnClickListener(v -> ActivityUtils.startActivity(LoginActivity.class));
        // Appends this app's id as the app_id query parameter, giving for example ...?app_id=1001
        // with MyApp's constant.
        rootBinding.cmccOuathFeedback.setOnClickListener(v -> FuncUtils.goWeb(context,
                FuncUtils.FEEDBACK_URL + "?app_id=" + MyApp.getInstance().getAppId(), "意见反馈"));

        UIConfigBuild config = new UIConfigBuild.Builder()
                .setNavView(titleBinding.getRoot())
                .setAuthContentView(rootBinding.getRoot())
                .build();
        // The custom config is passed in with the login call so the SDK page shows the views built
        // above.
        RichAuth.getInstance().login(context, new RichAuth.TokenCallback() {
            @Override
            public void onTokenSuccessResult(String token) {
                mHandler.post(() -> loginByToken(token));
            }

            @Override
            public void onTokenFailureResult(String errorMsg) {
                //取号失败改用验证码/密码登录
                mHandler.post(() -> {
                    // Removing the flag records one-tap login as unavailable, the same state a
                    // failed preLogin leaves.
                    MMKVUtils.remove("AuthPreLogin");
                    ActivityUtils.startActivity(LoginActivity.class);
                });
            }
        }, config);
    }

    /**
     * 关闭一键登录页
     */
    public static void close() {
        RichAuth.getInstance().closeOauthPage();
    }

    /**
     * 运营商token登录
     */
    private static void loginByToken(String token) {
        HttpUtils.obtain().post("login/authlogin", new Record().set("token", token), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    Record record = FuncUtils.getRecord(result.getStr("data"));
                    // When loginSuccess returns false for the received userToken, nothing further
                    // happens and the page stays open.
                    if (TokenUtils.loginSuccess(record.getStr("userToken"))) {
                        //新用户注册后标记
                        if (record.containsKey("is_new")) {
                            MMKVUtils.put("is_new_main", true);
                            MMKVUtils.put("is_new_renwu", true);
                        }
                        //登录即时通信、上报设备信息、通知页面刷新
                        TimUtils.login();
                        FuncUtils.uploadDeviceInfo("login");
                        RxBusUtils.get().post(new UserEvent().setStatus(1));
                        // The page is closed last, after the session, the messaging login and the
                        // refresh event are in place.
                        close();
                    }
                } else {
                    // A status other than 1 shows the server message and keeps the page open. A
                    // transport error below also shows its message.
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle(errorMsg, 2000);
            }
        });
    }

    public interface OnPreLoginCallBackListener {
        void onSuccess();

        void onFail();
    }
}
