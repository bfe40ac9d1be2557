/*
 * Shows a coin reward popup whose text, positive button, play icon and native ad are set through
 * chained setters before show(). init() starts looping animations. show() applies the stored
 * settings and hides the close button behind a four-second countdown. It wires both buttons so
 * that a registered onCallback takes over. Without one, close dismisses and positive loads a
 * rewarded video behind a loading dialog. dismiss() stops the countdown.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogCoinBinding;
import com.syretra.yangqijob.extend.ads.AdUtils;
import com.syretra.yangqijob.utils.AnimUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.display.DensityUtils;

/*
 * @描述       金币弹窗
 */
public class CoinDialog extends BaseDialog<DialogCoinBinding> {

    private String strCoin;
    private String strPositive;
    private String strTip;
    /**
     * Defaults to true, so show() loads a native ad unless setIsNative(false) was called first.
     */
    private boolean isNative = true;
    private boolean isPositive = true;
    private boolean isPlay = false;
    /**
     * Created on each show() and cancelled in dismiss().
     */
    private CountDownTimer timer;
    private int rewardCoin = 0;

    public CoinDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {


        // Spins the image a full 360 degrees over 5000 ms.
        AnimUtils.createAnimator()
                .play(binding.imgRotate,"Rotation",null,-1,5000,0, 360)
                .playAnim();

        // ScaleX and ScaleY are joined with with(), so the button shrinks evenly to 90% and back
        // within each second.
        AnimUtils.createAnimator()
                .play(binding.btnPositive,"ScaleX",new LinearInterpolator(),-1,1000,1f, 0.9f,1f)
                .with(binding.btnPositive,"ScaleY",new LinearInterpolator(),-1,1000,1f, 0.9f,1f)
                .playAnim();

    }

    @Override
    public void show() {
        super.show();
        // Close stays hidden until the countdown's onFinish reveals it.
        binding.btnClose.setVisibility(View.GONE);
        // Null or empty values leave the layout's default text in place.
        if (!TextUtils.isEmpty(strCoin)){
            binding.txtCoin.setText(strCoin);
        }
        if (!TextUtils.isEmpty(strPositive)){
            binding.txtPositive.setText(strPositive);
        }
        // There is no else branch, so a hidden button is never made visible again here.
        if (isPositive == false){
            binding.btnPositive.setVisibility(View.GONE);
        }

        if (isPlay == true) {
            binding.imgPlay.setVisibility(View.VISIBLE);
        }

        binding.btnClose.setOnClickListener(v->{
            // Taps that isFastDoubleClick flags as rapid repeats are ignored.
            if (!ClickUtils.isFastDoubleClick(v)){
                if (onCallback != null){
                    onCallback.onNegtive();
                }
                else{
                    dismiss();
                }
            }
        });

        binding.btnPositive.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)){
                if (onCallback != null){
                    onCallback.onPositive();
                }
                else{
                    // Covers the wait for the rewarded video.
                    LoadingDialog dialog = new LoadingDialog(mContext);
                    dialog.show();
                    rewardCoin = 0;
                    AdUtils.loadReward(mContext, AdUtils.rewardSignId, new AdUtils.OnRewardCallBack() {
                        @Override
                        public void onSuccess() {
                            // The loading dialog is closed only on success or failure; onReward
                            // and onClose just log.
                            dialog.dismiss();
                        }

                        @Override
                        public void onReward(int reward_coin) {
                            Logger.eTag("adtag", "奖励回调");
                        }

                        @Override
                        public void onClose() {
                            Logger.eTag("adtag", "关闭回调");
                        }
                        @Override
                        public void onFail() {
                            dialog.dismiss();
                            ToastUtils.showMiddle("视频请求失败", 2000);
                        }
                    },0);
                }
            }
        });

        // Uses 4000 ms with 1000 ms ticks. With integer division, a tick at 3999 ms left shows
        // "3s".
        timer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.closeTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                binding.closeTime.setVisibility(View.GONE);
                binding.btnClose.setVisibility(View.VISIBLE);
            }
        }.start();

        //加载广告
        if (isNative == true) {
            getNativeAd();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is stopped so its onFinish cannot touch the dialog's views after it closes.
        timer.cancel();
    }

    /**
     * Each setter stores its value and returns this for chaining. The values take effect only at
     * the next show().
     */
    public CoinDialog setCoin(String string){
        this.strCoin = string;
        return this;
    }

    public CoinDialog setPositive(String string){
        this.strPositive = string;
        return this;
    }

    public CoinDialog setIsPositive(boolean ck){
        this.isPositive = ck;
        return this;
    }

    public CoinDialog setIsPlay(boolean ck){
        this.isPlay = ck;
        return this;
    }

    public CoinDialog setIsNative(boolean ck){
        this.isNative = ck;
        return this;
    }

    private void getNativeAd(){
        int width = DensityUtils.getScreenWidth();
        // Converts the screen width from px to dp and leaves a 60 dp margin. For example, 1080 px
        // at density 3 is 360 dp, which gives 300 dp.
        int expressWidth = DensityUtils.px2dip(mContext, width) - 60;
        AdUtils.loadNative(mContext, AdUtils.nativeCoinId,binding.expressContainer,expressWidth,0, new AdUtils.OnCallBack() {
            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess() {

            }
        },0);

    }
}
