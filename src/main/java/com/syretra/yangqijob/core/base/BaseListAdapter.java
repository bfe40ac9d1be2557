/*
 * Extends the generic adapter so a RecyclerView shows the Record list followed by one extra footer
 * row for load-more feedback. The item count is the data size plus one, and the last position gets
 * the footer view type. onBindData either hands a record to the subclass's bindData or renders the
 * footer from the current status and message. Callers change the footer through setFooterStatus,
 * which rebinds only that last row, and append pages through loadMore; subclasses supply the row
 * layout via bindView and fill rows via bindData.
 */
package com.syretra.yangqijob.core.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;

import java.util.List;

/**
 * BaseListAdapter 基于底部加载更多的ListAdapter
 */
public abstract class BaseListAdapter extends BaseRvAdapter<Record, BaseRvViewHolder> {
    /**
     * View type values compared in getItemViewType and onCreateViewHolder; any type other than
     * normalType inflates the footer.
     */
    private int normalType = 0;         // 第一种ViewType，正常的item
    private int footType = 1;           // 第二种ViewType，底部FootView
    /**
     * Read by onBindData: "loading", "loadmore", "nomore" and "gone" each set the footer views;
     * any other value, including the initial empty string, leaves them as inflated or as last
     * bound.
     */
    private String footerStatus = "";   //footer的状态
    private String footerMsg = "";      //footer的状态对应的消息

    public BaseListAdapter(Context context, List<Record> dataList) {
        super(context, dataList);
        this.mDataList = dataList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // One more than the data size for the footer, so an empty or null list still shows the
        // footer alone.
        return mDataList == null ? 1 : mDataList.size() + 1;
    }

    /**
     * 获取列表数据的数量（即footer所在下标）
     */
    public int getRealLastPosition() {
        // Equals the footer's index, e.g. 5 records put the footer at position 5.
        return mDataList.size();
    }


    /**
     * 获取加载的条目，两种：正常的item、底部加载更多足迹条目
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == getItemCount() - 1) {
            // The last position is always the footer, so data rows run from 0 to size-1.
            return footType;
        } else {
            return normalType;
        }
    }

    @Override
    protected void onBindData(BaseRvViewHolder holder, int position) {
        if (holder instanceof NormalHolder) {
            // Positions below the footer line up one to one with mDataList indexes.
            bindData((NormalHolder) holder, position, mDataList.get(position));
        } else {//底部加载更多注入
            FootHolder footHolder = (FootHolder) holder;
            if (footerStatus.equals("loading")) {//loading
                footHolder.footerImg.setVisibility(View.GONE);
                // A non-empty msg replaces the default text in every status.
                if (!footerMsg.equals("")) {
                    footHolder.footerTxt.setText(footerMsg);
                } else {
                    footHolder.footerTxt.setText("正在加载更多...");
                }
                footHolder.footerTxt.setVisibility(View.VISIBLE);
                // Only the loading status shows the progress spinner.
                footHolder.footerProgressbar.setVisibility(View.VISIBLE);
            } else if (footerStatus.equals("loadmore")) {//loadmore
                footHolder.footerImg.setVisibility(View.GONE);
                if (!footerMsg.equals("")) {
                    footHolder.footerTxt.setText(footerMsg);
                } else {
                    footHolder.footerTxt.setText("没有更多数据了");
                }
                footHolder.footerTxt.setVisibility(View.VISIBLE);
                footHolder.footerProgressbar.setVisibility(View.GONE);
            } else if (footerStatus.equals("nomore")) {//nomore
                // The image shows only for nomore.
                footHolder.footerImg.setVisibility(View.VISIBLE);
                if (!footerMsg.equals("")) {
                    footHolder.footerTxt.setText(footerMsg);
                } else {
                    footHolder.footerTxt.setText("暂无数据");
                }
                footHolder.footerTxt.setVisibility(View.VISIBLE);
                footHolder.footerProgressbar.setVisibility(View.GONE);
            } else if (footerStatus.equals("gone")) {//gone 布局不占空间
                footHolder.footerImg.setVisibility(View.GONE);
                if (!footerMsg.equals("")) {
                    footHolder.footerTxt.setText(footerMsg);
                } else {
                    footHolder.footerTxt.setText("暂无数据");
                }
                footHolder.footerTxt.setVisibility(View.GONE);
                footHolder.footerProgressbar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 创建正常的ViewHolder、底部加载更多的ViewHolder
     */
    @NonNull
    @Override
    public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建布局View
        if (viewType == normalType) {
            // bindView supplies the layout id for data rows; the footer always uses the shared
            // footer layout.
            return new NormalHolder(LayoutInflater.from(mContext).inflate(bindView(), parent, false));
        }
        return new FootHolder(LayoutInflater.from(mContext).inflate(R.layout.view_footer, parent, false));
    }

    /**
     * 重写onAttachedToRecyclerView方法来处理RecyclerView绑定适配器的时候。
     * 主要是来处理布局管理器是GridLayoutManager的时候的特殊处理
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager is read once here, so the lookup is installed only if a
        // GridLayoutManager is already set when the adapter attaches.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //如果是最底下的FootView则占据了布局管理器的所有列，如果布局管理器GridLayoutManager有三列则此处应该返回3，
                    if (position == getItemCount() - 1) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    } else {
                        //如果不是最底下的footer则只占一列
                        return 1;
                    }
                }
            });
        }
    }


    /**
     * 创建正常的ViewHolder
     */
    public class NormalHolder extends BaseRvViewHolder {
        View item;

        public NormalHolder(View itemView) {
            super(itemView);
            item = itemView;
        }
    }

    /**
     * 创建底部加载更多的ViewHolder
     */
    class FootHolder extends BaseRvViewHolder {
        ImageView footerImg;
        TextView footerTxt;
        ProgressBar footerProgressbar;

        public FootHolder(View itemView) {
            super(itemView);
            footerImg = itemView.findViewById(R.id.foot_img);
            footerTxt = itemView.findViewById(R.id.foot_txt);
            footerProgressbar = itemView.findViewById(R.id.foot_proress);
            //更改ProgressBar的颜色成主题色
            ColorStateList colorState = ColorStateList.valueOf(mContext.getResources().getColor(R.color.txt_main));
            // Tinting the indeterminate drawable recolors the spinning animation with the txt_main
            // color.
            footerProgressbar.setIndeterminateTintList(colorState);
            footerProgressbar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
    }


    /**
     * 绑定View、绑定数据
     */
    public abstract int bindView();

    public abstract void bindData(NormalHolder normalHolder, int position, Record item);

    /**
     * 设置footer的状态
     */
    public BaseListAdapter setFooterStatus(String status, String msg) {
        // Status and message persist until the next call; only the footer row is notified, so data
        // rows are not rebound.
        this.footerStatus = status;
        this.footerMsg = msg;
        notifyItemChanged(getItemCount() - 1);
        return this;
    }

    public String getFooterStatus() {
        return footerStatus;
    }


    /**
     * 加载更多，添加数据到集合中
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void loadMore(List<Record> newDatas) {
        if (null != newDatas) {
            // 向原有的集合添加一个子集合
            super.loadMore(newDatas);
            // The caller's list is emptied after its items are added here, so it can be reused for
            // the next page.
            newDatas.clear();
            // The base method already notified the inserted range; this extra full refresh also
            // rebinds the footer and every other row.
            notifyDataSetChanged();//刷新界面
        }
    }
}
