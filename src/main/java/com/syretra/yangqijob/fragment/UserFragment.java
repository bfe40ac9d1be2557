/*
 * Builds the user center tab: a header with phone, balance, coin and school name, a set of entry
 * rows, and an optional ad banner. init offsets the header bar by the status bar height,
 * subscribes to UserEvent on the RxBus, wires the row clicks, and fires the tab-visibility and ad
 * requests once. User info is requested again on every onStart, whenever the fragment is
 * un-hidden, and on UserEvent statuses 1 and 2. Most rows pass a fast-double-click check and then
 * TokenUtils.hasTokenAndLogin before opening their screen. The RxBus subscription is held in
 * userDisposable and disposed in onDestroyView.
 */
package com.syretra.yangqijob.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syretra.yangqijob.activity.CoinActivity;
import com.syretra.yangqijob.activity.FavoriteActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.MoneyCashActivity;
import com.syretra.yangqijob.activity.ResumeActivity;
import com.syretra.yangqijob.activity.SetActivity;
import com.syretra.yangqijob.activity.SignListActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseFragment;
import com.syretra.yangqijob.databinding.FragmentUserBinding;
import com.syretra.yangqijob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.StatusBarUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.ViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UserFragment extends BaseFragment<FragmentUserBinding> {
    /**
     * The data record from the last user/info response with status 1; it is overwritten on each
     * such response.
     */
    private Record userInfo;
    /**
     * Kept so the subscription can be disposed before re-subscribing and when the view is
     * destroyed.
     */
    private Disposable userDisposable;

    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // 留出顶部状态栏
        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) binding.lineHeaderBar.getLayoutParams();
        // Pushes the header bar below the status bar by exactly the status bar's height.
        barParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);

        initRxBus();
        initListeners();
        checkRenwuShow();
        initUserAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asked again on each start, so the header follows any login or logout that happened on
        // another screen.
        initUserInfo();

        // 预登录（如果未登录的话）
        if(!TokenUtils.hasToken()) {
            // Pre-login runs only when no token is stored, with no callback passed.
            AuthLoginUtils.preLogin(mContext, null);
        }
    }

    /**
     * 隐藏状态改变时
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with show/hide gets no onStart, so becoming visible repeats
        // onStart's refresh and pre-login here.
        if(!hidden) {
            initUserInfo();

            // 预登录（如果未登录的话）
            if(!TokenUtils.hasToken()) {
                AuthLoginUtils.preLogin(mContext, null);
            }
        }
    }

    /**
     * 加载用户信息
     */
    private void initUserInfo() {
        HttpUtils.obtain().post("user/info", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Status 1 fills the header and points name and avatar at ResumeActivity; status
                // -1 shows logged-out placeholders and points them at login; any other status
                // leaves the header as it was.
                if (result.getInt("status") == 1) {
                    userInfo = FuncUtils.getRecord(result.getStr("data"));
                    ViewUtils.setText(binding.txtName, userInfo.getStr("tel"));
                    ViewUtils.setText(binding.txtMoney, userInfo.getStr("money"));
                    ViewUtils.setText(binding.txtCoin, userInfo.getStr("coin"));
                    ViewUtils.setVisibility(binding.txtTip, true);
                    ViewUtils.setText(binding.txtTip, userInfo.getStr("school_name"));

                    // Click listeners are replaced on every response, so they follow the latest
                    // login state rather than the first one.
                    binding.txtName.setOnClickListener(v -> {
                        if (!ClickUtils.isFastDoubleClick(v)) {
                            ActivityUtils.startActivity(ResumeActivity.class);
                        }
                    });
                    binding.imgAvatar.setOnClickListener(v -> {
                        if (!ClickUtils.isFastDoubleClick(v)) {
                            ActivityUtils.startActivity(ResumeActivity.class);
                        }
                    });
                }
                else if(result.getInt("status") == -1) {
                    ViewUtils.setText(binding.txtName, "点击登录");
                    ViewUtils.setText(binding.txtMoney, "0.00");
                    ViewUtils.setText(binding.txtCoin, "0");
                    ViewUtils.setVisibility(binding.txtTip, false);

                    binding.txtName.setOnClickListener(v -> {
                        if (!ClickUtils.isFastDoubleClick(v)) {
                            FuncUtils.goLogin(mContext);
                        }
                    });
                    binding.imgAvatar.setOnClickListener(v -> {
                        if (!ClickUtils.isFastDoubleClick(v)) {
                            FuncUtils.goLogin(mContext);
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 初始化事件监听
     */
    protected void initListeners() {
        // 我的钱包
        binding.lineMoney.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                // Stops here unless hasTokenAndLogin returns true; the same guard sits on every
                // row that needs an account.
                if (!TokenUtils.hasTokenAndLogin(mContext)) {
                    return;
                }
                ActivityUtils.startActivity(MoneyCashActivity.class);
            }
        });
        // 我的零花币
        binding.lineCoin.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                if (!TokenUtils.hasTokenAndLogin(mContext)) {
                    return;
                }
                ActivityUtils.startActivity(CoinActivity.class);
            }
        });
        // 我的简历
        binding.lineResume.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                if (!TokenUtils.hasTokenAndLogin(mContext)) {
                    return;
                }
                ActivityUtils.startActivity(ResumeActivity.class);
            }
        });
        // 我的报名
        binding.lineBaoming.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                if (!TokenUtils.hasTokenAndLogin(mContext)) {
                    return;
                }
                ActivityUtils.startActivity(SignListActivity.class);
            }
        });
        // 我的收藏
        binding.lineFavorite.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                if (!TokenUtils.hasTokenAndLogin(mContext)) {
                    return;
                }
                ActivityUtils.startActivity(FavoriteActivity.class);
            }
        });
        // 商务合作
        binding.lineHezuo.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                // Business cooperation opens without a login check.
                FuncUtils.goWeb(mContext, FuncUtils.SERVICE_URL, "商务合作");
            }
        });
        // 系统设置
        binding.lineSet.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                if (!TokenUtils.hasTokenAndLogin(mContext)) {
                    return;
                }
                ActivityUtils.startActivity(SetActivity.class);
            }
        });
        // 预留信息填写
        binding.lineService.setOnClickListener(v -> {
            // This row and the next two open their pages with neither the double-click guard nor a
            // login check.
            FuncUtils.goWeb(mContext, FuncUtils.SHOP_URL, "预留信息填写");
        });
        // 隐私政策
        binding.lineYinsi.setOnClickListener(v -> {
            FuncUtils.goWeb(mContext, FuncUtils.PRIVACY_URL, "隐私政策");
        });
        // 用户协议
        binding.lineXieyi.setOnClickListener(v -> {
            FuncUtils.goWeb(mContext, FuncUtils.AGREEMENT_URL, "用户协议");
        });
        // 零花：切换到主页的第二个页面
        binding.lineLinghua.setOnClickListener(v -> {
                    if (!ClickUtils.isFastDoubleClick(v)) {
                        if (!TokenUtils.hasTokenAndLogin(mContext)) {
                            return;
                        }
                        // Index 1 is the main screen's second page, reached through MainActivity's
                        // static instance.
                        MainActivity.getInstance().switchPage(1);
                    }
                }
        );
    }

    /**
     * 钱包是否显示的判断
     */
    private void checkRenwuShow() {
        HttpUtils.obtain().post("index/tabshow", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                try {
                    // Status 1 shows both the wallet and linghua rows, and any other status hides
                    // both; any exception is swallowed, leaving them as they were.
                    if (result.getInt("status").equals(1)) {
                        binding.lineWallet.setVisibility(View.VISIBLE);
                        binding.lineLinghua.setVisibility(View.VISIBLE);
                    } else {
                        binding.lineWallet.setVisibility(View.GONE);
                        binding.lineLinghua.setVisibility(View.GONE);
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
     * 初始化广告
     */
    private void initUserAd() {
        // Requests the ads configured under the code lr_user_ad.
        HttpUtils.obtain().post("abill/index", new Record().set("code", "lr_user_ad"), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                try {
                    if (result.getInt("status").equals(1)) {
                        List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                        // An empty or null list returns before lineAd is touched, so the banner
                        // keeps its layout visibility rather than being set to GONE.
                        if (list == null || list.isEmpty())
                            return;
                        // Skips loading when the context is already destroyed, since Glide refuses
                        // to load into a destroyed activity.
                        if (FuncUtils.isDestroy(mContext))
                            return;
                        binding.lineAd.setVisibility(View.VISIBLE);
                        // Only the first ad in the list is shown.
                        Record item = list.get(0);
                        Glide.with(mContext)
                                .load(item.getStr("picurl"))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(binding.imgAd);
                        binding.lineAd.setOnClickListener(v -> {
                            // Posts a hit count with no callback, then opens the target described
                            // by flag, linkurl and param.
                            HttpUtils.obtain().post("abill/addhits", new Record().set("id", item.getStr("id")));
                            FuncUtils.openPage(mContext, item.getStr("flag"), item.getStr("linkurl"), item.getStr("param"));
                        });
                    } else {
                        binding.lineAd.setVisibility(View.GONE);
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
     * 利用RxBus来感知用户登录状态的变化
     */
    private void initRxBus() {
        // Disposes any earlier subscription, so calling init again does not stack a second
        // listener.
        if (userDisposable != null)
            userDisposable.dispose();
        userDisposable = RxBusUtils.get()
                .toObservable(UserEvent.class)
                .subscribe(new Consumer<UserEvent>() {
                    @Override
                    public void accept(UserEvent e) throws Exception {
                        // Status 1 only refreshes the header; status 2 also repeats pre-login on a
                        // new thread when a token exists; any other status is ignored.
                        if (e.getStatus() == 1) {
                            initUserInfo();
                        } else if (e.getStatus() == 2) {
                            initUserInfo();
                            // 已有token时，在子线程中进行预登录
                            if(TokenUtils.hasToken()) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AuthLoginUtils.preLogin(mContext, null);
                                    }
                                }).start();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscription made in init, so events stop reaching this fragment once its
        // view is gone.
        if (userDisposable != null)
            userDisposable.dispose();
    }

}
