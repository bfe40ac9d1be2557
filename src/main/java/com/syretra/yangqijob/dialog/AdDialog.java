/*
 * Shows a floating ad image with a close button, loading the image from a URL or path set
 * beforehand and passing taps on the image to a caller callback. The setters return the dialog so
 * they can be chained before it is shown.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogAdBinding;
import com.syretra.yangqijob.utils.FuncUtils;

/*
 * @描述       悬浮广告
 */
public class AdDialog extends BaseDialog<DialogAdBinding> {

    private String strImage;
    private OnCallBack onCallBack;
    public AdDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        initView();

        initListeners();
    }

    protected void initView() {

        // This runs once, during init, so setImage must be called before then. An empty image
        // leaves imgBg as the layout defines it. The destroyed-context check is needed because
        // Glide.with refuses a destroyed activity.
        if (!TextUtils.isEmpty(strImage) && !FuncUtils.isDestroy(mContext)) {
            Glide.with(mContext).load(strImage).into(binding.imgBg);
        }
    }

    protected void initListeners() {
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.imgBg.setOnClickListener(v -> {
            if (onCallBack != null){
                onCallBack.onSuccess();
            }
        });
    }

    public AdDialog setImage(String image){
        this.strImage = image;
        return this;
    }

    public AdDialog setOnCallBack(OnCallBack onCallBack){
        this.onCallBack = onCallBack;
        return this;
    }

    public interface OnCallBack {
        void onSuccess();
    }
}
