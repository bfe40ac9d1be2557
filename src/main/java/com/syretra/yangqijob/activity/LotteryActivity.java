/*
 * Runs a lottery screen of eight prize cells. On start it fetches the prize list and the user's
 * remaining draw count. A tap asks lottery/getgift for a draw, and a highlight then spins round
 * the cells until it lands on the won prize. The result dialog can then play a rewarded ad to
 * claim coins. When draws run out, a rewarded ad can add one through lottery/addcount.
 * submitStatus blocks overlapping draws, lotteryArr maps cells to prize ids for the stop check,
 * and lotteryInfo holds the last draw for the spin, the result and the claim.
 */
package com.syretra.yangqijob.activity;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.ActivityLotteryBinding;
import com.syretra.yangqijob.dialog.CoinDialog;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.LoadingDialog;
import com.syretra.yangqijob.extend.ads.AdUtils;
import com.syretra.yangqijob.utils.AnimUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.logger.Logger;

import java.util.List;

/**
 * Uses binding, mContext and mHandler from BaseActivity; network callbacks write fields that the
 * spin loop and the dialogs read later.
 */
public class LotteryActivity extends BaseActivity<ActivityLotteryBinding> {

    /**
     * Prize ids by cell position: index i holds the id shown in cell "item(i+1)", filled by
     * initLottoryData; cells with no loaded prize keep 0.
     */
    private int[] lotteryArr = new int[8];
    /**
     * Highlighted cell, 1 to 8; it is 0 only before the first spin and is not reset between draws,
     * so each spin starts where the last one stopped.
     */
    private int lotteryIndex = 0;
    /**
     * Milliseconds added to the delay on each tick, growing by 3 per tick and reset to 0 per draw,
     * so the spin starts fast and slows down.
     */
    private int timeStep = 0;
    /**
     * Ad-earned draws already used, as reported by lottery/getinfo; getJiang stops offering ads at
     * 10 or more.
     */
    private int adCount = 0;
    private Record lotteryInfo;
    private Record userInfo;
    /**
     * True while a new draw may start; it is set back only when the spin stops or a dialog or
     * toast ends the attempt, so taps during a request or a spin are ignored.
     */
    private boolean submitStatus = true;
    private boolean countFlag = false;
    /**
     * Coins credited by the current claim; reset before each claim ad so onClose reacts only to
     * that claim.
     */
    private int rewardCoin = 0;

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initViews() {
        initLottoryData();
        initUserData();
        // Pulses the draw button between full and 90% scale on both axes, 500 ms per cycle.
        AnimUtils.createAnimator()
                .play(binding.itemBtn, "ScaleX", new LinearInterpolator(), -1, 500, 1.0f,
                        0.9f, 1.0f)
                .with(binding.itemBtn, "ScaleY", new LinearInterpolator(), -1, 500, 1.0f,
                        0.9f, 1.0f)
                .playAnim();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeated taps are dropped before the login check; logged-out users go to
                // login instead of drawing.
                if (!ClickUtils.isFastDoubleClick(view)) {
                    if(TokenUtils.hasToken()){
                        if(!submitStatus){
                            return;
                        }
                        // Cleared before the request is sent, so a second tap cannot start a
                        // parallel draw.
                        submitStatus = false;
                        getJiang();
                    }else{
                        FuncUtils.goLogin(mContext);
                    }

                }
            }
        });
    }

    private void initLottoryData() {
        HttpUtils.obtain().post("lottery/index", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    //抽奖列表
                    List<Record> lotteryList = FuncUtils.getRecordList(result.getStr("data"));
                    if(lotteryList!=null){
                        // Entries fill cells in server order, so the list order decides which cell
                        // shows which prize and which id loadDonghua stops on.
                        for(int i=0;i<lotteryList.size();i++){
                            Record record = lotteryList.get(i);
                            lotteryArr[i] = record.getInt("id");
                            View lotteryView = binding.jiangBox.findViewWithTag("item"+(i+1));
                            TextView title = lotteryView.findViewWithTag("itemTxt");
                            title.setText(record.getStr("title"));
                            // The image view is found by resource name itemImg1 to itemImg8 in the
                            // app package, while the other views are found by tag.
                            ImageView itemImg = lotteryView.findViewById(ResUtils.getResources().getIdentifier("itemImg" +(i+1),"id", AppUtils.getPackageName()));

                            // An empty picurl leaves the cell image as laid out; loading is also
                            // skipped once the activity is destroyed, because Glide rejects a
                            // destroyed activity.
                            if(!record.get("picurl").toString().equals("")){
                                if(!FuncUtils.isDestroy(mContext)){
                                    Glide.with(mContext).load(record.getStr("picurl")).skipMemoryCache(true).into(itemImg);
                                }
                            }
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
     * 获取用户信息
     */
    private void initUserData() {
        HttpUtils.obtain().post("lottery/getinfo", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    userInfo = FuncUtils.getRecord(result.getStr("data"));

                    // adCount is kept for getJiang's status 2 branch.
                    binding.txtCount.setText("可抽奖次数："+userInfo.getStr("count"));
                    adCount = userInfo.getInt("adcount");
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 获取抽奖结果
     */
    private void getJiang() {
        HttpUtils.obtain().post("lottery/getgift", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record re) {
                // Status 1 grants a draw: the count label refreshes in parallel, the result is
                // stored, and the spin starts with a 10 ms first delay.
                if(re.getInt("status").equals(1)){
                    initUserData();

                    lotteryInfo = FuncUtils.getRecord(re.getStr("data"));

                    timeStep =0;
                    loadDonghua(10);
                }else if(re.getInt("status").equals(2)){
                    // No draws left: at 10 or more ad draws only a notice is shown; otherwise the
                    // server message offers an ad to earn one more draw.
                    if(adCount>=10){
                        InfoDialog infoDialog = new InfoDialog(mContext);
                        infoDialog.setTitle("温馨提示").setContent("今日抽奖次数已用完，请明日再来！")
                                .setIsSingle(true).setPositive("我知道了")
                                .setOnCallBack(new BaseDialog.OnCallBack() {
                                    @Override
                                    public void onPositive() {
                                        infoDialog.dismiss();
                                        submitStatus = true;
                                    }

                                    @Override
                                    public void onNegtive() {
                                        infoDialog.dismiss();
                                        submitStatus = true;
                                    }
                                }).show();
                    }else{
                        InfoDialog infoDialog = new InfoDialog(mContext);
                        infoDialog.setTitle("温馨提示").setContent(re.getStr("msg"))
                                .setPositive("立即获取")
                                .setOnCallBack(new BaseDialog.OnCallBack() {
                            @Override
                            public void onPositive() {
                                // The earned draw still needs a new tap, so the button is freed at
                                // once while the ad loads.
                                getAdRewardData();
                                infoDialog.dismiss();
                                submitStatus = true;
                            }

                            @Override
                            public void onNegtive() {
                                infoDialog.dismiss();
                                submitStatus = true;
                            }
                        }).show();
                    }

                }else{
                    // Any other status shows the server message and frees the button.
                    ToastUtils.showMiddle(re.getStr("msg"),2000);
                    submitStatus = true;
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMiddle("网络错误",2000);
                // A failed request frees the button so the user can retry.
                submitStatus = true;
            }
        });
    }

    /**
     * 加载抽奖动画
     */
    private void loadDonghua(int stopNum){
        // stopNum is both this tick's delay and the running total that decides when to check for
        // the prize.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes the previous highlight; skipped while the index is 0 on the very first
                // spin.
                if(lotteryIndex >0 && lotteryIndex <=8){
                    ImageView itemBg = binding.jiangBox.findViewWithTag("item"+lotteryIndex).findViewWithTag("itemBg");
                    itemBg.setImageResource(R.drawable.lottery_pic4);
                }
                // Wraps before the increment, so the sequence runs 8 then 1.
                if(lotteryIndex>=8){
                    lotteryIndex =0;
                }
                lotteryIndex++;

                timeStep = timeStep+3;
                ImageView itemBg1 = binding.jiangBox.findViewWithTag("item"+lotteryIndex).findViewWithTag("itemBg");
                itemBg1.setImageResource(R.drawable.lottery_pic5);

                // Speed-up phase: with timeStep growing by 3, the delays run 10, 13, 19, 28, 40,
                // 55, 73, 94, 118, 145, 175, and then 208 is the first checking tick.
                if(stopNum<200){
                    loadDonghua(stopNum+ timeStep);
                }else{
                    // Checking ticks fall at 208, 244, 283, 325, 370, 418, 469, 523, 580 and 640,
                    // so ten cells are visited. That is more than the eight on the wheel, so a
                    // prize shown on the wheel is reached before stopNum passes 600. lotteryIndex
                    // is 1 to 8 here, so the array index stays in range.
                    Logger.eTag("lottery",lotteryInfo.getInt("id")+" "+lotteryArr[lotteryIndex-1]);
                    //奖品不在转盘上（如奖品列表未加载）时转过一圈也停下
                    if(lotteryInfo.getInt("id").equals(lotteryArr[lotteryIndex-1]) || stopNum > 600){
                        showJiang();
                        submitStatus = true;
                    }else{
                        loadDonghua(stopNum+ timeStep);
                    }
                }
            }
        }, stopNum);
    }

    private void showJiang(){
        // Type 1 is the no-prize result; other types get a coin dialog whose button starts the
        // claim ad.
        if(lotteryInfo.getInt("type")==1){
            //未中奖
            new InfoDialog(mContext)
                    .setContent("本次未中奖，下次继续努力~")
                    .setIsSingle(true).show();
        }else{
            CoinDialog coinDialog = new CoinDialog(mContext);
            coinDialog.setCoin(lotteryInfo.getStr("coin")).setPositive("立即领取").setIsPlay(true)
                    .setOnCallBack(new BaseDialog.OnCallBack() {
                @Override
                public void onPositive() {
                    getRewardData();
                    coinDialog.dismiss();
                }

                @Override
                public void onNegtive() {
                    coinDialog.dismiss();
                }
            }).show();
        }
    }

    private void getAdRewardData(){
        // The loading dialog is closed by onSuccess or onFail from the ad loader.
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        // Cleared for each ad attempt before the reward callback can set it.
        countFlag = false;
        AdUtils.loadReward(mContext, AdUtils.rewardlotteryId, new AdUtils.OnRewardCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
            }

            @Override
            public void onReward(int adType) {
                //视频播放成功
                HttpUtils.obtain().post("lottery/addcount", new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record re) {
                        // Status 1 refreshes the draw count label and shows a congratulation
                        // dialog; other statuses show the server message.
                        if(re.getInt("status").equals(1)){
                            countFlag = true;

                            InfoDialog dialog = new InfoDialog(mContext);
                            if(countFlag){
                                initUserData();
                                dialog.setTitle("温馨提醒").setContent("恭喜您获得1次抽奖机会").setIsSingle(true)
                                        .show();
                            }else{
                                dialog.setContent("今日次数已用完，明天再接再厉~").setIsSingle(true).show();
                            }
                        }else{
                            ToastUtils.showMiddle(re.getStr("msg"),2000);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }

            @Override
            public void onClose() {
                Logger.eTag("adtag","关闭回调");
            }

            @Override
            public void onFail() {
                // A failed ad load only closes the loading dialog and shows a toast; no draw is
                // added.
                loadingDialog.dismiss();
                ToastUtils.showMiddle("视频请求失败",2000);
            }
        },0);
    }

    private void getRewardData(){
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        // Cleared first so a coin value from an earlier claim cannot trigger this claim's close
        // handling.
        rewardCoin = 0;
        AdUtils.loadReward(mContext, AdUtils.rewardlotteryId, new AdUtils.OnRewardCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
            }

            @Override
            public void onReward(int adType) {
                // Claims the stored draw's gift_id and coin; the coin amount credited in the
                // response is kept in rewardCoin.
                HttpUtils.obtain().post("lottery/addjiang", new Record().set("id",
                        lotteryInfo.getStr("gift_id")).set("coin", lotteryInfo.getStr("coin")), new HttpUtils.OnCallBack() {
                   @Override
                   public void onSuccess(Record re) {
                       if(re.getInt("status").equals(1)){
                           Record record = FuncUtils.getRecord(re.getStr("data"));
                           rewardCoin = record.getInt("coin");
                       }else{
                           ToastUtils.showMiddle(re.getStr("msg"),2000);
                       }
                   }

                   @Override
                   public void onError(String errorMsg) {
                   }
               });
            }

            @Override
            public void onClose() {
                // Acts only if the addjiang response has already set rewardCoin above 0 when the
                // ad closes. For type "2" a dialog with no button shows the credited coins, and a
                // UserEvent with status 1 is posted on the RxBus.
                if(rewardCoin>0){
                    if(lotteryInfo.get("type").toString().equals("2")){
                        new CoinDialog(mContext).setCoin(""+rewardCoin).setIsPositive(false).show();
                    }
                    RxBusUtils.get().post(new UserEvent().setStatus(1));
                }
            }

            @Override
            public void onFail() {
                // As in getAdRewardData, a failed ad load closes the loading dialog and shows a
                // toast without claiming.
                loadingDialog.dismiss();
                ToastUtils.showMiddle("视频请求失败",2000);
            }
        },0);
    }
}
