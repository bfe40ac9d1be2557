/*
 * Shows a confirmation dialog after sign-up. Chained setters store the title, text, button labels
 * and layout flags, and init applies them to the bound views. Either button goes to the callback
 * when one is set. Without a callback, the negative button just dismisses. The positive button
 * copies the contact string to the clipboard, shows a toast chosen by type, and one second later
 * opens WeChat, QQ or the dialer.
 */
package com.syretra.yangqijob.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogSignSuccessBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.ToastUtils;

public class SignSuccessDialog extends BaseDialog<DialogSignSuccessBinding> implements View.OnClickListener {

    /**
     * When a string is null or empty, its view keeps the layout's own text, except the title,
     * whose view is hidden instead; strContract is what the positive button copies and dials.
     */
    private String strTitle,strContent,strContract,strPositive,strNegtive;
    /**
     * Picks the action on positive click: 1 and 4 open WeChat, 2 opens the dialer, 5 and 6 open
     * QQ; any other value only copies and dismisses.
     */
    private int type;
    private boolean isSingle=false,isLeft=false;

    public SignSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        if(!TextUtils.isEmpty(strTitle)){
            binding.txtTitle.setText(strTitle);
        }else{
            binding.txtTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(strContent)){
            binding.txtContent.setText(strContent);
        }
        // Moves the content to the top-left only when asked; otherwise the layout's gravity stays.
        if(isLeft){
            binding.txtContent.setGravity(Gravity.TOP|Gravity.LEFT);
        }
        if(!TextUtils.isEmpty(strPositive)){
            binding.btnPositive.setText(strPositive);
        }
        if(!TextUtils.isEmpty(strNegtive)){
            binding.btnNegtive.setText(strNegtive);
        }
        //区分2个按钮还是1个按钮
        if(isSingle){
            binding.btnNegtive.setVisibility(View.GONE);
        }

        // Both listeners are attached even when the negative button is hidden.
        binding.btnNegtive.setOnClickListener(this);
        binding.btnPositive.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_negtive:
                // A set callback takes over completely, so the dialog does not dismiss itself on
                // this path.
                if( onCallback!=null){
                    onCallback.onNegtive();
                }else{
                    dismiss();
                }
                break;
            case R.id.btn_positive:
                if( onCallback!=null){
                    onCallback.onPositive();
                }else{
                    // The copy happens for every type, including unhandled ones, before any app is
                    // opened.
                    ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", strContract);
                    cmb.setPrimaryClip(mClipData);
                    if(type==1){
                        ToastUtils.showMiddle("商家微信号已复制，即将打开微信",2000);
                        // The toast lasts 2000 ms and the launch is posted 1000 ms later, so the
                        // message shows before leaving; dismiss below runs at once, ahead of the
                        // posted task.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FuncUtils.openWeixin();
                            }
                        },1000);
                    }else if(type==2){
                        ToastUtils.showMiddle("商家手机号已复制，即将打开拨号页面",2000);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // Builds a tel: URI from the raw contact, so 12345 becomes
                                // tel:12345; ACTION_DIAL only fills in the dialer and does not
                                // place the call.
                                Uri data = Uri.parse("tel:" + strContract);
                                intent.setData(data);
                                mContext.startActivity(intent);
                            }
                        },1000);
                    }else if(type==4){
                        ToastUtils.showMiddle("商家公众号已复制，即将打开微信",2000);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FuncUtils.openWeixin();
                            }
                        },1000);
                    }else if(type==5){
                        ToastUtils.showMiddle("商家QQ号已复制，即将打开QQ",2000);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FuncUtils.openQQ();
                            }
                        },1000);
                    }else if(type==6){
                        ToastUtils.showMiddle("商家QQ群已复制，即将打开QQ",2000);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FuncUtils.openQQ();
                            }
                        },1000);
                    }
                    dismiss();
                }
                break;
        }
    }

    //设置type
    public SignSuccessDialog setType(int type){
        this.type=type;
        return  this;
    }
    //设置标题
    public SignSuccessDialog setTitle(String title){
        this.strTitle=title;
        return  this;
    }
    //设置内容
    public SignSuccessDialog setContent(String content){
        this.strContent=content;
        return this;
    }
    //设置联系方式
    public SignSuccessDialog setContract(String contract){
        this.strContract=contract;
        return this;
    }
    //设置确定按钮
    public SignSuccessDialog setPositive(String positive){
        this.strPositive=positive;
        return this;
    }
    //设置取消按钮
    public SignSuccessDialog setNegtive(String negtive){
        this.strNegtive=negtive;
        return this;
    }
    //设置是否是1个按钮
    public SignSuccessDialog setIsSingle(boolean flag){
        this.isSingle=flag;
        return this;
    }
    //设置是否靠左
    public SignSuccessDialog setLeft(boolean flag){
        this.isLeft=flag;
        return this;
    }
}
