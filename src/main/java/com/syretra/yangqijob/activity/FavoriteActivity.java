/*
 * Lists the user's saved jobs page by page, with each row showing title, price, unit and a row of
 * tag chips built at bind time. The first load and pull-to-refresh reload from page 1, and
 * scrolling to the bottom appends the next page of ten. The adapter's footer status decides
 * whether another request may start. Tapping a row opens one of two job detail screens chosen by
 * the row's is_pay value, passing job_id as id.
 */
package com.syretra.yangqijob.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityFavoriteBinding;
import com.syretra.yangqijob.utils.DensityUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *@describe 职位收藏列表
 */

public class FavoriteActivity extends BaseActivity<ActivityFavoriteBinding> {

    private BaseListAdapter mDataAdapter;
    /**
     * 1-based page counter. It is reset by a refresh and incremented only when a page arrives with
     * a positive status.
     */
    private int page = 1;
    private int num = 10;

    @Override
    protected void init() {
        setFullScreen();
        initListView();
        initListeners();
        loadData("init");
    }

    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_per,"元/"+item.getStr("per"));
                    // The tag field is one comma-separated string, so "a,b,c" becomes three chips
                    // in list order.
                    String[] tagArr = item.getStr("tag").split(",");
                    LinearLayout lineTag = (LinearLayout) holder.findView(R.id.line_tag);
                    // Rows are recycled, so chips from a previously bound item must be removed
                    // before adding this item's, or they would pile up.
                    lineTag.removeAllViews();
                    for (int i = 0; i < tagArr.length; i++) {
                        TextView textView = new TextView(mContext);
                        textView.setText(tagArr[i]);
                        lineTag.addView(textView);
                        // The layout params are read after addView because a freshly created
                        // TextView has none until its LinearLayout parent assigns default ones.
                        // The right margin of 10 dp then spaces the chips apart.
                        LinearLayout.LayoutParams textView_ll = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        textView_ll.setMargins(0, 0, DensityUtils.dp2px(10), 0);
                        textView.setLayoutParams(textView_ll);
                        textView.setBackground(ResUtils.getDrawable(R.drawable.bg_tag));
                        textView.setTextColor(ResUtils.getColor(R.color.txt_main));
                        textView.setTextSize(11);
                        textView.setPadding(DensityUtils.dp2px(8),DensityUtils.dp2px(4),DensityUtils.dp2px(8),DensityUtils.dp2px(4));
                    }
                    // The click lambda captures the item bound in this call, so a recycled row
                    // opens the job it currently shows.
                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", item.getInt("job_id"));
                        // An is_pay of 1 selects JobPdetailActivity, and any other value opens
                        // JobDetailActivity. Both receive the job's id under the key id.
                        if(item.getInt("is_pay").equals(1)) {
                            ActivityUtils.startActivity(JobPdetailActivity.class, map);
                        } else {
                            ActivityUtils.startActivity(JobDetailActivity.class, map);
                        }
                    });
                }
            }

            @Override
            public int bindView() {
                return R.layout.item_favorite;
            }
        };
        binding.recyclerView.setAdapter(mDataAdapter);
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                loadData("init");
            }
        });
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the maximum scroll, which is the
                // child's measured height minus the view's.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {//判断滚动到底部
                    loadData("load");
                }
            }
        });
    }

    private void loadData(final String type) {
        // A refresh always proceeds and starts over. A scroll load only continues when the footer
        // says another page may be fetched.
        if(type.equals("init")) {
            page = 1;
            mDataAdapter.clear();
        } else if (!mDataAdapter.getFooterStatus().equals("loadmore")) {
            return;//加载中或已无更多
        }
        Record params = new Record();
        params.set("page", page);
        params.set("num", num);
        // Switching the footer to loading before the request makes further bottom-scroll calls
        // return early until the response arrives.
        mDataAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("favorite/index", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if(type.equals("init")) binding.refreshLayout.setRefreshing(false);
                if(result.getInt("status")>0){
                    List<Record> datas = FuncUtils.getRecordList(result.getStr("data"));
                    mDataAdapter.loadMore(datas);
                    mDataAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    // A non-positive status ends paging: the footer becomes nomore, and only a
                    // refresh can load again.
                    mDataAdapter.setFooterStatus("nomore", "暂无收藏信息");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // On failure the page counter is left unchanged and the footer goes back to
                // loadmore, so the next scroll to the bottom retries the same page.
                mDataAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }
}
