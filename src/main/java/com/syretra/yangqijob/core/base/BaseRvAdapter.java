/*
 * Generic RecyclerView adapter that keeps a list of items and leaves row binding to subclasses
 * through onBindData. onBindViewHolder wires the click listener before delegating. The add, load,
 * remove and clear methods change the list and then send the matching change notification.
 */
package com.syretra.yangqijob.core.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseRvAdapter RecyclerView的Adapter基类
 */
public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Replaced by the constructor argument, which is stored as given; getItemCount and clear treat
     * null as empty.
     */
    protected List<T> mDataList = new ArrayList<>();    //数据集合
    protected Context mContext;
    //监听器
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public BaseRvAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        //绑定监听器
        if (null != onItemClickListener) {
            // The position is read at click time, so a row moved by later inserts reports its
            // current index; the listener is attached only to rows bound after it was set.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        }
        onBindData(holder, position);
    }

    protected abstract void onBindData(VH holder, int position);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();//数据的数量
    }

    /**
     * 获得Data
     */
    public T getData(int position) {
        return mDataList.get(position);
    }

    /**
     * 添加数据到集合中
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addData(T data) {
        mDataList.add(data);
        notifyDataSetChanged();//刷新界面
    }

    /**
     * 将数据添加到指定的位置
     */
    public void addDataToPostion(T data, int position) {
        // Only the new index is notified, so position must be between 0 and the current size.
        mDataList.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * 加载更多，添加数据到集合中
     */
    @SuppressLint("NotifyDataSetChanged")
    public void loadMore(List<T> newDatas) {
        // 向原有的集合添加一个子集合
        int pos = mDataList.size();
        mDataList.addAll(newDatas);
        // pos is the size before appending, e.g. 10 items plus 5 new gives
        // notifyItemRangeInserted(10, 5); an empty list gets a full refresh instead.
        if (pos == 0) {
            notifyDataSetChanged();//刷新界面
        } else {
            notifyItemRangeInserted(pos, newDatas.size());
        }
    }

    /**
     * 从集合中移除数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeDataFromPosition(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 仅移除数据，不更新界面
     */
    public void onlyRemoveItem(int position) {
        // No notification is sent, so the caller must notify the adapter before the RecyclerView
        // lays out again.
        mDataList.remove(position);
    }

    /**
     * 获得数据集合
     */
    public List<T> getDataList() {
        // Returns the live list; changing it directly needs a manual notify.
        return mDataList;
    }

    /**
     * 清除列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * 添加点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 添加长按事件
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }
}
