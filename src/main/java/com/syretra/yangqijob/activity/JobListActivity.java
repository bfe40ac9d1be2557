/*
 * Shows a paged list of jobs filtered by values passed in the intent extras. init reads the
 * filters, builds the adapter and then loads the first page. A pull to refresh reloads from page
 * 1, and scrolling to the exact bottom asks for the next page. The adapter's footer status acts as
 * the gate between requests: "loading" while a request is in flight, "loadmore" when another page
 * may be fetched, and "nomore" to stop further loading. Tapping a row opens one of two detail
 * pages, chosen by the row's is_pay value.
 */
package com.syretra.yangqijob.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityJobListBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobListActivity extends BaseActivity<ActivityJobListBinding> {
    private BaseListAdapter mDataAdapter;
    /**
     * page is the next page to request, starting at 1; num is the page size sent to the server.
     */
    private int page = 1, num = 10, cid = 0, special_id = 0;
    private String keyword = "";
    private String flag = "";
    private int shop_id = 0;

    @Override
    protected void init() {
        setFullScreen();
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // These extras must be String values holding decimal integers; a missing key falls
            // back to 0, while a non-numeric or null string makes parseInt throw.
            cid = b.containsKey("cid") ? Integer.parseInt(b.getString("cid")) : 0;
            special_id = b.containsKey("special_id") ? Integer.parseInt(b.getString("special_id")) : 0;
            shop_id = b.containsKey("shop_id") ? Integer.parseInt(b.getString("shop_id")) : 0;
            flag = b.containsKey("flag") ? b.getString("flag") : "";
            keyword = b.containsKey("keyword") ? b.getString("keyword") : "";
            if (b.containsKey("title")) binding.navTitle.setText(b.getString("title"));
        }
        initListView();
        initListeners();
        // initListView has to run before loadData, because loadData clears the adapter and reads
        // its footer status.
        loadData("init");
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        //刷新监听
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData("init");
            }
        });
        //滚动事件监听
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is true only when scrolled exactly to the bottom: with 2400 px of content
                // and a 1600 px viewport it fires at scrollY 800. Repeated calls are filtered by
                // the footer check in loadData.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //加载更多
                    loadData("load");
                }
            }
        });
    }

    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<Record>()) {
            @Override
            public int bindView() {
                return R.layout.item_job;
            }

            @Override
            public void bindData(NormalHolder holder, int position, final Record item) {
                // Rows may be null, and a null row is left without bindings.
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_per, "元/" + item.getStr("per"));
                    holder.text(R.id.txt_shop_name, item.getStr("shop_name"));
                    ImageView imgRealType = (ImageView) holder.findView(R.id.img_real_type);
                    if (item.getInt("real_type").equals(1)) {
                        imgRealType.setImageResource(R.drawable.ic_realname);
                    } else {
                        imgRealType.setImageResource(R.drawable.ic_realname2);
                    }
                    LinearLayout tagLine = (LinearLayout) holder.findView(R.id.line_tag);
                    // Chips are cleared because recycled holders still carry the tags of their
                    // previous row.
                    tagLine.removeAllViews();
                    if (!item.getStr("tag").isEmpty()) {
                        String[] arrTag =item.getStr("tag").split(",");
                        tagLine.setVisibility(View.VISIBLE);
                        for (String tag : arrTag) {
                            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                            TextView tagTv = rootView.findViewById(R.id.txt_tag);
                            tagTv.setText(tag);
                            tagLine.addView(rootView);
                        }
                    } else {
                        tagLine.setVisibility(View.GONE);
                    }
                    holder.text(R.id.txt_address, item.getStr("address"));
                    // The address row is hidden for type 1 jobs or when there is no address;
                    // otherwise the distance shows only when it is above zero, as the raw string
                    // plus "km".
                    if (item.getInt("type").equals(1) || item.getStr("address").isEmpty()) {
                        holder.visible(R.id.line_addr, View.GONE);
                    } else {
                        holder.visible(R.id.line_addr, View.VISIBLE);
                        //是否显示距离
                        if(item.getFloat("distance").compareTo(new Float(0f)) > 0) {
                            holder.visible(R.id.txt_distance, View.VISIBLE);
                            holder.text(R.id.txt_distance,item.getStr("distance")+"km");
                        } else {
                            holder.visible(R.id.txt_distance, View.GONE);
                        }
                    }
                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> options = new HashMap<>();
                        options.put("id", item.getInt("id"));
                        // is_pay 1 opens JobPdetailActivity; any other value opens
                        // JobDetailActivity. Both receive the row's id.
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
    }

    private void loadData(final String type) {
        // "init" resets to page 1 and empties the list; any other type goes on only when the
        // footer is "loadmore", so a load already marked "loading" or "nomore" is skipped.
        if (type.equals("init")) {
            page = 1;
            mDataAdapter.clear();
        } else if (!mDataAdapter.getFooterStatus().equals("loadmore")) {
            return;//加载中或已无更多
        }
        Record recordOptions = new Record();
        recordOptions.set("page", page);
        recordOptions.set("num", num);
        recordOptions.set("cid", cid);
        recordOptions.set("flag", flag);
        recordOptions.set("special_id", special_id);
        recordOptions.set("shop_id", shop_id);
        recordOptions.set("keyword", keyword);
        // The city and coordinates come from stored values, with empty strings and 0 used when
        // nothing is stored.
        recordOptions.set("city", MMKVUtils.getString("LOCAL_CITY", ""));
        recordOptions.set("ip_city", MMKVUtils.getString("IP_CITY", ""));
        recordOptions.set("lng", MMKVUtils.getDouble("LOCATION_LNG", 0));
        recordOptions.set("lat", MMKVUtils.getDouble("LOCATION_LAT", 0));
        // Setting "loading" before the request blocks scroll-triggered duplicates until the
        // callback changes the footer.
        mDataAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("job/index", recordOptions, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (type.equals("init")) {
                    // Only an init request started the refresh spinner, so only that request stops
                    // it.
                    binding.refreshLayout.setRefreshing(false);
                }
                if (result.getInt("status") > 0) {
                    //信息列表
                    List<Record> recordList = FuncUtils.getRecordList(result.getStr("data"));
                    // Rows are appended, and the server message becomes the footer text.
                    mDataAdapter.loadMore(recordList);
                    mDataAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    //加载页面增加
                    page++;
                } else {
                    // A non-positive status blocks further paging until the next init.
                    mDataAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // The footer is reset to "loadmore" so that scrolling to the bottom retries the
                // same page.
                mDataAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }
}
