/*
 * Shows a graphical captcha whose picture is chosen at random from four drawables. It reports
 * success to the caller and swaps in a new picture after each failure. The caller should set the
 * callback with setOnCheckCallBack before the user can pass, because onAccess calls it directly.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;

import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogCheckBinding;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.view.captcha.Captcha;

import java.util.Random;

/*
 * @描述       图形验证码
 */
public class CheckDialog extends BaseDialog<DialogCheckBinding> {

    public CheckDialog(Context context) {
        super(context);
    }

    public OnCheckCallback onCheckCallback;

    @Override
    protected void init() {
        try {
            // nextInt(4) yields 0 to 3, so after adding 1 the drawable name is imgcode1 through
            // imgcode4. A lookup or decode error is swallowed and leaves the captcha's previous
            // bitmap in place.
            int random = new Random().nextInt(4);
            random += 1;
            int imageid = mContext.getResources().getIdentifier("imgcode"+random, "drawable", mContext.getPackageName());
            binding.captCha.setBitmap(imageid);
        }
        catch (Exception exception) {

        }

        binding.captCha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                ToastUtils.showMiddle("验证成功", 2000);
                onCheckCallback.onPositive();
                dismiss();
                return "验证通过";
            }

            @Override
            public String onFailed(int count) {
                ToastUtils.showMiddle("验证失败", 2000);
                // Resets the slider before loading a fresh random picture for the retry. Each draw
                // is independent, so the same picture can come up again.
                binding.captCha.reset(false);
                try {
                    int random = new Random().nextInt(4);
                    random += 1;
                    int imageid = mContext.getResources().getIdentifier("imgcode"+random, "drawable", mContext.getPackageName());
                    binding.captCha.setBitmap(imageid);
                }
                catch (Exception exception) {

                }
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                // Unlike onFailed, no new picture is loaded here and the dialog stays open.
                ToastUtils.showMiddle("验证超过次数，暂无法操作", 2000);
                return "验证失败";
            }
        });

    }

    @Override
    public void show() {
        super.show();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public CheckDialog setOnCheckCallBack(OnCheckCallback callback){
        this.onCheckCallback = callback;
        return this;
    }

    public interface OnCheckCallback {
        void onPositive();
    }
}
