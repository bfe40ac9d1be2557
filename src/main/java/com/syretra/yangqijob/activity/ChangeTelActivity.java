/*
 * Replaces the account phone number. The SMS code goes to the new number, with type 2, and the
 * submit request carries the old number, the new number and the code together. A 60 s countdown on
 * the send button is prepared on every valid send but started only when the server replies with
 * status 1. timeTotal stays at 60 while idle and below 60 during a countdown, which is how
 * repeated sends are blocked. After a successful change the screen closes 2000 ms later.
 */
package com.syretra.yangqijob.activity;

import android.os.CountDownTimer;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityChangeTelBinding;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.regex.Pattern;

/**
 *@describe 更换手机号（验证码发到新手机号，更换后保持登录）
 */

public class ChangeTelActivity extends BaseActivity<ActivityChangeTelBinding> {

    private CountDownTimer timer;
    /**
     * Countdown seconds left; getVerifyCode proceeds only while this is exactly 60, and onFinish
     * restores it.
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
            if (!ClickUtils.isFastDoubleClick(view)) {
                // The code is requested for the new-number field, not the old one.
                getVerifyCode(binding.txtNewTel.getText().toString().trim());
            }
        });
        binding.btnSubmit.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick(view)) {
                changeTel();
            }
        });
    }

    private void getVerifyCode(String tel) {
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            ToastUtils.showMiddle("请输入正确的新手机号", 2000);
            return;
        }
        if (timeTotal < 60) return;
        // The timer is built before the request but started only in onSuccess with status 1, so a
        // failed send leaves the button ready to try again.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division happens before the float cast, so Math.round changes nothing:
                // 30500 ms left gives 30s.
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
        params.set("type", 2);
        HttpUtils.obtain().post("index/sendsms", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                // A non-1 status has already shown the server message; returning here keeps the
                // countdown from starting.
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

    private void changeTel() {
        String oldTel = binding.txtOldTel.getText().toString().trim();
        String newTel = binding.txtNewTel.getText().toString().trim();
        String code = binding.txtCode.getText().toString().trim();
        // Both numbers must match the phone pattern before they are compared; with a bad old
        // number only that error is shown.
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), oldTel)) {
            ToastUtils.showMiddle("请输入正确的原手机号", 2000);
            return;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), newTel)) {
            ToastUtils.showMiddle("请输入正确的新手机号", 2000);
            return;
        }
        // Rejects a new number identical to the old one before any request is sent.
        if (oldTel.equals(newTel)) {
            ToastUtils.showMiddle("新手机号不能与原手机号相同！", 2000);
            return;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_verify_code), code)) {
            ToastUtils.showMiddle("请输入6位验证码", 2000);
            return;
        }
        Record params = new Record().set("old_tel", oldTel).set("new_tel", newTel).set("code", code);
        HttpUtils.obtain().post("user/changetel", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                if (result.getInt("status") == 1) {
                    // The 2000 ms delay matches the toast length, so the success message is
                    // readable before the screen closes.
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
        // Stops a running countdown so onTick no longer updates the button of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
