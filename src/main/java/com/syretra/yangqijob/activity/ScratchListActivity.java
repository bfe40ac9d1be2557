/*
 * Lists scratch cards page by page from "guaguaka/index" in a RecyclerView. Each row is either
 * clickable, opening ScratchDetailActivity with the card id once the user has a token, or masked
 * with a countdown to its "endtime". Pull-to-refresh and any ScratchEvent on the RxBus reload from
 * page 1, clearing the adapter first. One CountDownTimer per recycled view holder is tracked in
 * countDownMap so a rebind or onDestroy can cancel it.
 */
package com.syretra.yangqijob.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.ScratchEvent;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityScratchListBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScratchListActivity extends BaseActivity<ActivityScratchListBinding> {
    private Disposable disposable;
    private BaseListAdapter mGuaguakaAdapter;
    private Disposable userDisposable;
    private Record userInfo;
    /**
     * Next page to request; advanced only after a response with status above 0.
     */
    private int page=1;
    /**
     * Keyed by view holder rather than row position, because a holder is reused for other rows and
     * must drop its previous timer before showing new data.
     */
    private HashMap<BaseListAdapter.NormalHolder, CountDownTimer> countDownMap=new HashMap<>();

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initViews(){
        initListView();
        loadData("init");
        initRxBus();
    }

    private void initListeners(){
        binding.navBack.setOnClickListener(v-> finish());
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadData("init");
            }
        });
    }

    private void initListView(){
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mGuaguakaAdapter=new BaseListAdapter(mContext,new ArrayList<Record>()) {
            @Override
            public int bindView() {
                return R.layout.item_scratch;
            }

            @Override
            public void bindData(NormalHolder holder, int position, Record scratch) {
                if (scratch!=null){
                    holder.text(R.id.txt_title,scratch.getStr("title"));
                    //该行上一次绑定时的倒计时
                    if (countDownMap!=null&&countDownMap.get(holder)!=null){
                        // Without this cancel, a timer started for the row this holder showed
                        // before would keep writing its countdown into the new row's label.
                        countDownMap.get(holder).cancel();
                    }

                    if (scratch.getBoolean("is_can")){
                        holder.text(R.id.txt_can,"免费领取");
                        holder.visible(R.id.bg_mask,View.INVISIBLE);

                        holder.click(R.id.item_view,v->{
                            if (TokenUtils.hasToken()){
                                HashMap<String,Object> maps=new HashMap<>();
                                maps.put("id",scratch.getInt("id"));
                                // The card id travels as the "id" extra that ScratchDetailActivity
                                // reads in init.
                                ActivityUtils.startActivity(ScratchDetailActivity.class,maps);
                            }else {
                                FuncUtils.goLogin(mContext);
                            }
                        });
                    }else {
                        holder.text(R.id.txt_can,"等待刷新");
                        holder.visible(R.id.bg_mask,View.VISIBLE);
                        // Removes a click listener left from an earlier binding of this holder to
                        // a claimable row.
                        holder.click(R.id.item_view,null);

                        // Endtime is scaled by 1000 as a long, because multiplying a seconds value
                        // near the current epoch by 1000 overflows int. The result is the
                        // remaining time handed to the timer, ticking once per second.
                        long time=((long)scratch.getInt("endtime")*1000)-TimeUtils.getUnitTimeStamp();
                        if (time >0){
                            CountDownTimer timer=new CountDownTimer(time,1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    holder.text(R.id.txt_can, TimeUtils.countDownTime(millisUntilFinished)+"后刷新");
                                }

                                @Override
                                public void onFinish() {
                                    holder.text(R.id.txt_can,"等待刷新");
                                }
                            };
                            timer.start();
                            // Replaces any earlier timer entry for this holder; when time is not
                            // positive no timer is stored, and the earlier one was already
                            // cancelled above.
                            countDownMap.put(holder,timer);
                        }else {
                            holder.text(R.id.txt_can,"等待刷新");
                        }
                    }

                    //图片
                    ImageView imgBg=(ImageView) holder.findView(R.id.img_bg);
                    // Caches the decoded image on disk so recycled rows reload their pictures
                    // without refetching.
                    if (!FuncUtils.isDestroy(mContext)) Glide.with(mContext).load(scratch.getStr("picurl")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgBg);
                }
            }
        };
        binding.recyclerView.setAdapter(mGuaguakaAdapter);
    }

    /**
     * An "init" type clears the list and restarts at page 1; any other type appends the next page
     * at the current value of page.
     */
    private void loadData(String type) {
        if (type.equals("init")) {
            page=1;
            mGuaguakaAdapter.clear();
        }

        Record record = new Record();
        record.set("page", page);
        mGuaguakaAdapter.setFooterStatus("loading", "加载中...");

        HttpUtils.obtain().post("guaguaka/index", record, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (type.equals("init")) {
                    binding.refreshLayout.setRefreshing(false);
                }
                // Example: an init load requests page 1, appends its items and sets page to 2, so
                // the next call would fetch page 2; a status of 0 or less marks the footer as
                // having no more items.
                if (result.getInt("status") > 0) {
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    mGuaguakaAdapter.loadMore(list);
                    mGuaguakaAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    mGuaguakaAdapter.setFooterStatus("nomore", "暂无刮刮卡记录");
                }
            }

            @Override
            public void onError(String msg) {
                if (type.equals("init")) binding.refreshLayout.setRefreshing(false);
                // Page is left unchanged on error, so a retry requests the same page again.
                mGuaguakaAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }

    private void initRxBus(){
        // Disposes any earlier subscription so only one listener reloads the list per event.
        if (disposable != null) disposable.dispose();
        disposable = RxBusUtils.get().toObservable(ScratchEvent.class).subscribe(new Consumer<ScratchEvent>() {
            @Override
            public void accept(ScratchEvent scratchEvent) throws Exception {
                loadData("init");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
        // Timers still running after destroy would keep updating detached row views, so all are
        // cancelled here.
        for (CountDownTimer timer : countDownMap.values()) timer.cancel();
    }
}
