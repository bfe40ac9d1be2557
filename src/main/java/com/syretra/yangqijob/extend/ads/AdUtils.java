/*
 * Chooses and runs ad loads through a backend that decides, for each ad position, which of two ad
 * SDKs to use and with which code. init asks adtool/appid once for both SDKs' app ids and starts
 * each SDK. Each load method posts its position key to adtool/posid, reads type and code from the
 * reply's data and hands off to the matching TT or GTD helper, passing that helper's callbacks on
 * to the caller's interface. When a helper reports onFail, the load method waits one second and
 * calls itself with count + 1, so each retry asks the server again and may get a different SDK.
 */
package com.syretra.yangqijob.extend.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.extend.ads.gtdad.GTDADInit;
import com.syretra.yangqijob.extend.ads.gtdad.GTDNativeUtils;
import com.syretra.yangqijob.extend.ads.gtdad.GTDRewardUtils;
import com.syretra.yangqijob.extend.ads.gtdad.GTDSplashUtils;
import com.syretra.yangqijob.extend.ads.ttad.TTAdInit;
import com.syretra.yangqijob.extend.ads.ttad.TTNativeUtils;
import com.syretra.yangqijob.extend.ads.ttad.TTRewardUtils;
import com.syretra.yangqijob.extend.ads.ttad.TTSplashUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ToastUtils;

public class AdUtils {
    /**
     * Position keys, sent as the id field of adtool/posid. The reply names the SDK type and code
     * for that position. Only splashId is read in this class; the others are values for the
     * adposition argument of loadReward and loadNative.
     */
    public static String splashId = "splash";
    public static String rewardlotteryId = "reward_lottery";
    public static String rewardVideoId = "reward_video";
    public static String rewardSignId = "reward_sign";
    public static String rewardGuaId = "reward_gua";
    public static String nativeRenwuId = "native_renwu";
    public static String nativeCoinId = "native_coin";
    public static String nativeLotteryId = "native_lottery";

    /**
     * Throwing here means even a reflective call cannot create an instance; everything is used
     * statically.
     */
    private AdUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Starts both SDKs from one server reply. On onError, a null reply or a status other than 1,
     * neither SDK is started and nothing is reported.
     */
    public static void init(Context context) {
        HttpUtils.obtain().post("adtool/appid", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record re) {
                if (re != null) {
                    if (re.getInt("status") == 1) {
                        // The data field holds a nested record as a string, which
                        // FuncUtils.getRecord parses; its ttad and gtdad keys carry each SDK's app
                        // id.
                        Record record = FuncUtils.getRecord(re.getStr("data"));
                        TTAdInit.init(context, record.getStr("ttad"));
                        GTDADInit.init(context, record.getStr("gtdad"));
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Splash loading with at most two server rounds. With count starting at 0: the first attempt
     * fails, the retry runs with count 1, that fails too, and the next call has count 2 > 1, so
     * onFail fires without a request.
     */
    public static void loadSplash(Context context, FrameLayout mSplashContainer, OnSplashCallBack onCallBack, int count) {
        if (count > 1) {
            onCallBack.onFail();
            return;
        }
        HttpUtils.obtain().post("adtool/posid", new Record().set("id", splashId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record re) {
                if (re != null) {
                    if (re.getInt("status") == 1) {
                        Record record = FuncUtils.getRecord(re.getStr("data"));
                        // The reply's type picks the helper. If type is neither ttad nor gtdad, no
                        // callback reaches the caller.
                        if (record.getStr("type").equals("ttad")) {
                            new TTSplashUtils().init(context).loadAd(record.getStr("code"), mSplashContainer, new TTSplashUtils.OnCallBack() {
                                @Override
                                public void onLoad() {
                                    onCallBack.onLoad();
                                }

                                @Override
                                public void onShow() {
                                    onCallBack.onShow();
                                }

                                @Override
                                public void onSuccess() {
                                    onCallBack.onSuccess();
                                }

                                @Override
                                public void onFail() {
                                    // Waits one second, then starts a whole new round, including a
                                    // new server request. If the sleep is interrupted, the trace
                                    // is printed and neither the retry nor onFail happens.
                                    try {
                                        Thread.sleep(1000);
                                        loadSplash(context, mSplashContainer, onCallBack, count + 1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (record.getStr("type").equals("gtdad")) {
                            Log.e("adlog", record.getStr("code"));
                            // GTDSplashUtils already tries up to three fetches itself before its
                            // onFail. Across both rounds this allows up to six splash fetches.
                            new GTDSplashUtils().init(context).loadAd(record.getStr("code"), mSplashContainer, new GTDSplashUtils.OnCallBack() {

                                @Override
                                public void onLoad() {
                                    onCallBack.onLoad();
                                }

                                @Override
                                public void onShow() {
                                    onCallBack.onShow();
                                }

                                @Override
                                public void onSuccess() {
                                    onCallBack.onSuccess();
                                }


                                @Override
                                public void onFail() {
                                    try {
                                        Thread.sleep(1000);
                                        loadSplash(context, mSplashContainer, onCallBack, count + 1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        // A status other than 1 fails at once with no retry. A null reply produces
                        // no callback at all.
                        onCallBack.onFail();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A network error shows a toast and fails at once; it never takes the retry path.
                ToastUtils.showMiddle("网络错误", 2000);
                onCallBack.onFail();
            }
        });
    }

    /**
     * Same flow as loadSplash, but the limit is count > 2, so with count starting at 0 there are
     * up to three attempts: 0, 1 and 2.
     */
    public static void loadReward(Context context, String adposition, OnRewardCallBack onCallBack, int count) {
        if (count > 2) {
            onCallBack.onFail();
            return;
        }
        HttpUtils.obtain().post("adtool/posid", new Record().set("id", adposition), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record re) {
                // Logs the attempt number with status read as a string. Unlike loadSplash, re is
                // used without a null check.
                Log.e("ADLOG", "第" + count + "次请求，" + re.getStr("status"));
                if (re.getInt("status") == 1) {
                    Record record = FuncUtils.getRecord(re.getStr("data"));
                    if (record.getStr("type").equals("ttad")) {
                        // show(true) is called right after loadAd, before the ad has loaded. For
                        // the GTD helper, show keeps checking every two seconds until the ad loads
                        // or fails.
                        new TTRewardUtils().init(context).loadAd(record.getStr("code"), new TTRewardUtils.OnCallBack() {
                            @Override
                            public void onSuccess() {
                                onCallBack.onSuccess();
                            }

                            @Override
                            public void onReward(int desc) {
                                onCallBack.onReward(desc);
                            }

                            @Override
                            public void onClose() {
                                onCallBack.onClose();
                            }

                            @Override
                            public void onFail() {
                                try {
                                    Thread.sleep(1000);
                                    loadReward(context, adposition, onCallBack, count + 1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show(true);
                    } else if (record.getStr("type").equals("gtdad")) {
                        // Same callback forwarding as the TT branch. GTDRewardUtils always reports
                        // a reward value of 1.
                        new GTDRewardUtils().init(context).loadAd(record.getStr("code"), new GTDRewardUtils.OnCallBack() {
                            @Override
                            public void onSuccess() {
                                onCallBack.onSuccess();
                            }

                            @Override
                            public void onReward(int desc) {
                                onCallBack.onReward(desc);
                            }

                            @Override
                            public void onClose() {
                                onCallBack.onClose();
                            }

                            @Override
                            public void onFail() {
                                try {
                                    Thread.sleep(1000);
                                    loadReward(context, adposition, onCallBack, count + 1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show(true);
                    }
                } else {
                    onCallBack.onFail();
                }

            }

            @Override
            public void onError(String error) {
                ToastUtils.showMiddle("网络错误", 2000);
                onCallBack.onFail();
            }
        });
    }

    /**
     * w and h are passed through unchanged. GTDNativeUtils treats 0 as match-parent width or
     * wrap-content height. The retry limit is the same as in loadSplash, so at most two rounds.
     */
    public static void loadNative(Context context, String adposition, FrameLayout nativeContainer, int w, int h, OnCallBack onCallBack, int count) {
        if (count > 1) {
            onCallBack.onFail();
            return;
        }
        HttpUtils.obtain().post("adtool/posid", new Record().set("id", adposition), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record re) {
                // Log line is the same as in loadReward, with a Native prefix so the two can be
                // told apart.
                Log.e("ADLOG", "Native 第" + count + "次请求，" + re.getStr("status"));
                if (re.getInt("status") == 1) {
                    Record record = FuncUtils.getRecord(re.getStr("data"));
                    if (record.getStr("type").equals("ttad")) {
                        new TTNativeUtils().init(context).loadAd(record.getStr("code"), nativeContainer, w, h, new TTNativeUtils.OnCallBack() {
                            @Override
                            public void onSuccess() {
                                onCallBack.onSuccess();
                            }

                            @Override
                            public void onFail() {
                                try {
                                    Thread.sleep(1000);
                                    loadNative(context, adposition, nativeContainer, w, h, onCallBack, count + 1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (record.getStr("type").equals("gtdad")) {
                        new GTDNativeUtils().init(context).loadAd(record.getStr("code"), nativeContainer, w, h, new GTDNativeUtils.OnCallBack() {

                            @Override
                            public void onSuccess() {
                                onCallBack.onSuccess();
                            }

                            @Override
                            public void onFail() {
                                try {
                                    Thread.sleep(1000);
                                    loadNative(context, adposition, nativeContainer, w, h, onCallBack, count + 1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    // A non-1 status fails without a retry. The toast in onError below is the only
                    // user-visible message.
                    onCallBack.onFail();
                }

            }

            @Override
            public void onError(String error) {
                ToastUtils.showMiddle("网络错误", 2000);
                onCallBack.onFail();
            }
        });
    }

    /**
     * Native result: onSuccess after the ad renders, onFail only once the retries are used up or
     * the server request fails.
     */
    public interface OnCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * onLoad and onShow come straight from the helper, so onLoad can fire once per fetch attempt.
     */
    public interface OnSplashCallBack {
        void onLoad();

        void onShow();

        void onSuccess();

        void onFail();
    }

    /**
     * onSuccess comes when the ad is shown, onReward when the reward is earned and onClose when
     * the ad is dismissed.
     */
    public interface OnRewardCallBack {
        void onSuccess();

        void onReward(int desc);

        void onClose();

        void onFail();
    }
}
