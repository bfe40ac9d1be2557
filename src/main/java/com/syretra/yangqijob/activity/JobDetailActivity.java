/*
 * Shows one job's detail page, chosen by the "id" intent extra, with a paged list of recommended
 * jobs below it. init posts job/detail, and the response goes to JobDetailInfoCallback. The
 * sign-up callbacks in this package reach back through that callback to the package-visible
 * getInfo and jobId. The recommendation list pages through job/index, and the adapter's footer
 * status acts as a lock, so reaching the bottom starts at most one request at a time. Favoriting
 * posts to favorite/addfavorite and sets the icon from the server's is_favorite flag. When
 * AUTH_SIGN_FLAG is set in MMKV storage, onResume clears it and retries the sign-up a second
 * later.
 */
package com.syretra.yangqijob.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityJobDetailBinding;
import com.syretra.yangqijob.utils.DensityUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobDetailActivity extends BaseActivity<ActivityJobDetailBinding> {
    /**
     * Job whose detail is shown. It is parsed from the "id" extra in init and sent with the
     * detail, favorite and sign-up requests.
     */
    int jobId = 0;
    Record jobInfo;
    private BaseListAdapter mDataAdapter;
    /**
     * Next page of job/index to request. An "init" load resets it to 1, and it advances only after
     * a successful page.
     */
    private int page = 1;

    @Override
    protected void init() {
        setFullScreen();

        // The extra is read through toString, so it may be stored as an int or as a digit string.
        jobId = Integer.valueOf(getIntent().getExtras().get("id").toString());

        getInfo();

        initListeners();

        // The adapter must exist before loadData runs, because loadData sets its footer status.
        initRecommendView();

        loadData("init");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is removed before the delayed retry, so coming back to the page again does not
        // repeat the sign-up. onDestroy also clears it.
        if(MMKVUtils.getBoolean("AUTH_SIGN_FLAG",false)){
            MMKVUtils.remove("AUTH_SIGN_FLAG");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FuncUtils.addSign(mContext, jobId, new FuncUtils.OnSignCallBack() {
                        @Override
                        public void onSuccess() {
                            // Refetches the detail so the page shows the state after signing up.
                            getInfo();
                        }
                    });
                }
            },1000);
        }
    }

    /**
     * Posts only the job id. JobDetailInfoCallback is built with this activity, so the callbacks
     * it creates can call getInfo again to refresh.
     */
    final void getInfo() {
        Record record = new Record();
        record.set("id", jobId);
        HttpUtils.obtain().post("job/detail", record, new JobDetailInfoCallback(this));
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());

        binding.lineBaozhang.setOnClickListener(view -> ActivityUtils.startActivity(EnsureActivity.class));

        binding.navFavorite.setOnClickListener(view -> {
            // Fast repeated taps are ignored, and hasTokenAndLogin gates the request on a
            // logged-in token.
            if(!ClickUtils.isFastDoubleClick(view)){
                if(TokenUtils.hasTokenAndLogin(mContext)){
                    addFavorite();
                }
            }
        });

        binding.btnMore.setOnClickListener(view -> {
            // Expands the clipped description to its full height. The button hides itself, so the
            // expansion happens only once.
            binding.btnMore.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.jobTxtContent.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.jobTxtContent.setLayoutParams(layoutParams);
        });

        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This equality holds only when the view sits exactly at the bottom. For example,
                // 2400 px of content in an 1800 px viewport triggers at scrollY 600. loadData
                // ignores repeated triggers while a page is loading.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadData("load");
                }
            }
        });
    }

    private void addFavorite() {
        Record record = new Record();
        record.set("id", jobId);
        HttpUtils.obtain().post("favorite/addfavorite", record, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Status 1 means the toggle went through. Any other status only shows the server
                // message and leaves the icon as it is.
                if (result.getInt("status") == 1) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);

                    // The data field is itself JSON text and is parsed again to read is_favorite.
                    // A value of 1 shows ic_favorite2, and anything else shows ic_favorite.
                    Record data = FuncUtils.getRecord(result.getStr("data"));
                    if (data.getInt("is_favorite") == 1) {
                        binding.imgFavorite.setImageResource(R.drawable.ic_favorite2);
                    } else {
                        binding.imgFavorite.setImageResource(R.drawable.ic_favorite);
                    }
                } else {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Failures are only logged, with no toast.
                Logger.eTag("http", errorMsg);
            }
        });
    }

    private void initRecommendView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Rows are job cards from job/index. Holders are reused, so each view touched here is set
        // again on every bind.
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<Record>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title, item.getStr("title"));
                    holder.text(R.id.txt_price, item.getStr("price"));
                    holder.text(R.id.txt_per, "元/" + item.getStr("per"));
                    holder.text(R.id.txt_shop_name, item.getStr("shop_name"));

                    ImageView imageView = (ImageView) holder.findView(R.id.img_real_type);
                    if (item.getInt("real_type").equals(1)) {
                        imageView.setImageResource(R.drawable.ic_realname);
                    } else {
                        imageView.setImageResource(R.drawable.ic_realname2);
                    }

                    LinearLayout layoutTag = (LinearLayout) holder.findView(R.id.line_tag);
                    // Clearing first is needed because holders are reused. Without it, tags from
                    // an earlier job would pile up.
                    layoutTag.removeAllViews();
                    if (!item.getStr("tag").isEmpty()) {
                        // Tags arrive as one comma-separated string, so "A,B" gives two chips. An
                        // empty string hides the row instead.
                        String[] tags = item.getStr("tag").split(",");
                        layoutTag.setVisibility(View.VISIBLE);
                        for (String tag : tags) {
                            View child = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag, null);
                            TextView textTag = child.findViewById(R.id.txt_tag);
                            textTag.setText(tag);
                            layoutTag.addView(child);
                        }
                    } else {
                        layoutTag.setVisibility(View.GONE);
                    }

                    holder.text(R.id.txt_address, item.getStr("address"));
                    // The address line shows only for jobs whose type is not 1 and that have an
                    // address. Distance appears only when it is above 0; for example, 3.2 becomes
                    // "3.2km".
                    if (!item.getInt("type").equals(1) && !item.getStr("address").isEmpty()) {
                        holder.visible(R.id.line_addr, View.VISIBLE);
                        if (item.getFloat("distance").compareTo(new Float(0)) > 0) {
                            holder.visible(R.id.txt_distance, View.VISIBLE);
                            holder.text(R.id.txt_distance, item.getStr("distance") + "km");
                        } else {
                            holder.visible(R.id.txt_distance, View.GONE);
                        }
                    } else {
                        holder.visible(R.id.line_addr, View.GONE);
                    }

                    //点击item
                    holder.click(R.id.item_view, view -> {
                        if (!ClickUtils.isFastDoubleClick(view)) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("id", item.getInt("id"));
                            // Jobs with is_pay 1 open JobPdetailActivity. Others open another
                            // JobDetailActivity with the same "id" extra that init reads.
                            if (item.getInt("is_pay").equals(1)) {
                                ActivityUtils.startActivity(JobPdetailActivity.class, params);
                            } else {
                                ActivityUtils.startActivity(JobDetailActivity.class, params);
                            }
                        }

                    });
                }
            }

            @Override
            public int bindView() {
                return R.layout.item_job;
            }
        };

        binding.recyclerView.setAdapter(mDataAdapter);
    }

    private void loadData(final String type) {
        // An "init" load restarts at page 1. Any other load continues only while the footer reads
        // "loadmore", so a load in flight or a finished list returns early.
        if (type == "init") {
            page = 1;
        } else if (!mDataAdapter.getFooterStatus().equals("loadmore")) {
            return;//加载中或已无更多
        }

        Record record = new Record();
        record.set("page", page);
        // Asks for eight jobs per page, near the stored city, IP city and coordinates. Missing
        // values fall back to empty strings and 0.
        record.set("num", 8);
        record.set("city", MMKVUtils.getString("LOCAL_CITY", ""));
        record.set("ip_city", MMKVUtils.getString("IP_CITY", ""));
        record.set("lng", MMKVUtils.getDouble("LOCATION_LNG", 0));
        record.set("lat", MMKVUtils.getDouble("LOCATION_LAT", 0));
        // Setting "loading" before posting blocks further scroll-triggered loads until the
        // response resets the footer.
        mDataAdapter.setFooterStatus("loading", "加载中...");

        HttpUtils.obtain().post("job/index", record, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Any positive status appends the page and reopens loading. Page advances only
                // here, so a page that failed is requested again next time.
                if (result.getInt("status") > 0) {
                    List<Record> records = FuncUtils.getRecordList(result.getStr("data"));
                    mDataAdapter.loadMore(records);
                    mDataAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page++;
                } else {
                    // A non-positive status marks the list as finished, so later scroll triggers
                    // stop at the footer check.
                    mDataAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On a network error the footer goes back to "loadmore", so the next scroll to the
                // bottom retries the same page.
                mDataAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }

    /**
     * Draws the avatars of people who signed up as a row of 36dp images. The row is cleared first,
     * so repeated calls replace the heads rather than adding more.
     */
    final void bindBaomingList(String baomingStr) {
        binding.baomingLayout.removeAllViews();

        try {
            List<Record> baomings = FuncUtils.getRecordList(baomingStr);
            for (int i = 0; i < baomings.size(); i++) {
                Record baoming = baomings.get(i);
                View child = LayoutInflater.from(mContext).inflate(R.layout.item_job_sign, null);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(36f), DensityUtils.dp2px(36f));
                // Each avatar starts 18dp further right than the previous one, so they overlap by
                // half. The third (i = 2) starts at 36dp.
                params.leftMargin = DensityUtils.dp2px(i * 18);
                child.setLayoutParams(params);

                ShapeableImageView imgHead = child.findViewById(R.id.img_job_sign);
                // The image load is skipped when FuncUtils.isDestroy reports this activity.
                if(!FuncUtils.isDestroy(JobDetailActivity.this)){
                    Glide.with(mContext).load(baoming.getStr("headimgurl")).into(imgHead);
                }
                binding.baomingLayout.addView(child);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending sign-up flag so it does not outlive this page.
        MMKVUtils.remove("AUTH_SIGN_FLAG");
    }
}
