/*
 * Shows a one-to-one chat screen with a customer-service IM account using the TUIKit chat view.
 * init reads the peer id from the intent, then attaches a C2CChatPresenter and a ChatInfo to the
 * bound chat view. It then styles the message and input areas and hooks up the back button. Last,
 * it asks the server to send a welcome message, throttled by a timestamp stored in MMKV.
 */
package com.syretra.yangqijob.activity;

import android.os.Bundle;
import android.view.View;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityKefuBinding;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

/**
 * 客服界面
 */
public class KefuActivity extends BaseActivity<ActivityKefuBinding> {

    private String userId = "";
    private ChatInfo chatInfo;
    private C2CChatPresenter presenter;

    @Override
    protected void init() {
        setFullScreen();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // When extras exist but lack "im_user", Bundle.getString returns null, so the "kefu"
            // fallback applies only when the intent carries no extras at all.
            userId = bundle.getString("im_user");
        }else {
            userId = "kefu";
        }
        initViews();
        initChatView();
        initListeners();
        //最后发送欢迎提示
        sendKefuWelcome();
    }

    private void initViews(){
        //初始化聊天组件
        binding.chatView.initDefault();
        //初始化聊天界面
        chatInfo = new ChatInfo();
        // The presenter gets its listener and is set on the view before the shared ChatInfo, whose
        // id is userId, is handed to both presenter and view.
        presenter = new C2CChatPresenter();
        presenter.initListener();
        binding.chatView.setPresenter(presenter);
        chatInfo.setId(userId);
        presenter.setChatInfo(chatInfo);
        binding.chatView.setChatInfo(chatInfo);
    }

    //初始化聊天页面
    private void initChatView() {
        //隐藏自带的标题，使用activity的标题
        binding.chatView.getTitleBar().setVisibility(View.GONE);
        MessageRecyclerView messageLayout = binding.chatView.getMessageLayout();
        messageLayout.setAvatarRadius(50);
        messageLayout.setBackgroundColor(ResUtils.getColor(R.color.bg_default));
        InputView inputLayout = binding.chatView.getInputLayout();
        // Passing true turns voice input off, so the input bar offers text only.
        inputLayout.disableAudioInput(true); //禁用语音
        inputLayout.setBackgroundColor(ResUtils.getColor(R.color.white));
        //聊天列表点击事件
        binding.chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                binding.chatView.getMessageLayout().showItemPopMenu(position-1,messageInfo, view);
            }
            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
            }
            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) {
            }
            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) {
            }
            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageInfo) {
            }
        });

    }

    private void initListeners(){
        // Back simply finishes the activity; no chat state is saved here.
        binding.navBack.setOnClickListener(v-> finish());
    }

    private void sendKefuWelcome(){
        // With no stored value the default 0 makes the gap huge, so the first visit always
        // requests a welcome.
        long sendTime = MMKVUtils.getLong("KEFU_LAST_SEND",0L);
        long nowTime = TimeUtils.getUnitTime();
        // The threshold is 1800 units of getUnitTime; e.g. a stored 1000 and a current 2801 gives
        // 1801, which is above 1800, so a request is sent.
        if (nowTime - sendTime > 30*60){
            HttpUtils.obtain().post("tim/sendkefuwelcome", new Record().set("im_user",userId),
                    new HttpUtils.OnCallBack() {
                        @Override
                        public void onSuccess(Record result) {
                            // The timestamp is saved only on success, using the time taken before
                            // the request, so a failed call is retried on the next visit.
                            MMKVUtils.put("KEFU_LAST_SEND",nowTime);
                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    });
        }
    }

}
