/*
 * Lists the user's sign-ups for one status tab, fetched from signup/signlist eight records per
 * page. init(int) must set the status before init() runs, because init() creates the adapter and
 * loads page 1 straight away. Swipe refresh reloads page 1, and scrolling to the bottom asks for
 * the next page. The adapter's footer status acts as the paging gate: loading while a request
 * runs, loadmore when another page may be fetched, and nomore when the server reports none.
 * signCancel posts a cancel and reloads the list when it succeeds.
 */
package com.syretra.yangqijob.fragment;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseFragment;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.FragmentSignTabBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SignTabFragment extends BaseFragment<FragmentSignTabBinding> {
    /**
     * Stays -1 until init(int) sets it; it is sent as the request's type to select this tab's
     * status.
     */
    private int statusType = -1;
    /**
     * The next page to request: reset to 1 before each full reload and advanced only after a page
     * loads.
     */
    private int page = 1;
    private BaseListAdapter mSignAdapter;

    public SignTabFragment init(int statusType) {
        this.statusType = statusType;
        return this;
    }

    @Override
    public void init() {
        initViews();
        initListeners();
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSignAdapter = new SignAdapter(this, mContext, new ArrayList<>());
        binding.recyclerView.setAdapter(mSignAdapter);

        page = 1;
        loadData("init");
    }

    /**
     * 初始化事件监听
     */
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData("init");
            }
        });
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断NestedScrollView是否滚动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadData("load");
                }
            }
        });
    }

    /**
     * 加载列表数据
     */
    private void loadData(String type) {
        // 刷新
        if (type.equals("init")) {
            mSignAdapter.clear();
        } else if (!mSignAdapter.getFooterStatus().equals("loadmore")) {
            return;//加载中或已无更多
        }

        Record params = new Record();
        params.set("page", page);
        params.set("num", 8);
        params.set("type", statusType);

        mSignAdapter.setFooterStatus("loading", "加载中...");

        HttpUtils.obtain().post("signup/signlist", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only a full reload stops the refresh spinner; the first load from initViews also
                // takes this path.
                if (type.equals("init")) {
                    binding.refreshLayout.setRefreshing(false);
                }

                // A positive status appends the page and re-enables paging, so a successful page 1
                // makes the next request page 2; otherwise page stays as it was.
                if (result.getInt("status") > 0) {
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    mSignAdapter.loadMore(list);

                    mSignAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                }
                else {
                    mSignAdapter.setFooterStatus("nomore", "暂无相关信息");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // Setting loadmore without advancing page lets the same page be retried by
                // scrolling again.
                mSignAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }

    /**
     * 取消报名
     */
    final void signCancel(int position, String id) {
        Record params = new Record();
        params.set("id", id);

        HttpUtils.obtain().post("signup/signcancel", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                ToastUtils.showMiddle(result.getStr("msg"), 2000);

                // The message is shown whatever the status, but only status 1 reloads the list
                // from page 1.
                if (result.getInt("status").equals(1)) {
                    page = 1;
                    loadData("init");
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

}
