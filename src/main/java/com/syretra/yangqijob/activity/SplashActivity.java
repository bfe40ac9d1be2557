/*
 * Runs the launch screen: after a short delay it checks whether the privacy agreement was
 * accepted, showing a privacy dialog (and a follow-up exit-or-agree prompt) until the user agrees
 * or quits. Once agreed, loginOrGoMainPage initialises libraries, caches the IP-derived city in
 * the background, and then branches on the login token. Without a token it opens MainActivity
 * after one second. With a token it builds the ad container views, logs into IM, and races a
 * fallback countdown against the splash ad callbacks. The splashState flag is shared between those
 * paths so MainActivity is opened by the countdown only when no ad callback has claimed the
 * screen.
 */
package com.syretra.yangqijob.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.core.status.AppStatus;
import com.syretra.yangqijob.core.status.AppStatusManager;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.PrivacyDialog;
import com.syretra.yangqijob.extend.ads.AdUtils;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.DensityUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.system.KeyboardUtils;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    protected Context mContext;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayout splashContainer;
    private FrameLayout mSplashContainer;
    /**
     * Fallback timer for the token path; it opens MainActivity when finishTime elapses unless
     * splashState was set first.
     */
    private CountDownTimer timer; // 开屏广告加载时倒计时

    /**
     * Set true by any splash ad callback; the countdown's onFinish reads it, so a showing ad is
     * not cut off and a launch already made by onSuccess or onFail is not repeated.
     */
    private boolean splashState = false;
    /**
     * True only when the user accepted the privacy dialog in this run, which makes
     * loginOrGoMainPage report an "active" device event once.
     */
    private boolean isFirst = false;
    /**
     * Countdown length in milliseconds; with a 1000 ms interval the timer ticks about three times
     * before onFinish.
     */
    private int finishTime = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;

        UltimateBarX.statusBarOnly(this)        // 仅管理状态栏（无需Toolbar）
                .fitWindow(false)                   // 不让状态栏高度是“独占”一行
                .colorRes(R.color.transparent)//状态栏颜色
                .light(true)                        // 状态栏亮色
                .lvlColorRes(R.color.black)
                .apply();                           // 应用

        // nextInt(100) yields 0 to 99, so the stored value is 1 to 100, e.g. 41 becomes 42; it is
        // overwritten on every launch.
        MMKVUtils.put("job_random", new Random().nextInt(100) + 1);

        splashContainer = findViewById(R.id.splash_container);

        // startSplash runs 500 ms after onCreate on the main looper, so the dialogs it may show
        // are created on the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSplash();
            }
        }, 500);
    }

    private void startSplash() {
        if (TokenUtils.isAgreePrivacy()) {
            loginOrGoMainPage(); // 已经同意用户隐私协议，进入APP
        } else {
            // The dialog stays referenced by both callbacks so the InfoDialog can re-show this
            // same instance.
            PrivacyDialog privacyDialog = new PrivacyDialog(mContext);
            privacyDialog.setOnCallBack(new BaseDialog.OnCallBack() {
                @Override
                public void onPositive() {
                    // Set before loginOrGoMainPage so that call sees it and uploads the "active"
                    // event.
                    isFirst = true;
                    privacyDialog.dismiss();
                    TokenUtils.setIsAgreePrivacy(true);
                    loginOrGoMainPage(); // 已经同意用户隐私协议，进入APP
                }

                @Override
                public void onNegtive() {
                    privacyDialog.dismiss();
                    InfoDialog infoDialog = new InfoDialog(mContext);
                    infoDialog.setContent("您需要同意《" + ResUtils.getString(R.string.app_name) + "用户协议》、《" + ResUtils.getString(R.string.app_name) + "隐私政策》" +
                            "\n才能继续使用我们的服务。").setNegtive("退出应用").setPositive("去同意").setOnCallBack(new BaseDialog.OnCallBack() {
                        @Override
                        public void onPositive() {
                            // Re-opens the privacy dialog, so declining then choosing "去同意"
                            // returns the user to the same accept-or-decline choice with no limit
                            // on repetitions.
                            privacyDialog.show();
                            infoDialog.dismiss();
                        }

                        @Override
                        public void onNegtive() {
                            infoDialog.dismiss();

                            // Declining twice ends the app instead of proceeding; the agreement
                            // flag is never stored on this path.
                            MyApp.getInstance().exit();
                        }
                    }).show();
                }
            }).show();
        }
    }

    /**
     * 同意隐私后进入APP主页
     */
    private void loginOrGoMainPage() {
        // 初始化相关库
        MyApp.getInstance().initLibs();

        // Only a first agreement in this session sends "active"; later launches skip it because
        // isFirst stays false.
        if (isFirst) {
            FuncUtils.uploadDeviceInfo("active");
        }

        /** 通过IP获取城市，并且写入缓存 */
        if (!MMKVUtils.containsKey("IP_CITY")) {
            // The IP lookup and city request run off the main thread; the cache key IP_CITY is
            // written only on a status of 1, so after an error or other status the lookup repeats
            // on the next launch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FuncUtils.getOutNetIP(0, new FuncUtils.OnIPCallbackListener() {
                        @Override
                        public void success(String ip) {
                            HttpUtils.obtain().post("area/iptocity", new Record().set("ip", ip), new HttpUtils.OnCallBack() {
                                @Override
                                public void onSuccess(Record result) {
                                    if (result.getInt("status").equals(1)) {
                                        // The data field is parsed separately, and its city,
                                        // resume_province and resume_city values are cached under
                                        // their own keys.
                                        Record data = FuncUtils.getRecord(result.getStr("data"));
                                        MMKVUtils.put("IP_CITY", data.getStr("city"));
                                        MMKVUtils.put("resume_province", data.getStr("resume_province"));
                                        MMKVUtils.put("resume_city", data.getStr("resume_city"));
                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {
                                }
                            });
                        }
                    });
                }
            }).start();
        }
        // The token branch runs 600 ms after library initialisation on the main thread; the city
        // lookup above is not awaited.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TokenUtils.hasToken()) {
                    AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                    // One tick of 1000 ms acts as a one-second delay before opening MainActivity;
                    // onTick does nothing.
                    new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                    }.start();
                } else {
                    // initView must run before AdUtils.loadSplash because it creates
                    // mSplashContainer, the view passed as the ad host.
                    initView();

                    // 登录聊天IM
                    TimUtils.login();

                    // 初始化倒计时
                    timer = new CountDownTimer(finishTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Logger.e("splash timer " + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            // The fallback launch happens only if no ad callback set splashState
                            // and FuncUtils.isDestroy does not report the context as gone.
                            if (!splashState && !FuncUtils.isDestroy(mContext)) {
                                AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                        }
                    };
                    timer.start();// 开始计时

                    // onShow sets splashState without navigating, leaving navigation to onSuccess
                    // or onFail; both of those set status, flag and open MainActivity.
                    AdUtils.loadSplash(mContext, mSplashContainer, new AdUtils.OnSplashCallBack() {
                        @Override
                        public void onLoad() {
                            splashContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onShow() {
                            splashState = true;
                        }

                        @Override
                        public void onSuccess() {
                            AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                            splashState = true;
                            ActivityUtils.startActivity(MainActivity.class);
                        }

                        @Override
                        public void onFail() {
                            AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
                            splashState = true;
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                    }, 0);

                    /**上报登录信息 */
                    FuncUtils.uploadDeviceInfo("login");
                }
            }
        }, 600);
    }

    /**
     * 是否禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of &&, super.onKeyDown runs only when KeyboardUtils.onDisableBackKeyDown returns
        // true, and the result is true only when both calls return true.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mSplashContainer = new FrameLayout(mContext);
        splashContainer.addView(mSplashContainer);
        // addView gave the child default LinearLayout params, which is why the cast succeeds;
        // reading them before addView would give null.
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) mSplashContainer.getLayoutParams();
        containerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        containerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Weight 1 lets the ad container take the space left over once the fixed-height icon strip
        // is placed.
        containerParams.weight = 1;//权重
        mSplashContainer.setBackgroundColor(ResUtils.getColor(R.color.white));
        mSplashContainer.setLayoutParams(containerParams);

        LinearLayout iconLayout = new LinearLayout(mContext);
        splashContainer.addView(iconLayout);
        LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) iconLayout.getLayoutParams();
        iconLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The logo strip is one fifth of screen height, e.g. 2000 px tall gives 400 px.
        iconLayoutParams.height = DensityUtils.getDisplayMetrics().heightPixels / 5;
        iconLayout.setLayoutParams(iconLayoutParams);
        iconLayout.setGravity(Gravity.CENTER);
        iconLayout.setBackgroundColor(ResUtils.getColor(R.color.white));

        ImageView logo = new ImageView(mContext);
        logo.setImageResource(R.drawable.ic_splash_logo);
        iconLayout.addView(logo);
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
        logoParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Height is fixed at 50 dp while adjustViewBounds with wrap_content width keeps the logo's
        // aspect ratio.
        logoParams.height = DensityUtils.dp2px(50);
        logo.setAdjustViewBounds(true);
        logo.setLayoutParams(logoParams);
    }
}
