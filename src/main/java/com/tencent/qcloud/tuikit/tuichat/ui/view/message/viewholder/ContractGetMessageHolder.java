/*
 * Binds a row that reveals a contact value sent by the other side, with a title chosen by the
 * message's sign type and a copy button. Each bind rebuilds the row's right-hand group from a
 * layout, then fills the title and body from a ContractGetMessageBean. Tapping copy puts the value
 * on the clipboard and shows toasts. For some sign types it also posts a delayed launch of another
 * app or the dialer to the main-thread handler, using the application context taken from TUILogin.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractGetMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * 获取联系方式消息
 */
public class ContractGetMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContractGetMessageHolder";
    /**
     * The handler is bound to the main looper, so the delayed launches posted from the click
     * listener run on the UI thread.
     */
    public Handler mHandler=new Handler(Looper.getMainLooper());

    public ContractGetMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Returns 0 instead of a layout id, because layoutVariableViews inflates the row's content
        // into rightGroupLayout by hand.
        return 0;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        final Context mContext = TUILogin.getAppContext();

        // The cast requires rightGroupLayout's layout params to be RelativeLayout params. Widening
        // it to MATCH_PARENT makes the tip span the row width instead of wrapping its content.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)rightGroupLayout.getLayoutParams();
        layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
        rightGroupLayout.setLayoutParams(layoutParams);
        rightGroupLayout.setBackgroundResource(R.drawable.chat_tip_bg);
        // Holders are recycled, so old children are cleared first. Without this, each bind would
        // add another copy of the layout, and findViewById could return views left from an earlier
        // bind.
        rightGroupLayout.removeAllViews();
        View.inflate(itemView.getContext(), R.layout.message_adapter_content_contract_get, rightGroupLayout);

        TextView mTitle = itemView.findViewById(R.id.msg_title_tv);
        TextView mContent = itemView.findViewById(R.id.msg_body_tv);

        // These defaults hold when msg is not a ContractGetMessageBean: an empty body and sign
        // type 0, which matches no title branch and no launch branch.
        String content = "";
        Integer signType = 0;
        if (msg instanceof ContractGetMessageBean) {
            final ContractGetMessageBean contractGetMessageBean = (ContractGetMessageBean) msg;
            contractGetMessageBean.getText();
            signType = contractGetMessageBean.getSignType();
            content = contractGetMessageBean.getContract();
        }

        mContent.setText(content);

        // getSignType returns a boxed Integer that may be null, hence the check. equals(1)
        // compares against an autoboxed 1, so values 1 and 3 give the same title, and any value
        // outside 1 to 6 keeps the layout's own title text.
        if(signType!=null) {
            if (signType.equals(1)) {
                mTitle.setText("对方的微信：");
            } else if (signType.equals(2)) {
                mTitle.setText("对方的手机：");
            } else if (signType.equals(3)) {
                mTitle.setText("对方的微信：");
            } else if (signType.equals(4)) {
                mTitle.setText("微信公众号：");
            } else if (signType.equals(5)) {
                mTitle.setText("对方的QQ：");
            } else if (signType.equals(6)) {
                mTitle.setText("对方的QQ群：");
            }
        }

        TextView mCopyContract = itemView.findViewById(R.id.msg_body_contract_copy);
        // Final copies let the anonymous listener capture these values, since content and signType
        // are reassigned above.
        final String finalContent = content;
        final Integer finalSignType = signType;
        mCopyContract.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) TUIChatService.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", finalContent));

                ToastUtil.toastShortMessage("复制成功");
                // Only types 1, 2, 4, 5 and 6 schedule a launch; type 3 copies and toasts but
                // opens nothing.
                if(finalSignType!=null) {
                    if (finalSignType.equals(1)) {
                        ToastUtil.toastShortMessage("商家微信号已复制，即将打开微信");
                        // The runnable runs 2000 ms after the tap on the main looper. The launch
                        // intent is looked up at that moment, not at tap time.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                // 未安装对应应用时没有启动 Intent
                                if (intent != null) {
                                    mContext.startActivity(intent);
                                }
                            }
                        },2000);
                    } else if (finalSignType.equals(2)) {
                        ToastUtil.toastShortMessage("商家手机号已复制，即将打开拨号页面");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // For sign type 2 the copied value becomes the dial number:
                                // content 12345 gives tel:12345. ACTION_DIAL opens the dialer
                                // prefilled with that number without placing a call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + finalContent));
                                // The flag is needed because mContext is the application context,
                                // and starting an activity from a non-activity context requires
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        },2000);
                    } else if (finalSignType.equals(4)) {
                        ToastUtil.toastShortMessage("商家公众号已复制，即将打开微信");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                if (intent != null) {
                                    mContext.startActivity(intent);
                                }
                            }
                        },2000);
                    } else if (finalSignType.equals(5)) {
                        ToastUtil.toastShortMessage("商家QQ号已复制，即将打开QQ");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Types 5 and 6 look up the same package. A null intent means no
                                // launchable app with that package is installed, and then nothing
                                // happens.
                                Intent intent=mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                                if (intent != null) {
                                    mContext.startActivity(intent);
                                }
                            }
                        },2000);
                    } else if (finalSignType.equals(6)) {
                        ToastUtil.toastShortMessage("商家QQ群号已复制，即将打开QQ");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                                if (intent != null) {
                                    mContext.startActivity(intent);
                                }
                            }
                        },2000);
                    }
                }
            }
        });
    }
}
