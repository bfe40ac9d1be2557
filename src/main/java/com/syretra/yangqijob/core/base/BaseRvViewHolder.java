/*
 * Wraps one RecyclerView item view and looks up child views by id on every call, with no caching;
 * the text, visible and click helpers return this so several can be chained on one holder.
 */
package com.syretra.yangqijob.core.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRvViewHolder RecyclerView的ViewHolder基类
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    private View item;

    public BaseRvViewHolder(View itemView) {
        super(itemView);
        this.item = itemView;
    }

    /**
     * 获取控件View
     */
    public View findView(int id) {
        return item.findViewById(id);
    }

    /**
     * 设置控件文本
     */
    public BaseRvViewHolder text(int id, String value) {
        View view = item.findViewById(id);
        // A missing id or a view that is not a TextView is skipped silently.
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
        return this;
    }

    public BaseRvViewHolder text(int id, int strRes) {
        View view = item.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(strRes);
        }
        return this;
    }

    public BaseRvViewHolder visible(int id, int v) {
        View view = item.findViewById(id);
        // There is no null check here, so the id must exist in the item view.
        view.setVisibility(v);
        return this;
    }

    public BaseRvViewHolder click(int id, View.OnClickListener l) {
        View view = item.findViewById(id);
        view.setOnClickListener(l);
        return this;
    }
}
