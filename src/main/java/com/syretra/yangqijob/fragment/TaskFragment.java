/*
 * Runs the rewards tab: it shows the user's cash and coin balances, a strip of daily sign-in
 * entries, a five-a-day video task and a native ad, all loaded by HTTP posts. Loads rerun on
 * start, on becoming visible again, on a UserEvent of status 1, and after each reward ad closes.
 * loadSignList sets the shared counters signCount and signAll and the next-entry amounts
 * rewardMoneyLimit or rewardCoinLimit, and getSignReward and getCoinReward read them as guards
 * before doing anything. Each reward flow follows the same steps: an optional reminder dialog from
 * index/rewarddialog, then a rewarded ad. The grant request is sent in the ad's onReward, and its
 * result is kept in a field that onClose reads to show the result dialog.
 */
package com.syretra.yangqijob.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CoinActivity;
import com.syretra.yangqijob.activity.LotteryActivity;
import com.syretra.yangqijob.activity.MoneyCashActivity;
import com.syretra.yangqijob.activity.ScratchListActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.core.base.BaseFragment;
import com.syretra.yangqijob.databinding.FragmentTaskBinding;
import com.syretra.yangqijob.dialog.CoinDialog;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.LoadingDialog;
import com.syretra.yangqijob.dialog.SignBagDialog;
import com.syretra.yangqijob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.yangqijob.extend.ads.AdUtils;
import com.syretra.yangqijob.utils.AnimUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.StatusBarUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Fragment whose view is a FragmentTaskBinding. binding, mContext and mHandler are inherited from
 * BaseFragment.
 */
public class TaskFragment extends BaseFragment<FragmentTaskBinding> {

    //红包奖励金额
    private Double rewardMoney = 0d;
    /**
     * Amount of the next unclaimed cash entry in the sign strip. It is reset to 0 at the start of
     * every loadSignList and stays 0 if the request fails, the status is not 1, or all entries are
     * claimed. getSignReward refuses to start while it is 0 or below.
     */
    private Double rewardMoneyLimit = 0d;
    /**
     * Count returned by reward/addmoney0520, compared against signAll to decide whether the
     * success dialog offers another claim.
     */
    private int rewardCount = 0;
    /**
     * Coins granted by the latest reward/addcoin response. Each ad flow zeroes it before loading,
     * so a value left over from an earlier ad cannot trigger a coin dialog.
     */
    private int rewardCoin = 0;
    /**
     * Coin counterpart of rewardMoneyLimit, filled only by the status-2 branch of loadSignList and
     * checked by getCoinReward.
     */
    private int rewardCoinLimit = 0;

    /**
     * signAll is the number of entries in the last sign list and signCount is how many of them had
     * status 1. When they are equal, every entry is claimed and both reward guards stop with a
     * "done today" toast.
     */
    private int signAll = 0, signCount = 0;
    /**
     * Wobble animation on the last strip item. It is cancelled before being replaced so that only
     * one runs across reloads.
     */
    private AnimUtils.AnimatorSetWrap listSignAnim;
    /**
     * Pulsing animation on the top sign button, started once in init and cancelled when every
     * entry is claimed. The shown code never restarts it.
     */
    private AnimUtils.AnimatorSetWrap btnSignAnim;

    /**
     * The arguments Bundle is empty. The fragment reads nothing from it.
     */
    public static TaskFragment newInstance() {
        Bundle args = new Bundle();
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One-time view setup: pushes the header below the status bar, subscribes to user events,
     * requests the native ad, starts the button pulse and wires the static click listeners.
     */
    @Override
    public void init() {
        // The top margin is written into the header's existing layout params object, so it equals
        // the status bar height in pixels.
        ViewGroup.MarginLayoutParams headerParams = (ViewGroup.MarginLayoutParams) binding.lineHeaderBar.getLayoutParams();
        headerParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        initRxBus();
        getNativeAd();

        // ScaleX and ScaleY run together on the same 1 → 0.9 → 1 curve over 1200 ms, so the button
        // shrinks and grows evenly instead of stretching.
        btnSignAnim = AnimUtils.createAnimator();
        btnSignAnim.play(binding.topLineBtn, "ScaleX", new LinearInterpolator(), -1, 1200, 1f, 0.9f, 1f)
                .with(binding.topLineBtn, "ScaleY", new LinearInterpolator(), -1, 1200, 1f, 0.9f, 1f).playAnimDelay(0);

        initListeners();
    }

    /**
     * Refreshes everything each time the fragment starts. The one-shot red-packet dialog is
     * checked first, before the network loads are even sent.
     */
    @Override
    public void onStart() {
        super.onStart();

        loadRedbagDialog();
        loadUserInfo();
        loadSignList();
        loadRenwuList();
    }

    /**
     * When hidden becomes false, the fragment has been switched back into view. It reloads the
     * same data as onStart plus a fresh native ad, and warms up login when there is no token.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            loadUserInfo();
            loadSignList();
            loadRenwuList();
            loadRedbagDialog();

            getNativeAd();

            // Both preLogin callbacks are empty, so the outcome of the pre-login changes nothing
            // on this screen.
            if (!TokenUtils.hasToken()) {
                AuthLoginUtils.preLogin(mContext, new AuthLoginUtils.OnPreLoginCallBackListener() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        }
    }

    /**
     * The balance buttons, lottery and scratch-card rows all follow one pattern: open the screen
     * if a token exists, otherwise go to login.
     */
    protected void initListeners() {
        binding.btnMoney.setOnClickListener(v -> {
            if (TokenUtils.hasToken()) {
                ActivityUtils.startActivity(MoneyCashActivity.class);
            } else {
                FuncUtils.goLogin(mContext);
            }
        });

        binding.btnCoin.setOnClickListener(v -> {
            if (TokenUtils.hasToken()) {
                ActivityUtils.startActivity(CoinActivity.class);
            } else {
                FuncUtils.goLogin(mContext);
            }
        });

        //每日视频奖励
        binding.lineVideo.setOnClickListener(v -> {
            // Clicks within 1500 ms of the last one are dropped, as are clicks before renwuInfo
            // has loaded, because the daily count is read from it on the next line.
            if (ClickUtils.isFastDoubleClick(v, 1500) || renwuInfo == null) {
                return;
            }

            if (!TokenUtils.hasToken()) {
                FuncUtils.goLogin(mContext);
                return;
            }

            int videoCount = renwuInfo.getInt("video_count");
            // The count of 5 matches the "(n/5)" label from loadRenwuList. It is the last value
            // loaded, and it only refreshes when the video ad's onClose reloads the task list.
            if (videoCount < 5) {
                getVideoReward();
            } else {
                ToastUtils.showMiddle("今日次数已用完，请明天再次参与！", 2000);
            }
        });

        //抽抽乐
        binding.lineLottery.setOnClickListener(v -> {
            if (TokenUtils.hasToken()) {
                ActivityUtils.startActivity(LotteryActivity.class);
            } else {
                FuncUtils.goLogin(mContext);
            }
        });

        //瓜瓜卡
        binding.lineGuaguaka.setOnClickListener(v -> {
            if (TokenUtils.hasToken()) {
                ActivityUtils.startActivity(ScratchListActivity.class);
            } else {
                FuncUtils.goLogin(mContext);
            }
        });
    }

    /**
     * Parsed "data" from the last successful user/info response. Only its money and coin fields
     * are displayed.
     */
    private Record userInfo;
    /**
     * Stays null until the first reward/renwulist response with status 1 arrives, which is why the
     * video click handler checks it.
     */
    private Record renwuInfo;

    //新手红包弹窗
    private void loadRedbagDialog() {
        if (MMKVUtils.containsKey("is_new_renwu")) {
            MMKVUtils.remove("is_new_renwu");

            SignBagDialog dialog = new SignBagDialog(mContext);
            dialog.setPositive("继续领取").setOnCallBack(new SignBagDialog.OnCallBack() {
                @Override
                public void onSuccess() {
                    // Claiming from the dialog goes through getSignReward, so the same signCount
                    // and rewardMoneyLimit guards apply. If the sign list has not loaded yet, this
                    // ends in a toast.
                    getSignReward();
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * A reply with a status other than 1 shows zero balances. A network error leaves whatever text
     * was shown before.
     */
    private void loadUserInfo() {
        HttpUtils.obtain().post("user/info", new Record(), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    userInfo = FuncUtils.getRecord(result.getStr("data"));
                    ViewUtils.setText(binding.txtMoney, userInfo.getStr("money"));
                    ViewUtils.setText(binding.txtCoin, userInfo.getStr("coin"));
                } else {
                    ViewUtils.setText(binding.txtMoney, "0.00");
                    ViewUtils.setText(binding.txtCoin, "0");
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Updates the "看视频领取金币(n/5)" label. Only when video_count is exactly 5 is the button greyed
     * and relabelled. Error replies leave renwuInfo and the label unchanged.
     */
    private void loadRenwuList() {
        HttpUtils.obtain().post("reward/renwulist", new Record(), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    renwuInfo = FuncUtils.getRecord(result.getStr("data"));
                    int videoCount = renwuInfo.getInt("video_count");
                    ViewUtils.setText(binding.txtVideoTip, "看视频领取金币(" + videoCount + "/5)");
                    if (videoCount == 5) {
                        binding.btnVideo.setTextColor(ResUtils.getColor(R.color.txt_input));
                        binding.btnVideo.setText("今日已完成");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Clearing the strip and both limits before the request means that, until the response
     * arrives, both reward guards see a limit of 0 and refuse. Status 1 builds a cash strip wired
     * to getSignReward; status 2 builds a coin strip wired to getCoinReward. Any other status
     * leaves the strip empty.
     */
    private void loadSignList() {
        binding.lineSignlist.removeAllViews();
        rewardMoneyLimit = 0d;
        rewardCoinLimit = 0;
        HttpUtils.obtain().post("reward/signlist0520", new Record(), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // signCount is recounted from scratch for every response. signAll is reassigned
                // only when a list is parsed.
                signCount = 0;
                if (result.getInt("status") == 1) {
                    // The strip is cleared again on arrival because loadSignList is called from
                    // several places, and a previous response may have filled it after the first
                    // clear.
                    binding.lineSignlist.removeAllViews();

                    binding.topLineBtn.setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick(v, 1500)) {
                            return;
                        }

                        if (TokenUtils.hasToken()) {
                            getSignReward();
                        } else {
                            FuncUtils.goLogin(mContext);
                        }
                    });

                    List<Record> dataList = FuncUtils.getRecordList(result.getStr("data"));
                    if (dataList != null) {
                        signAll = dataList.size();

                        // Each entry gets item_sign by default, replaced by item_sign2 when its
                        // status is 1. Each such item also adds one to signCount.
                        for (Integer i = 0; i < dataList.size(); i++) {
                            Record item = dataList.get(i);
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View mView = inflater.inflate(R.layout.item_sign, null);
                            if (item.getInt("status").equals(1)) {
                                mView = inflater.inflate(R.layout.item_sign2, null);
                                signCount++;
                            }
                            // Splits the width minus 64 dp into five columns. For example, on a
                            // 1080 px screen at density 3, dip2px(64) is 192, so each item is
                            // (1080 − 192) / 5 = 177 px wide. The 10 top and bottom margins are
                            // raw pixels, not dp.
                            iconParams.width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(64f)) / 5;
                            iconParams.setMargins(0, 10, 0, 10);
                            mView.setLayoutParams(iconParams);

                            ViewUtils.setText((TextView) mView.findViewById(R.id.txt_money), item.getStr("money"));
                            ((TextView) mView.findViewById(R.id.txt_per)).setText("元");
                            ((TextView) mView.findViewById(R.id.txt_tip)).setText("新手红包");

                            mView.setOnClickListener(v -> {
                                // Only entries with status 0 respond to taps. Claimed entries and
                                // double taps within 1500 ms are ignored.
                                if (ClickUtils.isFastDoubleClick(v, 1500) || !item.getInt("status").equals(0)) {
                                    return;
                                }

                                if (TokenUtils.hasToken()) {
                                    getSignReward();
                                } else {
                                    FuncUtils.goLogin(mContext);
                                }
                            });

                            // The wobble goes on the last item only while some entry is still
                            // unclaimed. It swings 0 → 10 → 0 → −10 → 0 → 5 → 0 → −5 → 0 degrees
                            // every 800 ms.
                            if (i.equals(dataList.size() - 1) && signCount < signAll) {
                                if (listSignAnim != null) listSignAnim.cancel();
                                listSignAnim = AnimUtils.createAnimator();
                                listSignAnim.play(mView, "Rotation", new LinearInterpolator(), -1, 800, 0f, 10f, 0f, -10f, 0f, 5f, 0f, -5f, 0f)
                                        .playAnimDelay(0);
                            }

                            binding.lineSignlist.addView(mView);
                        }

                        // Once every entry is claimed, both animations stop and the top button
                        // turns grey with a "come back tomorrow" message. Any exception thrown
                        // while cancelling is swallowed.
                        if (signCount >= signAll) {
                            try {
                                if (btnSignAnim != null) {
                                    btnSignAnim.cancel();
                                }
                                if (listSignAnim != null) {
                                    listSignAnim.cancel();
                                }
                            } catch (Exception e) {

                            }
                            binding.topLineBtn.setBackgroundColor(ResUtils.getColor(R.color.line_gray));
                            binding.txtSign.setTextColor(ResUtils.getColor(R.color.txt_tip));
                            binding.txtSign.setText("明天记得再来哦！");
                        } else {
                            // signCount doubles as the index of the next entry, which is correct
                            // when claimed entries come first in the list. For example, with 3 of
                            // 7 claimed, index 3 (the fourth entry) supplies rewardMoneyLimit.
                            rewardMoneyLimit = dataList.get(signCount).getDouble("money");
                        }
                    }
                } else if (result.getInt("status") == 2) {
                    //签到
                    binding.topLineBtn.setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick(v, 1500)) {
                            return;
                        }

                        if (TokenUtils.hasToken()) {
                            getCoinReward();
                        } else {
                            FuncUtils.goLogin(mContext);
                        }
                    });

                    List<Record> dataList = FuncUtils.getRecordList(result.getStr("data"));
                    if (dataList != null) {
                        signAll = dataList.size();

                        for (Integer i = 0; i < dataList.size(); i++) {
                            Record item = dataList.get(i);
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            LayoutInflater inflater = LayoutInflater.from(mContext);
                            View mView = inflater.inflate(R.layout.item_sign, null);
                            if (item.getInt("status").equals(1)) {
                                mView = inflater.inflate(R.layout.item_sign2, null);
                                signCount++;
                            }
                            iconParams.width = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(64f)) / 5;
                            iconParams.setMargins(0, 10, 0, 10);
                            mView.setLayoutParams(iconParams);

                            TextView moneyText = mView.findViewById(R.id.txt_money);
                            ViewUtils.setText(moneyText, item.getStr("money"));
                            // Unclaimed coin entries hide their amount behind "?". Claimed ones
                            // show the amount from the server.
                            if (item.getInt("status").equals(0)) {
                                ViewUtils.setText(moneyText, "?");
                            }
                            ((TextView) mView.findViewById(R.id.txt_per)).setText("金币");
                            ((TextView) mView.findViewById(R.id.txt_tip)).setText("今日金币");

                            mView.setOnClickListener(v -> {
                                if (ClickUtils.isFastDoubleClick(v, 1500) || !item.getInt("status").equals(0)) {
                                    return;
                                }

                                if (TokenUtils.hasToken()) {
                                    getCoinReward();
                                } else {
                                    FuncUtils.goLogin(mContext);
                                }
                            });

                            if (i.equals(dataList.size() - 1) && signCount < signAll) {
                                if (listSignAnim != null) listSignAnim.cancel();
                                listSignAnim = AnimUtils.createAnimator();
                                listSignAnim.play(mView, "Rotation", new LinearInterpolator(), -1, 800, 0f, 10f, 0f, -10f, 0f, 5f, 0f, -5f, 0f)
                                        .playAnimDelay(0);
                            }

                            binding.lineSignlist.addView(mView);
                        }

                        if (signCount >= signAll) {
                            try {
                                if (btnSignAnim != null) {
                                    btnSignAnim.cancel();
                                }
                                if (listSignAnim != null) {
                                    listSignAnim.cancel();
                                }
                            } catch (Exception e) {

                            }
                            binding.topLineBtn.setBackgroundColor(ResUtils.getColor(R.color.line_gray));
                            binding.txtSign.setTextColor(ResUtils.getColor(R.color.txt_tip));
                            binding.txtSign.setText("明天记得再来哦！");
                        } else {
                            // The coin amount is read with getInt from the same "money" field that
                            // the cash strip reads as a double.
                            rewardCoinLimit = dataList.get(signCount).getInt("money");
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Guards on the counters from the last loadSignList, then asks index/rewarddialog whether to
     * show a reminder first. Status 1 shows the reminder, and choosing negative ends the flow. Any
     * other status goes straight to the ad. Network errors, and exceptions inside the reply
     * handler, end the flow silently.
     */
    private void getCoinReward() {
        if (signCount >= signAll) {
            ToastUtils.showMiddle("今日已完成", 2000);
            return;
        }

        if (rewardCoinLimit <= 0) {
            ToastUtils.showMiddle("今日奖励已领完，请明日再来！", 2000);
            return;
        }

        HttpUtils.obtain().post("index/rewarddialog", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                try {
                    if (result.getInt("status").equals(1)) {
                        InfoDialog dialog = new InfoDialog(mContext);
                        dialog.setTitle("温馨提醒").setContent("观看视频可获得金币").setPositive("去观看").setOnCallBack(new BaseDialog.OnCallBack() {
                            @Override
                            public void onPositive() {
                                dialog.dismiss();
                                getCoinRewardReal();
                            }

                            @Override
                            public void onNegtive() {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        getCoinRewardReal();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Plays a rewarded ad with the sign placement ID. The loading dialog closes when the ad
     * reports success or failure. onReward requests coins with type 2, and onClose reloads the
     * balance and strip. The coin dialog appears only if the addcoin reply has already set
     * rewardCoin by the time the ad closes.
     */
    private void getCoinRewardReal() {
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        rewardCoin = 0;
        AdUtils.loadReward(mContext, AdUtils.rewardSignId, new AdUtils.OnRewardCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
            }

            @Override
            public void onReward(int type) {
                HttpUtils.obtain().post("reward/addcoin", new Record().set("type", 2), new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record result) {
                        if (result.getInt("status").equals(1)) {
                            Record dataInfo = FuncUtils.getRecord(result.getStr("data"));
                            rewardCoin = dataInfo.getInt("coin");
                        } else {
                            // A reply that is not status 1 shows the server's msg text, and
                            // rewardCoin stays 0, so no coin dialog follows.
                            ToastUtils.showMiddle(result.getStr("msg"), 2000);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }

            @Override
            public void onClose() {
                loadUserInfo();
                loadSignList();

                if (rewardCoin > 0) {
                    CoinDialog dialog = new CoinDialog(mContext);
                    dialog.setCoin(rewardCoin + "").setIsPositive(false).show();
                }
            }

            @Override
            public void onFail() {
                loadingDialog.dismiss();

                ToastUtils.showMiddle("视频请求失败", 2000);
            }
        }, 0);
    }

    /**
     * 签到Reward
     */
    private void getSignReward() {
        // Same guards as getCoinReward, but against the cash strip's rewardMoneyLimit.
        if (signCount >= signAll) {
            ToastUtils.showMiddle("今日已完成", 2000);
            return;
        }

        if (rewardMoneyLimit <= 0) {
            ToastUtils.showMiddle("今日已领取完，请明日再来！", 2000);
            return;
        }
        // Reminder check identical to the coin flow. The dialog text is about red packets, and a
        // positive answer leads to getSignRewardReal.
        HttpUtils.obtain().post("index/rewarddialog", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                try {
                    if (result.getInt("status").equals(1)) {
                        InfoDialog dialog = new InfoDialog(mContext);
                        dialog.setTitle("温馨提醒").setContent("观看视频可获得红包").setPositive("去观看").setOnCallBack(new BaseDialog.OnCallBack() {
                            @Override
                            public void onPositive() {
                                dialog.dismiss();
                                getSignRewardReal();
                            }

                            @Override
                            public void onNegtive() {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        getSignRewardReal();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * Cash version of the ad flow: rewardMoney and rewardCount are cleared before the ad, filled
     * by reward/addmoney0520 (type 2) in onReward, and read in onClose.
     */
    private void getSignRewardReal() {
        rewardMoney = 0d;
        rewardCount = 0;
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        AdUtils.loadReward(mContext, AdUtils.rewardSignId, new AdUtils.OnRewardCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
            }

            @Override
            public void onReward(int type) {
                HttpUtils.obtain().post("reward/addmoney0520", new Record().set("type", 2), new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record result) {
                        if (result.getInt("status").equals(1)) {
                            Record dataInfo = FuncUtils.getRecord(result.getStr("data"));
                            rewardMoney = dataInfo.getDouble("money");
                            rewardCount = dataInfo.getInt("count");
                        } else {
                            ToastUtils.showMiddle(result.getStr("msg"), 2000);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }

            @Override
            public void onClose() {
                loadUserInfo();
                loadSignList();

                // The success dialog is posted 200 ms after the ad closes. If rewardCount is below
                // signAll, its button chains straight into another getSignReward; otherwise the
                // button reads "今日已完成" and only dismisses. For example, with signAll 7: a count of
                // 3 offers to continue, and a count of 7 ends the flow.
                if (rewardMoney > 0d) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SignBagDialog dialog = new SignBagDialog(mContext);
                            if (rewardCount < signAll) {
                                dialog.setTip("恭喜你，已领取成功").setMoney(rewardMoney + "").setOnCallBack(new SignBagDialog.OnCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        dialog.dismiss();

                                        getSignReward();
                                    }
                                }).show();
                            } else {
                                dialog.setTip("恭喜你，已领取成功").setMoney(rewardMoney + "").setPositive("今日已完成").setOnCallBack(new SignBagDialog.OnCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        }
                    }, 200);
                }
            }

            @Override
            public void onFail() {
                loadingDialog.dismiss();

                ToastUtils.showMiddle("视频请求失败", 2000);
            }
        }, 0);
    }

    /**
     * 视频奖励
     */
    private void getVideoReward() {
        // Daily video task: uses the video placement ID and requests coins with type 1. onClose
        // reloads the task list, so the n/5 counter advances, plus the balance, but not the sign
        // strip.
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        rewardCoin = 0;
        AdUtils.loadReward(mContext, AdUtils.rewardVideoId, new AdUtils.OnRewardCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
            }

            @Override
            public void onReward(int type) {
                HttpUtils.obtain().post("reward/addcoin", new Record().set("type", 1), new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record result) {
                        if (result.getInt("status").equals(1)) {
                            Record dataInfo = FuncUtils.getRecord(result.getStr("data"));
                            rewardCoin = dataInfo.getInt("coin");
                        } else {
                            ToastUtils.showMiddle(result.getStr("msg"), 2000);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }

            @Override
            public void onClose() {
                loadRenwuList();
                loadUserInfo();

                if (rewardCoin > 0) {
                    CoinDialog dialog = new CoinDialog(mContext);
                    dialog.setCoin(rewardCoin + "").setIsPositive(false).show();
                }
            }

            @Override
            public void onFail() {
                loadingDialog.dismiss();

                ToastUtils.showMiddle("视频请求失败", 2000);
            }
        }, 0);
    }

    /**
     * Grants coins with type 1 directly, with no ad, and shows the coin dialog itself as soon as
     * the reply carries a positive amount.
     */
    private void getGuanzhuReward() {
        rewardCoin = 0;
        HttpUtils.obtain().post("reward/addcoin", new Record().set("type", 1), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status").equals(1)) {
                    Record dataInfo = FuncUtils.getRecord(result.getStr("data"));
                    rewardCoin = dataInfo.getInt("coin");
                    if (rewardCoin > 0) {
                        //领取弹窗
                        CoinDialog dialog = new CoinDialog(mContext);
                        dialog.setCoin(rewardCoin + "").setIsPositive(false).show();
                    }
                } else {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The container's width is read at call time and passed to the ad loader along with a height
     * of 0. Both callbacks are empty, so a failed load just leaves the container as it is.
     */
    private void getNativeAd() {
        int width = binding.expressContainer.getWidth();
        AdUtils.loadNative(mContext, AdUtils.nativeRenwuId, binding.expressContainer, width, 0, new AdUtils.OnCallBack() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess() {

            }
        }, 0);
    }

    private Disposable userDisposable;

    /**
     * Any earlier subscription is disposed first, so calling init again cannot deliver each event
     * twice. Only events with status 1 trigger the three reloads; other statuses are ignored.
     */
    private void initRxBus() {
        if (userDisposable != null) {
            userDisposable.dispose();
        }

        userDisposable = RxBusUtils.get().toObservable(UserEvent.class).subscribe(new Consumer<UserEvent>() {
            @Override
            public void accept(UserEvent event) throws Exception {
                if (event.getStatus() == 1) {
                    loadUserInfo();
                    loadRenwuList();
                    loadSignList();
                }
            }
        });
    }

    /**
     * Dropping the subscription here stops later UserEvents from running loads that write into a
     * destroyed view's binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (userDisposable != null) {
            userDisposable.dispose();
        }
    }
}
