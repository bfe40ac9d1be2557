/*
 * Shows one shop's detail screen: a header of company fields fetched once from shop/detail, then a
 * paged list of that shop's jobs from job/index that grows as the user scrolls to the bottom. init
 * runs the setup in order: the adapter exists before loadData clears it, and getInfo reads shopId
 * from the intent before its request goes out, so the first job query already carries the shop id.
 * The adapter's footer status gates paging: "loading" while a request is pending, "loadmore" when
 * another page may be fetched, "nomore" once the server returns a non-positive status.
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

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityShopBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.display.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopActivity extends BaseActivity<ActivityShopBinding> {
    private BaseListAdapter mJobAdapter;
    /**
     * Next page number to request; reset to 1 by an "init" load and raised only after a successful
     * page.
     */
    private int page = 1;
    /**
     * Shop id taken from the intent extra "id", defaulting to 0 when the extras hold no such key;
     * sent with both requests.
     */
    private Integer shopId;
    private Record shopInfo;

    /**
     * The order matters: loadData calls the adapter created in initRecommendView and sends the
     * shopId set at the start of getInfo.
     */
    @Override
    protected void init() {
        setFullScreen();
        initListeners();
        initRecommendView();
        getInfo();

        //加载数据
        loadData("init");
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> finish());
        //滑到底部时加载下一页
        ((NestedScrollView) findViewById(R.id.scroll_layout)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires only when the scroll offset equals content height minus viewport height. For
            // example, with 2400 px of content in an 1800 px view, that is scrollY 600.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) loadData("load");
        });
    }

    //获取企业基本信息
    private void getInfo() {
        // Expects the launching intent to carry extras, since the bundle is read without a check.
        Bundle bundle = getIntent().getExtras();
        shopId = bundle.getInt("id", 0);

        HttpUtils.obtain().post("shop/detail", new Record().set("id", shopId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Logger.eTag("shopDetail", result.getStr("status") + result.getStr("msg"));
                // Only status 1 fills the header; any other status or an error leaves the fields
                // unchanged.
                if (result.getInt("status") == 1) {
                    shopInfo = FuncUtils.getRecord(result.getStr("data"));
                    ViewUtils.setText(binding.txtShopName, shopInfo.getStr("shop_name"));
                    ViewUtils.setText(binding.txtJjzt, shopInfo.getStr("management_state"));
                    ViewUtils.setText(binding.txtClrq, shopInfo.getStr("company_birthday"));
                    ViewUtils.setText(binding.txtZcdz, shopInfo.getStr("reg_address"));
                    ViewUtils.setText(binding.txtXydm, shopInfo.getStr("license_code"));
                    ViewUtils.setText(binding.txtJgdm, shopInfo.getStr("organization_code"));
                    ViewUtils.setText(binding.txtJyfw, shopInfo.getStr("business"));
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initRecommendView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mJobAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public int bindView() {
                return R.layout.item_job;
            }

            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (null != item) {
                    holder.text(R.id.txt_title, item.getStr("title"));

                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_per, "元/" + item.getStr("per"));
                    holder.text(R.id.txt_shop_name, item.getStr("shop_name"));

                    ImageView imgRealType = (ImageView) holder.findView(R.id.img_real_type);
                    // Picks between two real-name icons: 1 selects ic_realname, any other value
                    // ic_realname2.
                    if (item.getInt("real_type").equals(1)) {
                        imgRealType.setImageResource(R.drawable.ic_realname);
                    } else {
                        imgRealType.setImageResource(R.drawable.ic_realname2);
                    }

                    LinearLayout lineTag = (LinearLayout) holder.findView(R.id.line_tag);
                    // Rows are reused, so tags from an earlier item are removed before this item's
                    // tags are added.
                    lineTag.removeAllViews();
                    if (!item.getStr("tag").isEmpty()) {
                        // A comma list such as "a,b" inflates one tag view per part, so two here.
                        String[] lbList = item.getStr("tag").split(",");
                        lineTag.setVisibility(View.VISIBLE);
                        for (String tag : lbList) {
                            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                            TextView txtTag = itemView.findViewById(R.id.txt_tag);
                            txtTag.setText(tag);

                            lineTag.addView(itemView);
                        }
                    } else {
                        lineTag.setVisibility(View.GONE);
                    }

                    holder.text(R.id.txt_address, item.getStr("address"));
                    // The address row is hidden when type is 1 or the address is empty. Otherwise,
                    // distance shows only when it is above 0, so a value of 0 hides it.
                    if (item.getInt("type").equals(1) || item.getStr("address").isEmpty()) {
                        //隐藏线下地址
                        holder.visible(R.id.line_addr, View.GONE);
                    } else {
                        holder.visible(R.id.line_addr, View.VISIBLE);
                        if (item.getFloat("distance").compareTo(new Float(0)) > 0) {
                            holder.visible(R.id.txt_distance, View.VISIBLE);
                            holder.text(R.id.txt_distance, item.getStr("distance") + "km");
                        } else {
                            holder.visible(R.id.txt_distance, View.GONE);
                        }
                    }

                    holder.click(R.id.item_view, v -> {
                        HashMap<String, Object> req = new HashMap<String, Object>();
                        req.put("id", item.getInt("id"));
                        // An is_pay of 1 opens JobPdetailActivity, and any other value opens
                        // JobDetailActivity. Both are passed the job id.
                        if (item.getInt("is_pay").equals(1)) {
                            ActivityUtils.startActivity(JobPdetailActivity.class, req);
                        } else {
                            ActivityUtils.startActivity(JobDetailActivity.class, req);
                        }
                    });
                }
            }
        };
        binding.recyclerView.setAdapter(mJobAdapter);
    }

    private void loadData(String loaderStatus) {
        // An "init" load restarts at page 1 with an empty list whatever the footer says. Other
        // loads proceed only from "loadmore", which blocks repeat scroll events while a request is
        // pending or after "nomore".
        if (loaderStatus.equals("init")) {
            page = 1;
            mJobAdapter.clear();
        } else if (!mJobAdapter.getFooterStatus().equals("loadmore")) {
            return;//加载中或已无更多
        }

        Record req = new Record();
        req.set("page", page);
        req.set("shop_id", shopId);

        // The saved city names are sent as empty strings when MMKV has no stored value.
        String localCityName = MMKVUtils.getString("LOCAL_CITY", "");
        String ipCityName = MMKVUtils.getString("IP_CITY", "");
        req.set("city", localCityName);
        req.set("ip_city", ipCityName);

        // Coordinates fall back to 0 when no location has been saved.
        double currentLongitude = MMKVUtils.getDouble("LOCATION_LNG", 0);
        double currentLatitude = MMKVUtils.getDouble("LOCATION_LAT", 0);
        req.set("lng", currentLongitude);
        req.set("lat", currentLatitude);

        // Setting "loading" before the request is what makes repeated bottom-scroll events return
        // early.
        mJobAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("job/index", req, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") > 0) {
                    List<Record> recordList = FuncUtils.getRecordList(result.getStr("data"));
                    mJobAdapter.loadMore(recordList);
                    mJobAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    // The page advances only after a page is appended, so a failed request asks
                    // for the same page next time.
                    page++;
                } else {
                    // A non-positive status ends paging: later scroll loads return early until an
                    // "init" load resets the list.
                    mJobAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            @Override
            public void onError(String msg) {
                // The footer goes back to "loadmore" on a network error, so the next scroll to the
                // bottom retries the same page.
                mJobAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });

    }
}
