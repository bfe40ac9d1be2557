/*
 * Reward popup that shows an amount and a button pulsing in scale between 1.0 and 0.9 over 1200
 * ms, repeating. Chained setters store the tip, button text, amount, button visibility and
 * callback in fields. Those fields are read only in initView, so values set after it runs do not
 * change the view. If no amount was given, it requests "reward/addmoney0520" with type 1, shows
 * the returned money and posts a UserEvent on RxBus.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogSignBagBinding;
import com.syretra.yangqijob.utils.AnimUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.ToastUtils;

public class SignBagDialog extends BaseDialog<DialogSignBagBinding> {
    /**
     * A null or empty value leaves the layout's own text in place.
     */
    private String strButton, strTip, strMoney;
    private OnCallBack onCallBack;
    /**
     * Defaults to true; false hides the positive button with GONE, so it takes no space.
     */
    private boolean positive = true;

    public SignBagDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        initView();
        initListeners();
    }

    protected void initView() {
        if (!TextUtils.isEmpty(strTip)) {
            binding.txtTip.setText(strTip);
        }
        if (!TextUtils.isEmpty(strButton)) {
            binding.btnPositive.setText(strButton);
        }
        if (!positive) {
            binding.btnPositive.setVisibility(View.GONE);
        }

        //动画
        AnimUtils.createAnimator()
                .play(binding.btnPositive, "ScaleX", new LinearInterpolator(), -1, 1200, 1.0f, 0.9f, 1.0f)
                .with(binding.btnPositive, "ScaleY", new LinearInterpolator(), -1, 1200, 1.0f, 0.9f, 1.0f)
                .playAnimDelay(0);

        // A supplied amount is shown as is and no request is made.
        if (!TextUtils.isEmpty(strMoney)) {
            binding.txtCoin.setText(strMoney);
        } else {
            HttpUtils.obtain().post("reward/addmoney0520", new Record().set("type", 1), new HttpUtils.OnCallBack() {
                @Override
                public void onError(String errorMsg) {}

                @Override
                public void onSuccess(Record data) {
                    // getInt returns an object here, so equals(1) is used for the status test. The
                    // response's "data" field is a string that FuncUtils.getRecord parses into a
                    // Record holding "money".
                    if (data.getInt("status").equals(1)) {
                        Record record = FuncUtils.getRecord(data.getStr("data"));
                        binding.txtCoin.setText(record.getStr("money"));
                        // Subscribers receive a UserEvent with status 1 after the amount has been
                        // set.
                        RxBusUtils.get().post(new UserEvent().setStatus(1));
                    } else {
                        ToastUtils.showMiddle(data.getStr("msg"), 2000);
                    }
                }
            });
        }
    }

    protected void initListeners() {
        binding.imgClose.setOnClickListener(v -> dismiss());
        // The button does not dismiss the dialog; it only calls OnCallBack when one is set.
        binding.btnPositive.setOnClickListener(v -> {
            if (onCallBack != null) {
                onCallBack.onSuccess();
            }
        });
    }


    public SignBagDialog setTip(String str) {
        strTip = str;
        return this;
    }

    public SignBagDialog setMoney(String str) {
        strMoney = str;
        return this;
    }

    /**
     * Sets only the button text; visibility is controlled separately by isPositive.
     */
    public SignBagDialog setPositive(String str) {
        strButton = str;

        return this;
    }

    public SignBagDialog isPositive(boolean bool) {
        positive = bool;
        return this;
    }

    public SignBagDialog setOnCallBack(OnCallBack callBack) {
        onCallBack = callBack;

        return this;
    }

    public interface OnCallBack {
        void onSuccess();
    }
}
