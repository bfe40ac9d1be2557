/*
 * A bottom-sheet dialog for paying a job's sign-up fee by Alipay or WeChat Pay. Tapping a row sets
 * the pay type. Confirm either opens login or runs a chain of server calls: a pay check on the job
 * id, then an order request with the chosen pay type, then the payment SDK. After that the dialog
 * asks the server for the sign-up result, and on success it dismisses and redirects. The shared
 * timer field ties the WeChat polling to the dialog's lifetime, because dismiss cancels it.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.javen205.jpay.JPay;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogSignPayBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;

/**
 * The job id and pay type are read only when a request is built, so setJobId must run before the
 * user taps confirm.
 */
public class SignPayDialog extends BaseDialog<DialogSignPayBinding> {
    private static final String TAG = "SignTipDialog";
    private Context mContext;
    private int jobId=0;
    /**
     * Polls the WeChat result. It is replaced on each WeChat attempt and cancelled before an
     * Alipay attempt and in dismiss.
     */
    private CountDownTimer timer;
    /**
     * Sent as pay_type to pay/job. The row listeners set only "alipay" or "wxpay", and the confirm
     * handler has a branch for each of these two values.
     */
    private String payType="wxpay";

    public SignPayDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // Kept so that login navigation and the Activity lookup for the payment SDK can use it
        // from inside callbacks.
        mContext=getContext();
        setGravity();
        // The back key and touches outside the dialog both close it, which ends any WeChat polling
        // through dismiss.
        setKeyCancel(true);
        setCancelable(true);
        setOutsideCancel(true);
        setCanceledOnTouchOutside(true);

        // Sends whatever jobId holds at this moment. If setJobId has not run yet, that is the
        // default 0.
        initData();
        initLinteners();
    }

    /**
     * 设置对话框弹出的位置以及动画
     * width=-1 表示 dialog的宽度为 match_parent
     * height=-2 表示 dialog的高度为 wrap_content
     */
    public SignPayDialog setGravity(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        window.setWindowAnimations(R.style.bottom_animation);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        // The edited width and height take effect only once the attributes are written back to the
        // window.
        window.setAttributes(lp);
        return  this;
    }

    private void initData(){
        // Posts job/detail for the current job. Any positive status counts as success here, while
        // the checks below need status exactly 1. Errors are ignored.
        HttpUtils.obtain().post("job/detail", new Record().set("id",this.jobId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if(result.getInt("status")>0){
                    FuncUtils.getRecord(result.getStr("data"));
                }
            }
            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void initLinteners(){
        ((DialogSignPayBinding)binding).lineAlipay.setOnClickListener(view->{
            ((DialogSignPayBinding)binding).imgAlipay.setVisibility(View.VISIBLE);
            ((DialogSignPayBinding)binding).imgWxpay.setVisibility(View.INVISIBLE);
            // Only the field changes here. Confirm reads it later, so switching rows between
            // orders changes the next order's pay type.
            payType="alipay";
        });
        ((DialogSignPayBinding)binding).lineWxpay.setOnClickListener(view->{
            ((DialogSignPayBinding)binding).imgAlipay.setVisibility(View.INVISIBLE);
            ((DialogSignPayBinding)binding).imgWxpay.setVisibility(View.VISIBLE);
            payType="wxpay";
        });

        ((DialogSignPayBinding)binding).btnPayConfirm.setOnClickListener(view->{
            // Without a token the user goes to login and no request is sent.
            if(TokenUtils.hasToken()){           //有登录

                //检测是否可以报名
                HttpUtils.obtain().post("signup/paycheck", new Record().set("id",this.jobId), new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record checkres) {
                        // A null response shows a generic verification-failed toast instead of the
                        // server's message.
                        if(checkres==null){
                            ToastUtils.showMiddle("验证失败",2000);
                            return;
                        }
                        if(checkres.getInt("status").equals(1)){
                            //执行报名
                            HttpUtils.obtain().post("pay/job", new Record().set("id",SignPayDialog.this.jobId).set("pay_type",SignPayDialog.this.payType), new HttpUtils.OnCallBack() {
                                @Override
                                public void onSuccess(Record result) {
                                    // A null response ends the flow with no message to the user.
                                    if(result==null)return;
                                    if(result.getInt("status").equals(1)){
                                        if(SignPayDialog.this.payType.equals("alipay")){
                                            // Stops polling left over from an earlier WeChat
                                            // attempt, so it cannot dismiss or redirect during the
                                            // Alipay payment.
                                            if(timer!=null){
                                                timer.cancel();
                                            }
                                            // For Alipay the data string is handed to the SDK
                                            // unchanged as the order info. The SDK gets an
                                            // Activity resolved from mContext.
                                            JPay.getIntance(scanForActivity(mContext)).toAliPay(result.getStr("data"), new JPay.JPayListener() {
                                                @Override
                                                public void onPaySuccess() {
                                                    // The server is asked for the result only once, and
                                                    // only when the Alipay SDK reports success. SDK
                                                    // errors and cancels leave the dialog open.
                                                    HttpUtils.obtain().post("signup/payresult", new Record().set("id",SignPayDialog.this.jobId), new HttpUtils.OnCallBack() {
                                                        @Override
                                                        public void onSuccess(Record res) {
                                                            if(res==null)return;
                                                            if(res.getInt("status").equals(1)){
                                                                // The dialog closes first. The redirect runs 1000 ms
                                                                // later on mHandler, after the toast has been shown.
                                                                dismiss();
                                                                initData();
                                                                ToastUtils.showMiddle(res.getStr("msg"),2000);
                                                                mHandler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // The sign-up result's data carries redirect_type
                                                                        // and id, and both are passed to signupRedirect to
                                                                        // pick the next screen.
                                                                        Record record=FuncUtils.getRecord(res.getStr("data"));
                                                                        FuncUtils.signupRedirect(record.getInt("redirect_type"),record.getStr("id"));
                                                                    }
                                                                },1000);
                                                            }
                                                        }
                                                        @Override
                                                        public void onError(String errorMsg) {

                                                        }
                                                    });
                                                }
                                                @Override
                                                public void onPayError(int error_code, String message) {

                                                }
                                                @Override
                                                public void onPayCancel() {

                                                }
                                            });
                                        }else if(SignPayDialog.this.payType.equals("wxpay")){
                                            // For WeChat the data is a JSON object carrying the
                                            // six fields the SDK needs: appId, partnerId,
                                            // prepayId, nonceStr, timeStamp and sign.
                                            Record record=FuncUtils.getRecord(result.getStr("data"));
                                            JPay.getIntance(scanForActivity(mContext)).toWxPay(record.getStr("appId"),record.getStr("partnerId"),
                                                    record.getStr("prepayId"),record.getStr("nonceStr"),record.getStr("timeStamp"),record.getStr("sign"),new JPay.JPayListener() {
                                                @Override
                                                public void onPaySuccess() {
                                                    Log.e("微信支付回调","是否有回调");
                                                }
                                                @Override
                                                public void onPayError(int error_code, String message) {

                                                }
                                                @Override
                                                public void onPayCancel() {

                                                }
                                            });
                                            // 轮询支付结果，最长30分钟，每秒一次
                                            timer=new CountDownTimer(1800000,1000) {
                                                @Override
                                                public void onTick(long l) {
                                                    HttpUtils.obtain().post("signup/payresult", new Record().set("id",SignPayDialog.this.jobId), new HttpUtils.OnCallBack() {
                                                        @Override
                                                        public void onSuccess(Record res) {
                                                            if(res==null)return;
                                                            // When status is 1, dismiss cancels this timer, so
                                                            // no further ticks post new queries.
                                                            if(res.getInt("status").equals(1)){
                                                                dismiss();
                                                                ToastUtils.showMiddle(res.getStr("msg"),2000);
                                                                initData();
                                                                mHandler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Record record=FuncUtils.getRecord(res.getStr("data"));
                                                                        FuncUtils.signupRedirect(record.getInt("redirect_type"),record.getStr("id"));
                                                                    }
                                                                },1000);
                                                            }
                                                        }
                                                        @Override
                                                        public void onError(String errorMsg) {

                                                        }
                                                    });
                                                }
                                                @Override
                                                public void onFinish() {
                                                }
                                            }.start();
                                        }
                                    }else{
                                        // When the order request does not return status 1, the
                                        // server's msg is shown and no payment starts.
                                        ToastUtils.showMiddle(result.getStr("msg"),2000);
                                    }

                                }
                                @Override
                                public void onError(String errorMsg) {

                                }
                            });
                        }else{
                            //显示失败原因
                            ToastUtils.showMiddle(checkres.getStr("msg"),2000);
                        }

                    }
                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }else{
                //跳转到登录页
                FuncUtils.goLogin(mContext);
            }
        });
    }

    /**
     * Returns this, so it can be chained after the constructor.
     */
    public SignPayDialog setJobId(int jobId){
        this.jobId=jobId;
        return  this;
    }

    @Override
    public void dismiss() {
        // Dialog.cancel also calls dismiss, so polling stops however the dialog closes.
        if(timer!=null)timer.cancel();
        super.dismiss();
    }
}
