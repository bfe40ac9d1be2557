/*
 * Shows a paged list of notices from the "notice/index" endpoint, with pull-to-refresh and
 * load-more when scrolled to the bottom. init builds the adapter and listeners, then requests the
 * first page. loadData shares the page counter with both listeners: "init" resets it to 1 and
 * clears the list, and each successful response with positive status increments it. Each row's
 * button opens one of two job detail screens, chosen by the notice's pay flag. After every
 * successful response the main screen is asked to refresh its unread-notice state.
 */
package com.syretra.yangqijob.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityNoticeBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeActivity extends BaseActivity<ActivityNoticeBinding>{

    private BaseListAdapter mDataAdapter;
    /**
     * Next page number to request; starts at 1 and only advances after a successful response with
     * positive status.
     */
    private int page = 1;
    /**
     * Fixed page size sent to the server as "num".
     */
    private int num = 10;

    @Override
    protected void init() {

        setFullScreen();

        initListView();
        initListeners();

        loadData("init");

    }


    /**
     * 初始化列表控件
     */
    private void initListView(){

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 初始化列表适配器
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<Record>()){

            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item!=null){
                    // 设置标题内容
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_content, item.getStr("content"));
                    holder.text(R.id.txt_time, item.getStr("addtime"));
                    // Notices of type 2 hide the action button.
                    if (item.getInt("type").equals(2)){
                        holder.visible(R.id.txt_btn, View.GONE);
                    }
                    holder.click(R.id.txt_btn, view->{
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", item.getInt("job_id"));
                        // An is_pay of 1 opens JobPdetailActivity and any other value opens
                        // JobDetailActivity; both receive the notice's job_id under the key "id".
                        if (item.getInt("is_pay").equals(1)){
                            ActivityUtils.startActivity(JobPdetailActivity.class, map);
                        }else {
                            ActivityUtils.startActivity(JobDetailActivity.class, map);
                        }
                    });
                }

            }

            @Override
            public int bindView() {
                return R.layout.item_notice;
            }

        };
        binding.recyclerView.setAdapter(mDataAdapter);

    }


    private void initListeners(){

        binding.navBack.setOnClickListener(view -> {
            finish();
        });

        //设置下拉刷新监听
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData("init");
            }
        });

        //滚动监听
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int scrollOldX, int scrollOldY) {
                //滚动到底部时加载下一页
                if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())){
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height, e.g. content 2000 and viewport 800 trigger at scrollY 1200.
                    loadData("load");
                }
            }
        });

    }


    /**
     * 加载数据
     * @param type string
     */
    private void loadData(String type){

        // A fresh load restarts from page 1 and empties the adapter so earlier rows are not kept
        // alongside the new first page.
        if (type.equals("init")){
            page = 1;
            mDataAdapter.clear();
        }

        Record params = new Record();
        params.set("page", page);
        params.set("num", num);

        // The footer shows the loading state until the response sets it to "loadmore" or "nomore".
        mDataAdapter.setFooterStatus("loading", "加载中...");

        HttpUtils.obtain().post("notice/index", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only an "init" load stops the refresh spinner, since pull-to-refresh always
                // calls loadData with "init".
                if (type.equals("init")){
                    binding.refreshLayout.setRefreshing(false);
                }
                if (result.getInt("status") > 0) {

                    List<Record> recordList = FuncUtils.getRecordList(result.getStr("data"));

                    // Rows are appended; after an "init" load the adapter was just cleared, so
                    // they become the whole list.
                    mDataAdapter.loadMore(recordList);
                    mDataAdapter.setFooterStatus("loadmore", result.getStr("msg"));

                    // A non-positive status leaves page unchanged, so the next scroll asks for the
                    // same page again.
                    page++;

                } else {
                    mDataAdapter.setFooterStatus("nomore", "暂无通知信息");
                }

                // Runs for every successful response, whatever the status.
                MainActivity.getInstance().initNoticeUnRead();

            }

            @Override
            public void onError(String errorMsg) {

            }
        });

    }


}
