/*
 * Message tab with a header of entries (system notices, online customer service, service account),
 * a notification-permission banner and a list of merchant chat threads. init offsets the header
 * bar below the status bar and wires up the list and click handlers. onStart, becoming visible
 * again and pull-to-refresh each re-run checkPush and loadCounts. loadCounts starts three
 * independent asynchronous loads: the notice endpoint, the chat-list endpoint and the IM
 * conversation with the customer-service account. Each load updates only its own views when its
 * callback arrives. The notice count is kept for getNoticeUnread, and MainActivity.showUnread is
 * called after each notice response.
 */
package com.syretra.yangqijob.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.ChatActivity;
import com.syretra.yangqijob.activity.Kefu2Activity;
import com.syretra.yangqijob.activity.KefuActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.NoticeActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseFragment;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.FragmentMsgBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.NotificationsUtils;
import com.syretra.yangqijob.utils.StatusBarUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息页：系统通知、在线客服、服务号、通知权限提示、商家聊天列表
 */
public class MsgFragment extends BaseFragment<FragmentMsgBinding> {
    /**
     * Created once in initListView. loadChatList calls clear and then loadMore on it for every
     * successful response.
     */
    private BaseListAdapter mDataAdapter;
    //通知未读数
    private long noticeUnread = 0;
    //用户关掉了通知权限提示
    private boolean pushClosed = false;

    public static MsgFragment newInstance() {
        // The Bundle is empty and no argument is read back.
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // 留出顶部状态栏
        ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) binding.lineHeaderBar.getLayoutParams();
        // The header bar's existing layout params are changed in place. getStatusBarHeight returns
        // 0 when the system dimension is missing, which leaves no offset.
        barParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);

        initListView();
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onStart and onHiddenChanged refresh, because a fragment switched with hide/show
        // does not receive onStart when it is shown again.
        checkPush();
        loadCounts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible reloads; hiding makes no network calls.
        if (!hidden) {
            checkPush();
            loadCounts();
        }
    }

    /**
     * 通知未读数（最近一次加载的）
     */
    public long getNoticeUnread() {
        return noticeUnread;
    }

    /**
     * 重新加载通知入口和聊天列表，并刷新底部角标
     */
    public void loadCounts() {
        loadNotice();
        loadChatList();
        loadKefu();
    }

    /**
     * 未读角标：0 时隐藏，超过 99 显示 99+
     */
    public static void showCount(TextView badge, long count) {
        // A count of 0 or less hides the badge, 5 shows "5", and 150 shows "99+".
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener(() -> {
            checkPush();
            loadCounts();
            // The spinner stops at once, before any of the asynchronous loads has answered.
            binding.refreshLayout.setRefreshing(false);
        });
        //系统通知
        binding.lineNotice.setOnClickListener(v -> {
            // The double-click guard keeps a quick second tap from opening the screen twice.
            if (!ClickUtils.isFastDoubleClick(v)) {
                ActivityUtils.startActivity(NoticeActivity.class);
            }
        });
        //在线客服
        binding.lineKefu.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                ActivityUtils.startActivity(KefuActivity.class);
            }
        });
        //服务号
        binding.lineService.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                ActivityUtils.startActivity(Kefu2Activity.class);
            }
        });
        //开启通知
        binding.linePushOpen.setOnClickListener(v -> NotificationsUtils.goSetting(mContext));
        //关闭通知提示
        binding.imgPushClose.setOnClickListener(v -> {
            pushClosed = true;
            binding.linePush.setVisibility(View.GONE);
        });
    }

    /**
     * 未开启通知时显示提示
     */
    private void checkPush() {
        // The banner shows only while it has not been dismissed and notifications are off.
        if (!pushClosed && !NotificationsUtils.isNotifyEnabled(mContext)) {
            binding.linePush.setVisibility(View.VISIBLE);
        } else {
            binding.linePush.setVisibility(View.GONE);
        }
    }

    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setNestedScrollingEnabled(false);
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<Record>()) {
            @Override
            public int bindView() {
                return R.layout.item_msg;
            }

            @Override
            public void bindData(NormalHolder holder, int position, final Record item) {
                if (item != null) {
                    holder.text(R.id.txt_nickname, item.getStr("nickname"));
                    holder.text(R.id.txt_shopname, item.getStr("shop_name"));
                    holder.text(R.id.txt_job_title, item.getStr("job_title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_receive_msg, item.getStr("last_msg"));
                    // A last_time of 0 or less shows no date.
                    holder.text(R.id.txt_date, item.getLong("last_time") > 0 ? TimeUtils.timeFormat(item.getLong("last_time")) : "");
                    //未读数
                    if (item.getInt("unread") > 0) {
                        holder.visible(R.id.txt_unread, View.VISIBLE);
                        // Over 99 shows "99+"; otherwise the field's own string form is shown,
                        // matching what showCount does for the header badges.
                        holder.text(R.id.txt_unread, item.getInt("unread") > 99 ? "99+" : item.getStr("unread"));
                    } else {
                        holder.visible(R.id.txt_unread, View.GONE);
                    }
                    // Glide rejects a destroyed Activity, so the avatar load is skipped when
                    // FuncUtils.isDestroy reports the context gone.
                    if (!FuncUtils.isDestroy(mContext)) {
                        Glide.with(mContext).load(item.getStr("headimgurl")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) holder.findView(R.id.img_avatar));
                    }
                    //打开与商家的聊天
                    holder.click(R.id.item_view, v -> {
                        HashMap<String, Object> options = new HashMap<>();
                        // The chat screen receives only the thread's signup_id.
                        options.put("signup_id", item.getStr("signup_id"));
                        ActivityUtils.startActivity(ChatActivity.class, options);
                    });
                }
            }
        };
        binding.recyclerView.setAdapter(mDataAdapter);
    }

    /**
     * 最新通知和未读数
     */
    private void loadNotice() {
        HttpUtils.obtain().post("notice/noread", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Reset first, so a response whose status is not 1 leaves the count at 0 and the
                // badge hidden.
                noticeUnread = 0;
                if (result.getInt("status") == 1) {
                    // The data field is a string that is parsed into a Record; an empty title
                    // falls back to the no-notice text.
                    Record info = FuncUtils.getRecord(result.getStr("data"));
                    noticeUnread = info.getLong("count");
                    if (!info.getStr("title").isEmpty()) {
                        binding.txtNoticeMsg.setText(info.getStr("title"));
                    } else {
                        binding.txtNoticeMsg.setText("暂无新通知");
                    }
                } else {
                    binding.txtNoticeMsg.setText("暂无新通知");
                }
                showCount(binding.txtNoticeNoread, noticeUnread);
                ((MainActivity) mContext).showUnread();
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 在线客服会话（IM）：未读数和最后一条消息
     */
    private void loadKefu() {
        // The one-to-one conversation ID is built by putting c2c_ in front of the customer-service
        // account.
        V2TIMManager.getConversationManager().getConversation("c2c_" + FuncUtils.KEFU_ACCOUNT, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                V2TIMMessage last = conversation.getLastMessage();
                // Only a text message is shown as the preview. No message or any other element
                // type falls back to the tip string.
                if (last != null && last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    binding.txtReceiveMsg.setText(last.getTextElem().getText());
                } else {
                    binding.txtReceiveMsg.setText(R.string.msg_kefu_tip);
                }
                showCount(binding.txtUnread, conversation.getUnreadCount());
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the preview resets to the tip and the badge is hidden, so no stale
                // count stays on screen.
                binding.txtReceiveMsg.setText(R.string.msg_kefu_tip);
                binding.txtUnread.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 商家聊天列表（未登录时为空）
     */
    private void loadChatList() {
        HttpUtils.obtain().post("tim/msglist", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // The list is cleared before the status check, so a response whose status is not 1
                // leaves it empty.
                mDataAdapter.clear();
                if (result.getInt("status") == 1) {
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    mDataAdapter.loadMore(list);
                }
                // A nonzero getRealLastPosition picks the "loadmore" footer with a no-more text;
                // otherwise the "nomore" footer shows the empty-state text.
                if (mDataAdapter.getRealLastPosition() > 0) {
                    mDataAdapter.setFooterStatus("loadmore", "没有更多了");
                } else {
                    mDataAdapter.setFooterStatus("nomore", "暂无商家消息");
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
