/*
 * Stand-in for TUIKit's TUIChat MessageAdapter: the chat list's rows. Row 0 is a header (as in
 * TUIKit, so a message's adapter position is its index + 1); each message row gets the holder
 * registered for its bean class (TUIChatService), built by reflection from its (View) constructor.
 * Messages are kept once each (by message id), in the order the IM service numbered them.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -99;

    private final List<TUIMessageBean> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int avatarRadius;

    void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        notifyDataSetChanged();
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    void setAvatarRadius(int radius) {
        avatarRadius = radius;
        notifyDataSetChanged();
    }

    /** The message at the adapter position (row 0 is the header), or null. */
    public TUIMessageBean getItem(int position) {
        int index = position - 1;
        return index >= 0 && index < messages.size() ? messages.get(index) : null;
    }

    /** Adds the messages not already shown and keeps the list in sending order. */
    void addMessages(List<TUIMessageBean> beans) {
        Map<String, TUIMessageBean> byId = new LinkedHashMap<>();
        for (TUIMessageBean b : messages) byId.put(b.getId(), b);
        for (TUIMessageBean b : beans) byId.put(b.getId(), b);
        List<TUIMessageBean> all = new ArrayList<>(byId.values());
        all.sort(Comparator.comparingLong(MessageAdapter::order));
        messages.clear();
        messages.addAll(all);
        notifyDataSetChanged();
    }

    private static long order(TUIMessageBean bean) {
        try {
            return Long.parseLong(bean.getId());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TUIChatService.getViewType(getItem(position).getClass());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(8 * parent.getResources().getDisplayMetrics().density)));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        View item = MessageBaseHolder.createItemView(parent.getContext());
        try {
            return TUIChatService.getHolderClass(viewType).getConstructor(View.class).newInstance(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the holder for view type " + viewType, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) return;
        MessageBaseHolder h = (MessageBaseHolder) holder;
        h.setAdapter(this);
        h.setOnItemClickListener(onItemClickListener);
        h.layoutViews(getItem(position), position);
    }
}
