/*
 * General-purpose message dialog, configured through chained setters before it is shown. init
 * copies each non-empty text onto the layout and keeps the layout's own text wherever a value is
 * unset. Both buttons forward to the onCallback field when one is set, and otherwise just close
 * the dialog.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogInfoBinding;

/*
 * @描述       普通弹窗
 */
public class InfoDialog extends BaseDialog<DialogInfoBinding> {

    private String strTitle;
    private String strContent;
    private String strPositive;
    private String strNegtive;
    private boolean isSingle = false;
    private boolean isLeft = false;

    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {

        if (!TextUtils.isEmpty(strTitle)){
            binding.txtTitle.setText(strTitle);
        }
        else{
            //未设置标题则隐藏
            binding.txtTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strContent)) {
            binding.txtContent.setText(strContent);
        }

        // With setLeft(true), the content text is aligned to the top-left instead of using the
        // layout's default gravity.
        if (isLeft == true) {
            binding.txtContent.setGravity(Gravity.LEFT | Gravity.TOP);
        }

        if (!TextUtils.isEmpty(strPositive)) {
            binding.btnPositive.setText(strPositive);
        }

        if (!TextUtils.isEmpty(strNegtive)) {
            binding.btnNegtive.setText(strNegtive);
        }

        // setIsSingle(true) leaves only the positive button, and its listener below still applies.
        if (isSingle == true){
            binding.btnNegtive.setVisibility(View.GONE);
        }

        // When a callback is set, the dialog does not close itself here; the callback decides
        // whether to call dismiss. The positive button below works the same way.
        binding.btnNegtive.setOnClickListener(v -> {
            if (this.onCallback != null){
                this.onCallback.onNegtive();
            }
            else{
                dismiss();
            }
        });

        binding.btnPositive.setOnClickListener(v -> {
            if (this.onCallback != null){
                this.onCallback.onPositive();
            }
            else{
                dismiss();
            }
        });
    }


    /**
     * Like the other setters, this only stores the value. init is the only reader, so the value
     * must be set before init runs in order to appear.
     */
    public InfoDialog setTitle(String string){
        this.strTitle = string;
        return this;
    }

    public InfoDialog setContent(String string){
        this.strContent = string;
        return this;
    }

    public InfoDialog setPositive(String string){
        this.strPositive = string;
        return this;
    }

    public InfoDialog setNegtive(String string){
        this.strNegtive = string;
        return this;
    }

    public InfoDialog setIsSingle(boolean ck){
        this.isSingle = ck;
        return this;
    }

    public InfoDialog setLeft(boolean ck){
        this.isLeft = ck;
        return this;
    }
}
