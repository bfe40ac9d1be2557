/*
 * Account deletion screen: the button opens a confirmation InfoDialog, and only its positive
 * choice posts "login/logoff" to the server. On a status of 1 the app logs out of instant
 * messaging, shows the server message, then one second later clears the token and exits the whole
 * app. Any other status is ignored silently, and request errors are shown as a toast.
 */
package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.ActivityLogOffBinding;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;

public class LogOffActivity extends BaseActivity<ActivityLogOffBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initListeners();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> finish());
        binding.btnOff.setOnClickListener(v-> logOff());
    }

    private void logOff(){
        InfoDialog dialog = new InfoDialog(mContext);
        dialog.setTitle("温馨提示")
                .setContent("您确定注销当前账号吗？注销后不可再次使用")
                .setOnCallBack(new BaseDialog.OnCallBack() {
                    @Override
                    public void onPositive() {
                        HttpUtils.obtain().post("login/logoff", new HttpUtils.OnCallBack() {
                            @Override
                            public void onSuccess(Record result) {
                                // Only status 1 counts as success; any other status shows nothing
                                // and leaves the user logged in.
                                if (result.getInt("status") == 1){
                                    TimUtils.logout();
                                    ToastUtils.showMiddle(result.getStr("msg"),2000);
                                    // Token clearing and app exit are deferred 1000 ms on
                                    // mHandler, so they run after the 2000 ms toast has started
                                    // showing.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            TokenUtils.clearToken();
                                            MyApp.getInstance().exit();
                                        }
                                    },1000);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.showMiddle(errorMsg,2000);
                            }
                        });
                    }

                    @Override
                    public void onNegtive() {
                        // The negative button dismisses the dialog explicitly, while the positive
                        // path here only starts the request.
                        dialog.dismiss();
                    }
                }).show();
    }
}
