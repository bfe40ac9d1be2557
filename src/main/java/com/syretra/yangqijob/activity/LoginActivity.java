/*
 * Login screen with two modes held in loginType: 1 for phone plus SMS code and 2 for phone plus
 * password, switched by toggling which inputs and links are visible. Sending a code first asks the
 * server whether a check dialog is needed, then validates the number, posts the SMS request and
 * starts a 60-second countdown on the send button. Both login paths check the agreement box, the
 * phone and the code or password locally before posting. They then store the returned token
 * through TokenUtils, log into instant messaging, report device info and close two seconds later.
 * The countdown timer is cancelled in onDestroy.
 */
package com.syretra.yangqijob.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityLoginBinding;
import com.syretra.yangqijob.dialog.CheckDialog;
import com.syretra.yangqijob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    //默认登录方式1验证码登录
    private int loginType = 1;
    /**
     * Countdown shown on the send-code button. It is replaced on each valid send request after the
     * old one is cancelled, and it is cancelled again on destroy.
     */
    private CountDownTimer timer;

    @Override
    protected void init() {
        setFullScreenFitWindow();
        initViews();
        initListeners();
    }

    private void initViews(){
        //小屏幕设备调整顶部边距
        if (DensityUtils.getScreenHeight() < 1920){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.mainLayout.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(150f);
            binding.mainLayout.setLayoutParams(params);
        }

        binding.loginCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {});
    }

    private void initListeners(){
        // 关闭返回
        binding.btnClose.setOnClickListener(v -> finish());
        // Switches to SMS-code mode: the link to the other mode is shown, the code row replaces
        // the password row, and the hint says that new numbers are registered automatically.
        binding.loginSms.setOnClickListener(v -> {
            loginType = 1;
            binding.loginPwd.setVisibility(View.VISIBLE);
            binding.loginSms.setVisibility(View.GONE);
            binding.loginLineCode.setVisibility(View.VISIBLE);
            binding.loginLinePwd.setVisibility(View.GONE);
            binding.loginTxtTel.setHint("请输入手机号(新号码将自动注册)");
        });

        // Switches to password mode, the mirror image of the SMS toggle above.
        binding.loginPwd.setOnClickListener(v ->{
            loginType = 2;
            binding.loginSms.setVisibility(View.VISIBLE);
            binding.loginPwd.setVisibility(View.GONE);
            binding.loginLinePwd.setVisibility(View.VISIBLE);
            binding.loginLineCode.setVisibility(View.GONE);
            binding.loginTxtTel.setHint("请输入手机号");
        });
        //获取验证码按钮
        binding.loginBtnSend.setOnClickListener(view -> {
            // isFastDoubleClick drops rapid repeat taps, so a burst of taps sends one check
            // request.
            if (!ClickUtils.isFastDoubleClick(view)){
                //检查是否需要验证
                HttpUtils.obtain().post("index/checksmscode", new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record result) {
                        //需要验证时先显示验证弹窗
                        if (result.getInt("status")==1){
                            CheckDialog dialog = new CheckDialog(mContext);
                            dialog.setOnCheckCallBack(new CheckDialog.OnCheckCallback() {
                                @Override
                                public void onPositive() {
                                    getVerifyCode(binding.loginTxtTel.getText().toString().trim());
                                }
                            }).show();
                        }else{
                            //直接获取验证码
                            getVerifyCode(binding.loginTxtTel.getText().toString().trim());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showMiddle(errorMsg,2000);
                    }
                });
            }
        });
        //登录按钮事件
        binding.loginSubmit.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick(view)){
                // loginType chooses which field is sent as the credential: the code field in mode
                // 1 and the password field otherwise.
                if (loginType == 1){
                    loginByVerifyCode(
                            binding.loginTxtTel.getText().toString().trim(),
                            binding.loginTxtCode.getText().toString().trim()
                    );
                }else{
                    loginByPassword(
                            binding.loginTxtTel.getText().toString().trim(),
                            binding.loginTxtPwd.getText().toString().trim()
                    );
                }
            }
        });

        //忘记密码
        binding.loginTxtForget.setOnClickListener(view -> ActivityUtils.startActivity(ForgetActivity.class));
        //协议查看
        binding.loginTxtXieyi.setOnClickListener(v->{
            FuncUtils.goWeb(mContext, FuncUtils.AGREEMENT_URL,"用户协议");
        });
        binding.loginTxtYinsi.setOnClickListener(v-> {
            FuncUtils.goWeb(mContext, FuncUtils.PRIVACY_URL,"隐私政策");
        });

        // 退出应用
        binding.loginTxtExit.setOnClickListener(view -> MyApp.getInstance().exit());
        // 意见反馈
        binding.txtFeedback.setOnClickListener(view->{
            // The app id is appended to the feedback page address as an app_id query parameter.
            FuncUtils.goWeb(mContext,
                    FuncUtils.FEEDBACK_URL+"?app_id="+ MyApp.getInstance().getAppId(),"意见反馈");
        });
    }


    /**
     * 获取验证码
     */
    final void getVerifyCode(String tel) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tel", tel);
        if (Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            if (timer != null) timer.cancel();
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    // l / 1000 is long division, so Math.round sees a whole number: l = 59987
                    // gives 59 and the button shows "59s".
                    binding.loginBtnSend.setText(Math.round(l /1000)+"s");
                }
                @Override
                public void onFinish() {
                    binding.loginBtnSend.setText("获取验证码");
                }
            };
            HttpUtils.obtain().post("index/sendsms", new Record().set("type",1).set("tel",tel),
                    new HttpUtils.OnCallBack() {
                        @Override
                        public void onSuccess(Record result) {
                            ToastUtils.showMiddle(result.getStr("msg") ,2000);
                            if (result.getInt("status") == 1 && timer !=null){
                                timer.start();
                            }
                        }
                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.showMiddle(errorMsg, 2000);
                        }
                    }
            );
        }else{
            ToastUtils.showMiddle("请输入正确的手机号",2000);
        }
    }


    /**
     *  验证码登录
     */
    private void loginByVerifyCode(String tel, String code){
        if (!binding.loginCheck.isChecked()){
            ToastUtils.showMiddle("请勾选同意协议",2000);
            return ;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            ToastUtils.showMiddle("请输入正确的手机号",2000);
            return ;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_verify_code), code)) {
            ToastUtils.showMiddle("请输入6位验证码",2000);
            return ;
        }
        HttpUtils.obtain().post("login/loginbycode", new Record().set("tel",tel).set("code",code), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status")==1){
                    Record record = FuncUtils.getRecord(result.getStr("data"));
                    // TokenUtils.loginSuccess must return true for the session steps to run; when
                    // it returns false nothing else happens and no message is shown.
                    if (TokenUtils.loginSuccess(record.getStr("userToken"))){
                        //新用户注册后标记
                        if (record.containsKey("is_new")){
                            MMKVUtils.put("is_new_main",true);
                            MMKVUtils.put("is_new_renwu",true);
                        }
                        //登录即时通信、上报设备信息
                        TimUtils.login();
                        FuncUtils.uploadDeviceInfo("login");
                        //延迟返回页面
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AuthLoginUtils.close();
                                finish();
                            }
                        }, 2000);
                    }
                }else {
                    ToastUtils.showMiddle(result.getStr("msg"),2000);
                }
            }
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle(errorMsg,2000);
            }
        });
    }

    /**
     * 密码登录
     */
    private void loginByPassword(String tel, String pwd){
        if (!binding.loginCheck.isChecked()){
            ToastUtils.showMiddle("请勾选同意协议",2000);
            return ;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            ToastUtils.showMiddle("请输入正确的手机号",2000);
            return ;
        }
        if (!Pattern.matches(ResUtils.getString(R.string.regex_password), pwd)) {
            ToastUtils.showMiddle("密码必须是8~18位字母和数字的组合！",2000);
            return ;
        }
        HttpUtils.obtain().post("login/loginbypwd", new Record().set("tel",tel).set("pwd",pwd), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status")==1){
                    ToastUtils.showMiddle("登录成功",2000);
                    Record record = FuncUtils.getRecord(result.getStr("data"));
                    if (TokenUtils.loginSuccess(record.getStr("userToken"))){
                        TimUtils.login();
                        FuncUtils.uploadDeviceInfo("login");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AuthLoginUtils.close();
                                finish();
                            }
                        }, 2000);
                    }
                }else {
                    ToastUtils.showMiddle(result.getStr("msg"),2000);
                }
            }
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle(errorMsg,2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick calls from writing to the button of a destroyed
        // activity.
        if (timer !=null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
