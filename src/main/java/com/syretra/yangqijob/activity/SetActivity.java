/*
 * Settings screen that shows cache size, app version, notification status and a personalization
 * switch, and offers account security, cache clearing, logout and the system notification page.
 * init fills the views, wires the handlers, then fetches the user's personalization flag from the
 * server. onStart re-reads notification permission whenever the screen becomes visible again.
 * Logout clears the token, logs out of TIM, posts a UserEvent with status 2 on the RxBus and
 * closes the screen. Toggling the switch sends the new value to "user/editgexing".
 */
package com.syretra.yangqijob.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.ActivitySetBinding;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.CacheUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.NotificationsUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;

public class SetActivity extends BaseActivity<ActivitySetBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
        // Runs after initListeners, so when the server response changes the switch state, the
        // listener fires and setGexing posts the server's own value back.
        bindGexing();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, including after NotificationsUtils.goSetting, so
        // the push label follows any permission change made in system settings.
        checkNotification();
    }

    private void initViews() {
        // Checked only once at init; the logout row stays hidden for the life of this screen when
        // there was no token at that moment.
        if (!TokenUtils.hasToken()) {
            binding.lineLoginOut.setVisibility(View.GONE);
        }
        // Any exception from the cache size or version lookup is swallowed, which leaves both
        // labels at their layout defaults.
        try {
            String cacheSize = CacheUtils.getTotalCacheSize(mContext);
            binding.txtCache.setText(cacheSize);
            binding.txtVersion.setText("v" + AppUtils.getAppVersionName());
        } catch (Exception e) {
        }

        //初始化完后预取号
        AuthLoginUtils.preLogin(mContext, new AuthLoginUtils.OnPreLoginCallBackListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> finish());
        binding.lineAccount.setOnClickListener(v -> {
            // Logged-in users open SecurityActivity; everyone else is sent to the login flow
            // instead.
            if (TokenUtils.hasToken()) {
                ActivityUtils.startActivity(SecurityActivity.class);
            } else {
                FuncUtils.goLogin(mContext);
            }
        });
        binding.lineCache.setOnClickListener(v -> {
            try {
                // The size is read before clearing so the toast can report what was freed: if it
                // reads 12MB, the toast names 12MB and the label shows what remains after
                // clearing.
                String cacheSize = CacheUtils.getTotalCacheSize(mContext);
                CacheUtils.clearAllCache(mContext);
                String newSize = CacheUtils.getTotalCacheSize(mContext);

                binding.txtCache.setText(newSize);
                ToastUtils.showMiddle("已为您腾出" + cacheSize + "空间", 2000);
            } catch (Exception e) {
            }
        });
        binding.lineLoginOut.setOnClickListener(v -> {
            InfoDialog infoDialog = new InfoDialog(mContext);
            infoDialog.setTitle("退出提示")
                    .setContent("您确认退出当前账号？")
                    .setOnCallBack(new BaseDialog.OnCallBack() {
                        @Override
                        public void onPositive() {
                            // The token is cleared and TIM logged out before the UserEvent is
                            // posted and the activity finishes.
                            TokenUtils.clearToken();
                            //tim logout
                            TimUtils.logout();
                            infoDialog.dismiss();

                            //退出登录
                            RxBusUtils.get().post(new UserEvent().setStatus(2));

                            finish();
                        }

                        @Override
                        public void onNegtive() {
                            infoDialog.dismiss();
                        }
                    }).show();
        });
        binding.linePush.setOnClickListener(v -> {
            NotificationsUtils.goSetting(mContext);
        });

        // Fires for user taps and for the programmatic setChecked in bindGexing alike.
        binding.switchGexing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setGexing(isChecked);
            }
        });
    }

    private void checkNotification() {
        // The label is "已开启" when notifications are enabled and "已关闭" otherwise.
        if (NotificationsUtils.isNotifyEnabled(mContext)) {
            binding.txtPush.setText("已开启");
        } else {
            binding.txtPush.setText("已关闭");
        }
    }

    //读取个性化设置状态
    private void bindGexing() {
        HttpUtils.obtain().post("user/info", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only status 1 updates the switch; other statuses and onError leave it unchanged.
                // An is_gexing of 1 checks it, and any other value unchecks it.
                if (result.getInt("status") == 1) {
                    Record userInfo = FuncUtils.getRecord(result.getStr("data"));
                    if (userInfo.getInt("is_gexing").equals(1)) {
                        binding.switchGexing.setChecked(true);
                    } else {
                        binding.switchGexing.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    //个性化设置
    private void setGexing(boolean check) {
        Record data = new Record();
        // The boolean is sent as an integer, 1 for checked and 0 for unchecked, matching the
        // is_gexing values read in bindGexing.
        data.set("is_gexing", check ? 1 : 0);
        HttpUtils.obtain().post("user/editgexing", data, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {

                } else {

                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
