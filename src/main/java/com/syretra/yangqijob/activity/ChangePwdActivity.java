/*
 * Changes the account password using an SMS code. Send validates the phone number, prepares a 60 s
 * countdown and requests a code with type 3; the countdown starts only when the reply status is 1.
 * timeTotal links the countdown and getVerifyCode: it is 60 when idle, holds the remaining seconds
 * on each tick and returns to 60 in onFinish, so a new send is refused while a countdown runs.
 * Submit checks phone, code and password against string-resource patterns, posts them, and closes
 * the screen after success.
 */
package com.syretra.yangqijob.activity;

import android.os.CountDownTimer;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityChangePwdBinding;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.regex.Pattern;

/**
 *@describe 修改密码（验证码发到本账号手机号，修改后保持登录）
 */

public class ChangePwdActivity extends BaseActivity<ActivityChangePwdBinding> {

    private CountDownTimer timer;
    /**
     * Remaining countdown seconds; only 60 allows a send, e.g. 45000 ms left sets it to 45 and
     * getVerifyCode returns early.
     */
    private int timeTotal = 60;

    @Override
    protected void init() {
        setFullScreen();
        initListeners();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.btnSend.setOnClickListener(view -> {
            // isFastDoubleClick drops rapid repeat taps, so one press sends one request.
            if (!ClickUtils.isFastDoubleClick(view)) {
                getVerifyCode(binding.txtTel.getText().toString().trim());
            }
        });
        binding.btnSubmit.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick(view)) {
                changePwd();
            }
        });
    }

    private void getVerifyCode(String tel) {
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            ToastUtils.showMiddle("请输入正确的手机号", 2000);
            return;
        }
        if (timeTotal < 60) return;
        // Each accepted call puts a new timer in the field, but that timer only runs if the send
        // request reports status 1.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 is integer division done before the float cast, so
                // 45999 ms shows as 45s.
                binding.btnSend.setText(Math.round((float) (millisUntilFinished / 1000)) + "s");
                timeTotal = Math.round((float) (millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                binding.btnSend.setText("获取验证码");
                timeTotal = 60;
            }
        };
        Record params = new Record();
        params.set("tel", tel);
        params.set("type", 3);
        HttpUtils.obtain().post("index/sendsms", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                // Any status other than 1 leaves the button text and timeTotal unchanged, so the
                // user can send again at once.
                if (result.getInt("status") != 1) return;
                if (timer != null) {
                    timer.start();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle(errorMsg, 2000);
            }
        });
    }

    private void changePwd() {
        String tel = binding.txtTel.getText().toString().trim();
        String code = binding.txtCode.getText().toString().trim();
        String pwd = binding.txtPwd.getText().toString().trim();
        // The checks run in field order and stop at the first failure, so one tap shows at most
        // one error toast.
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            ToastUtils.showMiddle("请输入正确的手机号", 2000);
            return;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_verify_code), code)) {
            ToastUtils.showMiddle("请输入6位验证码", 2000);
            return;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_password), pwd)) {
            ToastUtils.showMiddle("请输入8~18位字母和数字的组合！", 2000);
            return;
        }
        Record params = new Record().set("tel", tel).set("code", code).set("pwd", pwd);
        HttpUtils.obtain().post("user/changepwd", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                if (result.getInt("status") == 1) {
                    // finish is delayed 2000 ms, the same time the result toast stays on screen.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle(errorMsg, 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick calls from writing to the button after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
