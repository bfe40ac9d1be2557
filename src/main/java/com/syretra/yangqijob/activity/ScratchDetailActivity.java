/*
 * Shows one scratch-card reward: it loads the card's coin amount and picture by the "id" extra,
 * then chains two ScratchViews so the second becomes erasable only after the first is fully
 * scratched. Finishing the second opens a coin dialog whose confirm button starts a rewarded ad.
 * The ad's reward callback asks the server to credit the coins, and the close callback acts only
 * if that request has already stored a positive rewardCoin. It then broadcasts a ScratchEvent and
 * a UserEvent and offers a dialog that finishes the screen. The fields id, coin and rewardCoin are
 * shared across these asynchronous callbacks.
 */
package com.syretra.yangqijob.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.ScratchEvent;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.ActivityScratchDetailBinding;
import com.syretra.yangqijob.dialog.CoinDialog;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.LoadingDialog;
import com.syretra.yangqijob.extend.ads.AdUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.view.ScratchView;

public class ScratchDetailActivity extends BaseActivity<ActivityScratchDetailBinding> {
    /**
     * Card id from the launching intent; sent to the info request and echoed in the ScratchEvent
     * after a successful claim.
     */
    private int id=0;
    /**
     * Coin amount advertised by the info response; stays 0 until that request succeeds, and is
     * both shown in the first coin dialog and sent to the credit request.
     */
    private int coin=0;
    /**
     * Amount the server actually credited; 0 means nothing has been claimed yet, which drives both
     * the ad close handler and the back-press confirmation.
     */
    private int rewardCoin=0;

    @Override
    protected void init() {
        setFullScreen();
        id=getIntent().getExtras().getInt("id");
        initViews();
        initListeners();
    }

    private void initViews(){
        initData();
        initGuaguaka();
    }

    private void initListeners(){
        binding.navBack.setOnClickListener(v-> finish());

    }

    private void initData(){
        // The response body nests its payload as a string under "data", parsed again into a
        // Record.
        HttpUtils.obtain().post("guaguaka/info", new Record().set("id",id), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only status 1 fills coin and the picture; any other status, like onError, leaves
                // the screen with coin 0 and no message.
                if (result.getInt("status")==1){
                    Record data=FuncUtils.getRecord(result.getStr("data"));
                    coin=data.getInt("coin");
                    binding.txtGuaCoin.setText("获得"+coin+"金币");
                    // The response can arrive after the activity is destroyed, and Glide refuses
                    // loads for a destroyed activity, so the image load is skipped then.
                    if (!FuncUtils.isDestroy(mContext)) Glide.with(mContext).load(data.getStr("picurl")).into(binding.imgGua);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Sets up a two-stage scratch: the first view is erasable from the start, while the second is
     * locked (see the end of this method) until the first reports completion.
     */
    private void initGuaguaka(){
        binding.guaguakaView.setWatermark(R.drawable.gua_bg3);
        binding.guaguakaView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onCompleted(View view) {
                ToastUtils.showMiddle("再完成第二幅获得奖励",2000);
                // Clears the remaining scratch layer of the first card so it no longer blocks its
                // content.
                binding.guaguakaView.clear();
                binding.guaguakaView2.setIsErase(true);
                // The second card's listener is attached only here, so its completion can only be
                // reported after the first card is done.
                binding.guaguakaView2.setEraseStatusListener(new ScratchView.EraseStatusListener() {
                    @Override
                    public void onProgress(int percent) {

                    }

                    @Override
                    public void onCompleted(View view) {
                        binding.guaguakaView2.clear();
                        CoinDialog coinDialog=new CoinDialog(mContext);
                        // The dialog shows the advertised coin from the info call, not a credited
                        // amount; nothing is credited until the ad grants its reward.
                        coinDialog.setCoin(""+coin)
                                .setPositive("立即领取").setIsPlay(true).setOnCallBack(new BaseDialog.OnCallBack() {
                                    @Override
                                    public void onPositive() {
                                        // Starts the ad flow before closing the dialog; getReward
                                        // opens its own loading dialog.
                                        getReward();
                                        coinDialog.dismiss();
                                    }

                                    @Override
                                    public void onNegtive() {
                                        coinDialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        });
        binding.guaguakaView2.setWatermark(R.drawable.gua_bg5);
        // Locks the second card until the first card's completion handler unlocks it.
        binding.guaguakaView2.setIsErase(false);
    }

    private void getReward(){
        LoadingDialog loadingDialog=new LoadingDialog(mContext);
        loadingDialog.show();

        // Reset so a value from an earlier attempt cannot make onClose or onBackPressed treat this
        // attempt as already claimed.
        rewardCoin=0;
        AdUtils.loadReward(mContext, AdUtils.rewardGuaId, new AdUtils.OnRewardCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
            }

            @Override
            public void onFail() {
                loadingDialog.dismiss();
                ToastUtils.showMiddle("视频请求失败",2000);
            }

            @Override
            public void onReward(int type) {
                // The credit request runs asynchronously; rewardCoin is set only when it succeeds
                // with status 1, possibly after the ad has already closed.
                HttpUtils.obtain().post("reward/addcoin",
                        new Record().set("type", 24).set("coin",coin), new HttpUtils.OnCallBack() {
                            @Override
                            public void onSuccess(Record result) {
                                if (result.getInt("status").equals(1)) {
                                    Record data=FuncUtils.getRecord(result.getStr("data"));
                                    // Only stored here; the result dialog and events wait for
                                    // onClose.
                                    rewardCoin=data.getInt("coin");
                                } else {
                                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.showMiddle("网络错误", 2000);
                            }
                        });
            }
            @Override
            public void onClose() {
                // Example: if the credit response carried coin 50, rewardCoin is 50 and the events
                // and dialog follow; if the request failed or had not returned yet, rewardCoin is
                // still 0 and the screen stays open with no dialog.
                if (rewardCoin>0){
                    //刷新用户信息
                    ScratchEvent scratchEvent=new ScratchEvent();
                    // ScratchListActivity reloads its list on any ScratchEvent without reading
                    // status or id.
                    scratchEvent.setStatus(2);
                    scratchEvent.setId(id);
                    RxBusUtils.get().post(scratchEvent);

                    RxBusUtils.get().post(new UserEvent().setStatus(1));

                    CoinDialog coinDialog=new CoinDialog(mContext);
                    coinDialog.setCoin(""+rewardCoin).setIsPositive(true).setPositive("我知道了")
                            .setOnCallBack(new BaseDialog.OnCallBack() {
                                @Override
                                public void onPositive() {
                                    coinDialog.dismiss();
                                    // Both buttons finish the screen, so a claimed card cannot be
                                    // claimed twice from here.
                                    finish();
                                }

                                @Override
                                public void onNegtive() {
                                    coinDialog.dismiss();
                                    finish();
                                }
                            }).show();
                }
            }
        },0);
    }

    @Override
    public void onBackPressed() {
        // While nothing is credited, back asks for confirmation: the positive button only
        // dismisses and keeps the user here, the negative one really leaves.
        if (rewardCoin==0){
            InfoDialog errorDialog=new InfoDialog(mContext);
            errorDialog.setContent("您还有未领取的奖励")
                    .setPositive("现在开始").setOnCallBack(new BaseDialog.OnCallBack() {
                        @Override
                        public void onPositive() {
                            errorDialog.dismiss();
                        }

                        @Override
                        public void onNegtive() {
                            // Qualified super call reaches the activity's own superclass from
                            // inside the anonymous callback, bypassing this override and so
                            // avoiding reopening the dialog.
                            ScratchDetailActivity.super.onBackPressed();
                        }
                    }).show();
        }else {
            super.onBackPressed();
        }
    }
}
