/*
 * Bottom-sheet dialog that fetches the job detail for the stored job id when it initializes, then
 * reveals up to two limit rows and a sign tip from the response. Init sets the window to full
 * width at the bottom with an animation and makes it cancelable by the back key and by an outside
 * touch. It then starts the request and wires the confirm button. The button calls the callback's
 * positive action when a login token exists, and otherwise opens the login page. setJobId must run
 * before init, or the request goes out with id 0.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.DialogSignTipBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.TokenUtils;

public class SignTipDialog extends BaseDialog<DialogSignTipBinding> {
    private static final String TAG = "SignTipDialog";
    /**
     * Hides the inherited context field; filled from getContext in init and used for the login
     * jump.
     */
    private Context mContext;
    private int jobId=0;

    public SignTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mContext=getContext();
        setGravity();
        setKeyCancel(true);
        setCancelable(true);
        setOutsideCancel(true);
        setCanceledOnTouchOutside(true);

        initData();
        initLinteners();
    }

    /**
     * 设置对话框弹出的位置以及动画
     * width=-1 表示 dialog的宽度为 match_parent
     * height=-2 表示 dialog的高度为 wrap_content
     */
    public SignTipDialog setGravity(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        window.setWindowAnimations(R.style.bottom_animation);//添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        // Writing the attributes back is needed, since changing lp alone does not update the
        // window.
        window.setAttributes(lp);
        return  this;
    }

    private void initData(){
        HttpUtils.obtain().post("job/detail", new Record().set("id",this.jobId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only a positive status counts as success; otherwise no row is made visible.
                if(result.getInt("status")>0){
                    Record record= FuncUtils.getRecord(result.getStr("data"));
                    Log.e("job",record.getStr("sign_tip_limit1"));
                    // 限制项格式为 "名称|值"
                    if(!record.getStr("sign_tip_limit1").isEmpty()){
                        // split takes a regex, so the pipe is escaped; "A|B" gives two parts and
                        // shows the row, while "A|B|C" or "A|" gives another count and leaves the
                        // row untouched.
                        String[] ss=record.getStr("sign_tip_limit1").split("\\|");
                        Log.e("job",ss.length+"长度");
                        if(ss.length==2){
                            binding.lineLimit1.setVisibility(View.VISIBLE);
                            binding.txtLimit1Name.setText(ss[0]);
                            binding.txtLimit1Value.setText(ss[1]);
                        }
                    }
                    if(!record.getStr("sign_tip_limit2").isEmpty()){
                        String[] ss=record.getStr("sign_tip_limit2").split("\\|");
                        if(ss.length==2){
                            binding.lineLimit2.setVisibility(View.VISIBLE);
                            binding.txtLimit2Name.setText(ss[0]);
                            binding.txtLimit2Value.setText(ss[1]);
                        }
                    }
                    if(!record.getStr("sign_tip").isEmpty()){
                        binding.lineSignTip.setVisibility(View.VISIBLE);
                        binding.txtSignTip.setText(record.getStr("sign_tip"));
                    }
                }
            }
            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void initLinteners(){
        binding.btnSignConfirm.setOnClickListener(view->{
            if(TokenUtils.hasToken()){           //有登录
                onCallback.onPositive();
            }else{
                //跳转到登录页
                FuncUtils.goLogin(mContext);
            }

        });
    }

    public SignTipDialog setJobId(int jobId){
        this.jobId=jobId;
        return  this;
    }
}
