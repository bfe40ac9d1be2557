/*
 * Shows one category of job listings for the home page as an endless list. The flag given through
 * setFlag is sent with every request, together with the stored city names and coordinates. init
 * builds the adapter, then loads page 1. A RecyclerView scroll listener calls loadData("load")
 * whenever the last row is visible. The isLoading and isNoMore fields decide whether such a call
 * sends a request: isLoading lasts from post to callback, and isNoMore is set by a non-positive
 * status and cleared only by an init load.
 */
package com.syretra.yangqijob.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.JobDetailActivity;
import com.syretra.yangqijob.activity.JobPdetailActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseFragment;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.FragmentMainTabBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页一个岗位分类的列表
 */
public class MainTabFragment extends BaseFragment<FragmentMainTabBinding> {
    private BaseListAdapter mDataAdapter;
    /**
     * Category value sent as flag; it must be set through setFlag before init runs to take effect
     * on the first request.
     */
    private String flag = "";
    private int page = 1, num = 10;
    /**
     * True from the moment a request is posted until either callback runs; load-more calls return
     * while it is set.
     */
    private boolean isLoading = false;
    private boolean isNoMore = false;

    /**
     * Returns this so the flag can be set in the same expression that creates the fragment.
     */
    public MainTabFragment setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public void init() {
        initListView();
        loadData("init");
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerView.setLayoutManager(layoutManager);
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<Record>()) {
            @Override
            public int bindView() {
                return R.layout.item_job;
            }

            @Override
            public void bindData(NormalHolder holder, int position, final Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_per, "元/" + item.getStr("per"));
                    holder.text(R.id.txt_shop_name, item.getStr("shop_name"));
                    ImageView imgRealType = (ImageView) holder.findView(R.id.img_real_type);
                    // real_type 1 shows the first real-name icon; every other value, including
                    // missing data, shows the second.
                    if (item.getInt("real_type").equals(1)) {
                        imgRealType.setImageResource(R.drawable.ic_realname);
                    } else {
                        imgRealType.setImageResource(R.drawable.ic_realname2);
                    }
                    LinearLayout tagLine = (LinearLayout) holder.findView(R.id.line_tag);
                    // Holders are recycled, so tag views left by a previous row are removed before
                    // new ones are added.
                    tagLine.removeAllViews();
                    if (!item.getStr("tag").isEmpty()) {
                        tagLine.setVisibility(View.VISIBLE);
                        // One tag view per comma-separated part; a tag string "a,b" adds two
                        // views.
                        for (String tag : item.getStr("tag").split(",")) {
                            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                            TextView tagTv = rootView.findViewById(R.id.txt_tag);
                            tagTv.setText(tag);
                            tagLine.addView(rootView);
                        }
                    } else {
                        tagLine.setVisibility(View.GONE);
                    }
                    holder.text(R.id.txt_address, item.getStr("address"));
                    // The address line is hidden when type is 1 or the address is empty; otherwise
                    // it is shown, and the distance appears only when it parses above 0.
                    if (item.getInt("type").equals(1) || item.getStr("address").isEmpty()) {
                        holder.visible(R.id.line_addr, View.GONE);
                    } else {
                        holder.visible(R.id.line_addr, View.VISIBLE);
                        //是否显示距离
                        if (item.getFloat("distance") > 0f) {
                            holder.visible(R.id.txt_distance, View.VISIBLE);
                            holder.text(R.id.txt_distance, item.getStr("distance") + "km");
                        } else {
                            holder.visible(R.id.txt_distance, View.GONE);
                        }
                    }
                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> options = new HashMap<>();
                        options.put("id", item.getInt("id"));
                        // is_pay 1 opens JobPdetailActivity, any other value opens
                        // JobDetailActivity; both receive the job id under "id".
                        if (item.getInt("is_pay").equals(1)) {
                            ActivityUtils.startActivity(JobPdetailActivity.class, options);
                        } else {
                            ActivityUtils.startActivity(JobDetailActivity.class, options);
                        }
                    });
                }
            }
        };
        binding.recyclerView.setAdapter(mDataAdapter);
        //滑到底部时加载下一页
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Triggers on every scroll event while the last visible position is at or past the
                // adapter's last position; the isLoading and isNoMore checks in loadData drop
                // repeat calls.
                if (layoutManager.findLastVisibleItemPosition() >= mDataAdapter.getItemCount() - 1) {
                    loadData("load");
                }
            }
        });
    }

    private void loadData(final String type) {
        // An init load resets page and isNoMore and clears the list without checking isLoading, so
        // a new first page is always requested.
        if (type.equals("init")) {
            page = 1;
            isNoMore = false;
            mDataAdapter.clear();
        } else if (isLoading || isNoMore) {
            return;
        }
        isLoading = true;
        Record params = new Record();
        params.set("page", page);
        params.set("num", num);
        params.set("flag", flag);
        // City names default to empty strings and coordinates to 0 when nothing has been stored
        // yet.
        params.set("city", MMKVUtils.getString("LOCAL_CITY", ""));
        params.set("ip_city", MMKVUtils.getString("IP_CITY", ""));
        params.set("lng", MMKVUtils.getDouble("LOCATION_LNG", 0));
        params.set("lat", MMKVUtils.getDouble("LOCATION_LAT", 0));
        mDataAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("job/index", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                isLoading = false;
                if (result.getInt("status") > 0) {
                    List<Record> recordList = FuncUtils.getRecordList(result.getStr("data"));
                    mDataAdapter.loadMore(recordList);
                    mDataAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    // jobLoadTip runs only after a successful init load, not after later pages.
                    if (type.equals("init")) FuncUtils.jobLoadTip();
                    page++;
                } else {
                    // A non-positive status stops further load-more calls until the next init load
                    // resets the flag.
                    isNoMore = true;
                    mDataAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Clearing isLoading without advancing page lets the next scroll to the bottom
                // request the same page again.
                isLoading = false;
                mDataAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }
}
