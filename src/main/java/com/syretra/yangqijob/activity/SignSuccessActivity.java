/*
 * Shows the screen that follows a job sign-up. It fetches the sign-up detail for the id passed in
 * the intent and adapts the contact panel to the merchant's contact type, and it lists eight
 * recommended jobs below. signupData is set only by a successful signdetail response, and it is
 * the shared state read by the contact button, the chat button, the back handling and the dialogs;
 * until it arrives they either do nothing or just finish. For every type except resume-submitted
 * (7), a countdown of two days from the sign-up time runs and a how-to-contact dialog opens.
 * Leaving then asks the user to confirm they have contacted the merchant.
 */
package com.syretra.yangqijob.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivitySignSuccessBinding;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.SignSuccessDialog;
import com.syretra.yangqijob.utils.AnimUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignSuccessActivity extends BaseActivity<ActivitySignSuccessBinding> {
    /**
     * Sign-up id read from the intent in init and sent as the "id" of the signdetail request.
     */
    private int signupId = 0;
    private BaseListAdapter mJobRecommendAdapter;
    /**
     * Stays null until signdetail returns status 1, so every reader below must handle null.
     */
    private Record signupData;
    /**
     * Created only for contact types other than 7, so onDestroy checks it for null before
     * cancelling.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void init() {
        setFullScreen();
        // The "signup_id" extra must be present and its toString must be numeric. Integer.valueOf
        // throws NumberFormatException otherwise, and a missing extra fails on toString.
        signupId = Integer.valueOf(getIntent().getExtras().get("signup_id").toString());
        initViews();
        initListeners();
    }

    /**
     * 初始
     */
    private void initViews() {
        // The sign-up and recommendation requests are asynchronous, so the adapter built next is
        // already in place before the job list response can call loadMore on it.
        loadSignData();
        initRecommendView();
        loadRecommendData();
        // Pulses the contact button by running ScaleX and ScaleY together through 1.0, 0.9, 1.0
        // with linear timing, started with no delay.
        AnimUtils.createAnimator().play(binding.btnContract, "ScaleX", new LinearInterpolator(), -1, 1200, 1.0f, 0.9f, 1.0f)
                .with(binding.btnContract, "ScaleY", new LinearInterpolator(), -1, 1200, 1.0f, 0.9f, 1.0f).playAnimDelay(0);
    }

    /**
     * 点击事件
     */
    private void initListeners() {
        // Same rule as onKeyDown: finish at once if the data has not loaded or a resume was
        // submitted, otherwise show the contact confirmation.
        binding.navBack.setOnClickListener(view -> {
            if (signupData != null) {
                if (signupData.getInt("sign_type").equals(7)) {//已投递简历
                    finish();
                } else {
                    showDialog();
                }
            } else {
                finish();
            }
        });
        // Both this row and the top-right button open the same service-center page, passing the
        // login token and app id as query parameters. Without a token they send the user to login
        // instead.
        binding.lineTousu.setOnClickListener(view -> {
            if (TokenUtils.hasToken()) {
                FuncUtils.goWeb(mContext, FuncUtils.KEFU_URL + "?userToken=" + TokenUtils.getToken() + "&app_id=" + MyApp.getInstance().getAppId(), "服务中心");
            } else {
                FuncUtils.goLogin(mContext);
            }
        });
        binding.navMore.setOnClickListener(view -> {
            if (TokenUtils.hasToken()) {
                FuncUtils.goWeb(mContext, FuncUtils.KEFU_URL + "?userToken=" + TokenUtils.getToken() + "&app_id=" + MyApp.getInstance().getAppId(), "服务中心");
            } else {
                FuncUtils.goLogin(mContext);
            }
        });
        binding.btnContract.setOnClickListener(view -> {
            // Ignored until the detail has loaded, because the contact string and type come from
            // signupData.
            if (signupData == null) return;
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The contact value is copied first so the user can paste it in the app that opens
            // next.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", signupData.getStr("contract")));
            if (signupData.getInt("sign_type").equals(1)) {//微信
                ToastUtils.showMiddle("商家微信号已复制，即将打开微信", 2000);
                // The 1000 ms delay lets the toast show before WeChat comes to the front; mHandler
                // comes from BaseActivity.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FuncUtils.openWeixin();
                    }
                }, 1000);
            } else if (signupData.getInt("sign_type").equals(2)) {//手机
                ToastUtils.showMiddle("商家手机号已复制，即将打开拨号页面", 2000);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + signupData.getStr("contract")));
                        mContext.startActivity(intent);
                    }
                }, 1000);
            } else if (signupData.getInt("sign_type").equals(4)) {//公众号
                ToastUtils.showMiddle("商家公众号已复制，即将打开微信", 2000);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FuncUtils.openWeixin();
                    }
                }, 1000);
            } else if (signupData.getInt("sign_type").equals(5)) {//QQ好友
                ToastUtils.showMiddle("商家QQ号已复制，即将打开QQ", 2000);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FuncUtils.openQQ();
                    }
                }, 1000);
            } else if (signupData.getInt("sign_type").equals(6)) {//QQ群
                ToastUtils.showMiddle("商家QQ群号已复制，即将打开QQ", 2000);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FuncUtils.openQQ();
                    }
                }, 1000);
            }
        });
        binding.btnOnline.setOnClickListener(view -> {
            // The chat button is hidden when contract_tim is empty or the type is 7, and this
            // guard covers taps made before the data loads.
            if (signupData == null) return;
            HashMap<String, Object> map = new HashMap<>();
            // The id is passed as a string under "signup_id", the same key this activity reads
            // from its own intent.
            map.put("signup_id", signupData.getStr("id"));
            ActivityUtils.startActivity(ChatActivity.class, map);
        });
    }

    /**
     * 加载用户报名数据
     */
    private void loadSignData() {
        // The request body carries only the id; the response "data" field is a string that
        // FuncUtils.getRecord turns into a Record.
        Record rec = new Record().set("id", signupId);
        HttpUtils.obtain().post("signup/signdetail", rec, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record data) {
                int status = data.getInt("status");
                // Any status other than 1 leaves signupData null, so the screen keeps its layout
                // defaults and back simply finishes.
                if (status == 1) {
                    signupData = FuncUtils.getRecord(data.getStr("data"));
                    if (signupData.getStr("contract_tim").isEmpty()) {
                        binding.btnOnline.setVisibility(View.GONE);
                    }
                    // A type outside 1, 2, 4, 5 and 6 leaves both contract labels as the layout
                    // set them.
                    if (signupData.getInt("sign_type").equals(1)) {//微信
                        binding.txtContract1.setText("点击复制商家微信号");
                        binding.txtContract2.setText("微信号：" + signupData.getStr("contract"));
                    } else if (signupData.getInt("sign_type").equals(2)) {//手机
                        binding.txtContract1.setText("点击复制商家电话号码");
                        binding.txtContract2.setText("手机号：" + signupData.getStr("contract"));
                    } else if (signupData.getInt("sign_type").equals(4)) {//公众号
                        binding.txtContract1.setText("点击复制商家公众号");
                        binding.txtContract2.setText("公众号：" + signupData.getStr("contract"));
                    } else if (signupData.getInt("sign_type").equals(5)) {//QQ好友
                        binding.txtContract1.setText("点击复制商家QQ号");
                        binding.txtContract2.setText("QQ：" + signupData.getStr("contract"));
                    } else if (signupData.getInt("sign_type").equals(6)) {//QQ群
                        binding.txtContract1.setText("点击复制商家QQ群号");
                        binding.txtContract2.setText("QQ：" + signupData.getStr("contract"));
                    }
                    if (signupData.getInt("sign_type").equals(7)) {//已投递简历
                        binding.txtTip.setText("简历投递成功，请耐心等待雇主联系您～");
                        binding.btnContract.setVisibility(View.GONE);
                        binding.btnOnline.setVisibility(View.GONE);
                        binding.lineTimedown.setVisibility(View.GONE);
                    } else {
                        //订单倒计时
                        long time = 172800 + signupData.getLong("addtime") - TimeUtils.getUnitTime();
                        // An order older than 48 hours would give a negative duration, so it is
                        // clamped to zero and the timer starts already expired.
                        if (time <= 0) {
                            time = 0;
                        }
                        countDownTimer = new CountDownTimer(1000 * time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The remaining milliseconds are split into day, hour, minute and
                                // second by subtracting each larger unit in turn. 169,200,000 ms
                                // gives day 1, hour (169,200,000 − 86,400,000) / 3,600,000 = 23,
                                // minute 0, second 0, which displays as "1天23时0分0秒". The day part
                                // is dropped when it is 0.
                                long day = millisUntilFinished / (1000 * 86400);
                                long hour = (millisUntilFinished - day * 1000 * 86400) / (1000 * 3600);
                                long minite = (millisUntilFinished - day * 1000 * 86400 - hour * 3600 * 1000) / (1000 * 60);
                                long second = (millisUntilFinished - day * 1000 * 86400 - hour * 3600 * 1000 - minite * 60 * 1000) / (1000);
                                String timeString = (day > 0 ? day + "天" : "") + hour + "时" + minite + "分" + second + "秒";
                                binding.txtTimedown.setText(timeString);
                            }

                            // Nothing happens at zero; the text keeps its last tick value.
                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                        // The how-to-contact dialog opens only on this branch, so resume-submitted
                        // sign-ups never see it.
                        openDialog();
                    }
                }
            }

            @Override
            public void onError(String message) {
                // The toast says "network error" whatever the message, and the screen is left
                // unfilled.
                ToastUtils.showMiddle("网络错误", 2000);
            }
        });
    }

    /**
     * 根据类型弹窗
     */
    private void openDialog() {
        // Called only after signupData is set, and this guard keeps other callers safe from a null
        // value.
        if (signupData == null) return;
        if (signupData.getInt("sign_type").equals(1)) {
            // Each branch builds a fresh dialog, giving it the type, the contact shown in the
            // title, step-by-step instructions and the value to copy.
            SignSuccessDialog dialog = new SignSuccessDialog(mContext);
            dialog.setType(1)
                    .setTitle("微信号：" + signupData.getStr("contract"))
                    .setContent("点击复制微信号->进入微信后轻触右上角的【+】->【添加好友】->粘贴微信添加")
                    .setContract(signupData.getStr("contract"))
                    .setPositive("复制微信号").show();
        } else if (signupData.getInt("sign_type").equals(2)) {
            SignSuccessDialog dialog = new SignSuccessDialog(mContext);
            dialog.setType(2)
                    .setTitle("手机号：" + signupData.getStr("contract"))
                    .setContent("点击复制手机号，打开拨号界面拨打电话")
                    .setContract(signupData.getStr("contract"))
                    .setPositive("复制手机号").show();
        } else if (signupData.getInt("sign_type").equals(4)) {
            SignSuccessDialog dialog = new SignSuccessDialog(mContext);
            dialog.setType(4)
                    .setTitle("微信公众号：" + signupData.getStr("contract"))
                    .setContent("点击复制公众号号->进入微信后轻触右上角的【+】->【添加好友】->下方选择【公众号】->粘贴公众号添加")
                    .setContract(signupData.getStr("contract"))
                    .setPositive("复制公众号").show();
        } else if (signupData.getInt("sign_type").equals(5)) {
            SignSuccessDialog dialog = new SignSuccessDialog(mContext);
            dialog.setType(5)
                    .setTitle("QQ号：" + signupData.getStr("contract"))
                    .setContent("点击复制QQ号，进入QQ后轻触右上角的【+】->【添加好友/群】->粘贴QQ添加")
                    .setContract(signupData.getStr("contract"))
                    .setPositive("复制QQ号").show();
        } else if (signupData.getInt("sign_type").equals(6)) {
            SignSuccessDialog dialog = new SignSuccessDialog(mContext);
            dialog.setType(5)
                    .setTitle("QQ群号：" + signupData.getStr("contract"))
                    .setContent("点击复制QQ群号，进入QQ后轻触右上角的【+】->【添加好友/群】->切换至【找群】->粘贴QQ群添加")
                    .setContract(signupData.getStr("contract"))
                    .setPositive("复制QQ群号").show();
        }
    }

    //初始化推荐岗位
    private void initRecommendView() {
        // Builds the adapter with an empty list; loadRecommendData fills it later through
        // loadMore.
        binding.recommendList.setLayoutManager(new LinearLayoutManager(mContext));
        mJobRecommendAdapter = new BaseListAdapter(mContext, new ArrayList()) {
            @Override
            public int bindView() {
                return R.layout.item_job;
            }

            // Binds one job row, skipping the row when its Record is null.
            @Override
            public void bindData(BaseListAdapter.NormalHolder holder, int position, Record data) {
                if (data != null) {
                    holder.text(R.id.txt_title, data.getStr("title"));
                    holder.text(R.id.txt_price, data.getStr("price"));
                    holder.text(R.id.txt_per, "元/" + data.getStr("per"));
                    holder.text(R.id.txt_shop_name, data.getStr("shop_name"));

                    ImageView imgRealType = (ImageView) holder.findView(R.id.img_real_type);
                    // A real_type of 1 shows ic_realname, and every other value, including a
                    // missing one, shows ic_realname2.
                    if (data.getInt("real_type").equals(1)) {
                        imgRealType.setImageResource(R.drawable.ic_realname);
                    } else {
                        imgRealType.setImageResource(R.drawable.ic_realname2);
                    }

                    LinearLayout tagLayout = (LinearLayout) holder.findView(R.id.line_tag);
                    // Rows are reused, so the tags left from the previous binding are cleared
                    // first; without this, tags from earlier items would pile up.
                    tagLayout.removeAllViews();
                    if (!data.getStr("tag").isEmpty()) {
                        // The tags are comma-separated. "a,b" inflates two item_job_tag views,
                        // while an empty string hides the tag row entirely.
                        String[] tagArr = data.getStr("tag").split(",");
                        tagLayout.setVisibility(View.VISIBLE);
                        for (String value : tagArr) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                            TextView txtTag = view.findViewById(R.id.txt_tag);
                            txtTag.setText(value);
                            tagLayout.addView(view);
                        }
                    } else {
                        tagLayout.setVisibility(View.GONE);
                    }

                    // Opens the job detail screen with the job id as an integer under "id".
                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", data.getInt("id"));
                        ActivityUtils.startActivity(JobDetailActivity.class, map);
                    });
                }
            }
        };
        binding.recommendList.setAdapter(mJobRecommendAdapter);
    }

    /**
     * 加载推荐岗位数据
     */
    private void loadRecommendData() {
        // Asks only for the first page of 8 jobs; this screen never requests a second page.
        Record rec = new Record().set("page", 1).set("num", 8);
        HttpUtils.obtain().post("job/index", rec, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record data) {
                int status = data.getInt("status");
                // Any positive status counts as success. The returned list is appended, and the
                // server message is passed to the footer alongside the "loadmore" state.
                if (status > 0) {
                    List<Record> recordList = FuncUtils.getRecordList(data.getStr("data"));
                    mJobRecommendAdapter.loadMore(recordList);
                    mJobRecommendAdapter.setFooterStatus("loadmore", data.getStr("msg"));
                } else {
                    // Zero or negative status shows the "nomore" footer with a no-jobs message.
                    mJobRecommendAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            // Failures are ignored, so the list stays empty with no footer change.
            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unloaded data or resume-submitted finishes directly; every other loaded type must
            // pass the confirmation dialog.
            if (signupData == null || signupData.getInt("sign_type").equals(7)) {//未加载或已投递简历
                finish();
            } else {
                showDialog();
            }
            // Returning true consumes the back key, so the default finish does not run.
            return true;
        }
        // Every key other than back keeps the base activity's handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出提醒
     */
    private void showDialog() {
        // Asks the user to confirm they have contacted the merchant before leaving.
        InfoDialog infoDialog = new InfoDialog(mContext);
        infoDialog.setTitle("联系确认").setContent("主动联系商家，增加成功率，请确认已联系商家？")
                .setNegtive("我已联系").setPositive("立即联系")
                .setOnCallBack(new BaseDialog.OnCallBack() {
                    @Override
                    public void onPositive() {
                        // The positive button ("contact now") only dismisses, keeping the user on
                        // this screen.
                        infoDialog.dismiss();
                    }

                    @Override
                    public void onNegtive() {
                        infoDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to txtTimedown after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
