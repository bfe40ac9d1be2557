/*
 * Lists income and expense records page by page. Pull-to-refresh and the first load restart from
 * page 1 with an empty list. Scrolling to the bottom of the NestedScrollView asks for the next
 * page. Whether a next-page request may start depends only on the adapter's footer status:
 * "loading" while a request is out, "loadmore" when another page may follow, "nomore" when the
 * server reports a non-positive status.
 */
package com.syretra.yangqijob.activity;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityMoneyBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *@describe 收支明细
 */

public class MoneyActivity extends BaseActivity<ActivityMoneyBinding> {

    /**
     * Page number for the next request; an init load sets it to 1, and it grows by one per
     * successful response.
     */
    private int page = 1;
    private int num = 16;
    private BaseListAdapter mDataAdapter;

    @Override
    protected void init() {
        setFullScreen();
        initListView();
        initListeners();
        loadData("init");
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
                // The bottom is reached when scrollY equals child height minus viewport height,
                // e.g. 3000 px of content in a 1800 px view fires at 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {//判断滚动到底部
                    loadData("load");
                }
            }
        });
    }

    private void initListView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("type_name"));
                    holder.text(R.id.txt_date, item.getStr("addtime"));
                    holder.text(R.id.txt_money, item.getStr("money"));
                }
            }

            @Override
            public int bindView() {
                return R.layout.item_money;
            }
        };
        binding.recyclerView.setAdapter(mDataAdapter);
    }

    private void loadData(final String type) {
        // Init ignores the footer, so a refresh sends a request even while a load-more is in
        // flight; load-more returns unless the footer says "loadmore".
        if(type.equals("init")) {
            page = 1;
            mDataAdapter.clear();
        } else if (!mDataAdapter.getFooterStatus().equals("loadmore")) {
            return;//加载中或已无更多
        }
        Record params = new Record();
        params.set("page", page);
        params.set("num", num);
        // Setting "loading" before the post keeps repeated bottom-scroll events from sending
        // duplicate requests.
        mDataAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("wallet/moneylist", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if(type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // Success appends rows and advances page; a non-positive status switches the
                // footer to "nomore", so load-more calls stop until a refresh.
                if(result.getInt("status")>0){
                    List<Record> datas = FuncUtils.getRecordList(result.getStr("data"));
                    mDataAdapter.loadMore(datas);
                    mDataAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    mDataAdapter.setFooterStatus("nomore", "暂无收支记录");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // On a network error the footer returns to "loadmore" and page is unchanged, so
                // the next scroll to the bottom retries the same page.
                mDataAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }


}
