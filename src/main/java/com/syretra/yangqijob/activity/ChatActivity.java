/*
 * Shows a one-to-one chat with a merchant for one sign-up, identified by the "signup_id" extra and
 * defaulting to "0". init builds the chat view and presenter first, wires the toolbar buttons,
 * then asks the server for the sign-up detail. Only when that reply arrives is the chat bound to
 * the merchant's IM user, the title, status icon and contact button filled in, and mRecord set.
 * mRecord and is_show_back are shared between that reply and the click and back-key handlers, so
 * until it lands those handlers either return early or finish directly. For a sign-up whose
 * send_status is 0 it also schedules a timed series of server-side message sends.
 */
package com.syretra.yangqijob.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.databinding.ActivityChatBinding;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.HashMap;

public class ChatActivity extends BaseActivity<ActivityChatBinding> {

    /**
     * Created in initChatView but given its ChatInfo only after the sign-up detail loads, so
     * bindChatInfo's callback depends on initChatView having run first.
     */
    private C2CChatPresenter presenter;
    /**
     * Sign-up id sent as "id" in every request here; stays "0" when the activity starts without
     * extras or without a "signup_id" key.
     */
    private String signid = "0";
    /**
     * Has no id until the sign-up detail supplies the merchant's im_user; the same instance is
     * handed to both the presenter and the chat view.
     */
    private ChatInfo chatInfo;
    /**
     * Sign-up detail parsed from the server's "data"; null until bindChatInfo succeeds, which is
     * why the contact and job handlers return early.
     */
    private Record mRecord;
    /**
     * A value of 1 makes both the toolbar back button and the hardware back key ask for
     * confirmation before leaving; it is taken from the server's is_show_back and is 0 until then.
     */
    private int is_show_back = 0;

    @Override
    protected void init() {
        setFullScreen();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            signid = extras.containsKey("signup_id") ? extras.getString("signup_id") : "0";
        }

        // initChatView must run before bindChatInfo, because bindChatInfo's response callback uses
        // the chatInfo and presenter that initChatView creates.
        initChatView();
        initListeners();
        bindChatInfo();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> {
            // With confirmation on, the negative button ("我已添加", already added) closes both the
            // dialog and the activity, while the positive one ("去添加", go add) only closes the
            // dialog, so the user stays in the chat.
            if (is_show_back == 1) {
                InfoDialog dialog = new InfoDialog(mContext);
                dialog.setContent("您是否已跟商家取得联系")
                        .setNegtive("我已添加").setPositive("去添加").setOnCallBack(new BaseDialog.OnCallBack() {
                            @Override
                            public void onPositive() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtive() {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
            } else {
                finish();
            }
        });

        binding.navMore.setOnClickListener(v -> {
            // isFastDoubleClick filters rapid repeat taps so TousuSetActivity is not opened twice.
            if (!ClickUtils.isFastDoubleClick(v))
                ActivityUtils.startActivity(TousuSetActivity.class);
        });

        binding.lineContract.setOnClickListener(v -> {
            if (mRecord == null) return;
            // Sends the merchant's IM account (im_user from the sign-up detail), the currently
            // logged-in IM user and this sign-up id to tim/getcontract.
            Record record = new Record();
            record.set("shop_tim", mRecord.getStr("im_user"));
            record.set("user_tim", TUILogin.getLoginUser());
            record.set("id", signid);
            HttpUtils.obtain().post("tim/getcontract", record, new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {
                }

                @Override
                public void onError(String errorMsg) {
                }
            });

        });

        binding.lineJob.setOnClickListener(v -> {
            if (mRecord == null) return;
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", mRecord.getInt("job_id"));
            // When is_pay equals 1, JobPdetailActivity opens; any other value, including 0, opens
            // JobDetailActivity. Both receive job_id as "id".
            if (mRecord.getInt("is_pay").equals(1)) {
                ActivityUtils.startActivity(JobPdetailActivity.class, params);
            } else {
                ActivityUtils.startActivity(JobDetailActivity.class, params);
            }
        });
    }

    private void initChatView() {
        // The built-in title bar is hidden below because the activity shows the names in its own
        // navTitle and navTitle2 views.
        binding.chatView.initDefault();
        chatInfo = new ChatInfo();
        presenter = new C2CChatPresenter();
        // The presenter's listeners are set up before it is attached to the chat view; it still
        // has no ChatInfo until bindChatInfo's reply arrives.
        presenter.initListener();
        binding.chatView.setPresenter(presenter);
        binding.chatView.getTitleBar().setVisibility(View.GONE);
        MessageRecyclerView messageLayout = binding.chatView.getMessageLayout();
        messageLayout.setAvatarRadius(50);
        messageLayout.setBackgroundColor(ResUtils.getColor(R.color.bg_default));

        InputView inputLayout = binding.chatView.getInputLayout();
        // Voice input is turned off, so only the input view's other input modes are offered.
        inputLayout.disableAudioInput(true);
        inputLayout.setBackgroundColor(ResUtils.getColor(R.color.white));

        binding.chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
                binding.chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, view);
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageBean) {
            }
        });
    }

    private void bindChatInfo() {
        // Asks for the sign-up detail with send set to 1. Everything bound below happens only when
        // status is 1 and data parses to a non-null record.
        Record param = new Record();
        param.set("id", signid);
        param.set("send", 1);
        HttpUtils.obtain().post("signup/signdetail", param, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    mRecord = FuncUtils.getRecord(result.getStr("data"));
                    if (mRecord != null) {
                        binding.navTitle.setText(mRecord.getStr("nickname"));
                        binding.navTitle2.setText(mRecord.getStr("shop_name"));

                        binding.imgStatus.setVisibility(View.VISIBLE);

                        // This is the only place chatInfo gets an id, so the conversation is bound
                        // to the merchant's IM user only once this reply arrives.
                        chatInfo.setId(mRecord.getStr("im_user"));
                        presenter.setChatInfo(chatInfo);
                        binding.chatView.setChatInfo(chatInfo);

                        // im_status is compared as the string "true"; any other value shows the
                        // offline icon.
                        if (mRecord.getStr("im_status").equals("true")) {
                            binding.imgStatus.setImageResource(R.drawable.im_online);
                        } else {
                            binding.imgStatus.setImageResource(R.drawable.im_offline);
                        }

                        is_show_back = mRecord.getInt("is_show_back");

                        // sign_type picks the contact button: 1 and 4 use ic_chat_weixin, 2 uses
                        // ic_chat_tel, and 5 and 6 use ic_chat_qq. A value of 3 hides the button,
                        // and any other value leaves its visibility as laid out.
                        if (mRecord.getInt("sign_type").equals(1)) {
                            binding.lineContract.setVisibility(View.VISIBLE);
                            binding.imgContract.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_chat_weixin));
                            binding.txtContract.setText("获取联系方式");
                        } else if (mRecord.getInt("sign_type").equals(2)) {
                            binding.lineContract.setVisibility(View.VISIBLE);
                            binding.imgContract.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_chat_tel));
                            binding.txtContract.setText("获取联系方式");
                        } else if (mRecord.getInt("sign_type").equals(3)) {
                            binding.lineContract.setVisibility(View.GONE);
                        } else if (mRecord.getInt("sign_type").equals(4)) {
                            binding.lineContract.setVisibility(View.VISIBLE);
                            binding.imgContract.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_chat_weixin));
                            binding.txtContract.setText("获取联系方式");
                        } else if (mRecord.getInt("sign_type").equals(5)) {
                            binding.lineContract.setVisibility(View.VISIBLE);
                            binding.imgContract.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_chat_qq));
                            binding.txtContract.setText("获取联系方式");
                        } else if (mRecord.getInt("sign_type").equals(6)) {
                            binding.lineContract.setVisibility(View.VISIBLE);
                            binding.imgContract.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_chat_qq));
                            binding.txtContract.setText("获取联系方式");
                        }

                        // When send_status is 0, one tim/sendtimmsg1 request is posted after 1000
                        // ms. Then six tim/sendtimmsg2 requests with index 1 to 6 follow at 1000 +
                        // 1500 * i ms, so index 1 goes at 2500 ms and index 6 at 10000 ms, 1.5 s
                        // apart and in order.
                        if (mRecord.getInt("send_status").equals(0)) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Record param = new Record();
                                    param.set("id", signid);
                                    HttpUtils.obtain().post("tim/sendtimmsg1", param, new HttpUtils.OnCallBack() {
                                        @Override
                                        public void onSuccess(Record record) {
                                        }

                                        @Override
                                        public void onError(String errorMsg) {
                                        }
                                    });
                                }
                            }, 1000);

                            for (int i = 1; i < 7; i++) {
                                // finalI copies the loop counter because the anonymous Runnable
                                // can only capture an effectively final local.
                                int finalI = i;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Record param = new Record();
                                        param.set("id", signid);
                                        param.set("index", finalI);
                                        HttpUtils.obtain().post("tim/sendtimmsg2", param, new HttpUtils.OnCallBack() {
                                            @Override
                                            public void onSuccess(Record record) {
                                            }

                                            @Override
                                            public void onError(String errorMsg) {
                                            }
                                        });
                                    }
                                }, 1000 + 1500 * i);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
            }
        } else if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the toolbar back button: with is_show_back equal to 1 it shows the
        // same confirmation dialog instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (is_show_back == 1) {
                InfoDialog dialog = new InfoDialog(mContext);
                dialog.setContent("您是否已跟商家取得联系")
                        .setNegtive("我已添加").setPositive("去添加").setOnCallBack(new BaseDialog.OnCallBack() {
                            @Override
                            public void onPositive() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtive() {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity before the dialog is answered.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
