/*
 * Shows one job's detail page for the id passed in the launch intent, plus a paged list of
 * recommended jobs below it. init reads the id, builds the list adapter, then starts the
 * "job/detail" request and the first "job/index" page, and finally wires the click and scroll
 * listeners. The detail response fills the title, sign-up avatars, shop name, prices and an HTML
 * body. Its is_sign flag and top-level status decide what the sign-up button says and does. The
 * page field and the adapter's footer status are shared by loadData and the scroll listener to
 * fetch one page at a time.
 */
package com.syretra.yangqijob.activity;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.ActivityJobPdetailBinding;
import com.syretra.yangqijob.dialog.LoadingMinDialog;
import com.syretra.yangqijob.dialog.ResumeDialog;
import com.syretra.yangqijob.dialog.SignPayDialog;
import com.syretra.yangqijob.utils.DensityUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.display.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobPdetailActivity extends BaseActivity<ActivityJobPdetailBinding> {
    /**
     * Holds the detail record only after "job/detail" succeeds; the shop click reads shop_id from
     * it, and any exception there, including a null record, is caught and logged.
     */
    Record jobInfo;
    /**
     * Parsed from the launch extras in init and sent as "id" to the detail and favorite requests
     * and to every SignPayDialog.
     */
    int jobId = 0;
    /**
     * Created in initRecommendView; loadData reads and sets its footer status to decide whether a
     * new page may be requested.
     */
    private BaseListAdapter mDataAdapter;
    /**
     * Next page to request from "job/index": reset to 1 by the "init" load and incremented only
     * after a page arrives successfully.
     */
    private int page = 1;

    @Override
    protected void init() {
        setFullScreen();
        //接收参数
        jobId = Integer.valueOf(getIntent().getExtras().get("id").toString());
        // The adapter must exist before loadData runs, because even the "init" load sets its
        // footer status.
        initRecommendView();
        // The detail request and the first list page are sent without waiting on each other; only
        // the detail request shows the loading dialog.
        getInfo();
        loadData("init");
        initListeners();
    }

    private void initListeners(){
        binding.navBack.setOnClickListener(view -> {
            finish();
        });
        // A logged-in tap sends the favorite request and updates the heart icon from the reply;
        // otherwise the login screen opens.
        binding.navFavorite.setOnClickListener(view -> {
            if(!ClickUtils.isFastDoubleClick(view)){
                //判断是否登录
                if(TokenUtils.hasToken()){
                    //立即收藏
                    addFavorite();
                }else{
                    FuncUtils.goLogin(mContext);
                }
            }
        });
        binding.lineShop.setOnClickListener(view -> {
            if(!ClickUtils.isFastDoubleClick(view)){
                try{
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", jobInfo.getInt("shop_id"));
                    ActivityUtils.startActivity(ShopActivity.class, map);
                } catch (Exception e) {
                    Logger.eTag("errorTag", e.getMessage());
                }
            }
        });
        //重点启用滚动分页查询
        binding.scrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires at the maximum scroll offset, the content height minus the viewport
                // height. For example, with 3000px of content and an 1800px viewport it fires at
                // scrollY 1200. Repeated events while a page is loading are turned away by
                // loadData's footer check.
                if(scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())){
                    loadData("load");
                }
            }
        });

        // Opens the payment agreement in the app's web page screen.
        binding.txtPayXieyi.setOnClickListener(view -> {
            FuncUtils.goWeb(mContext, FuncUtils.PAYMENT_URL, "支付协议");
        });
    }

    private void getInfo(){
        // The dialog is dismissed when the HTML body finishes loading, on a non-positive status,
        // or on a network error.
        LoadingMinDialog dialog = new LoadingMinDialog(mContext);
        dialog.show();

        Record params = new Record();
        params.set("id", jobId);
        HttpUtils.obtain().post("job/detail", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Any positive status fills the page; the exact status 1, 2 or 3 is used further
                // down only when the user has not signed up.
                if(result.getInt("status") > 0){
                    Record recordData = FuncUtils.getRecord(result.getStr("data"));
                    jobInfo = recordData;

                    //标题
                    ViewUtils.setText(binding.txtTitle, recordData.getStr("title"));
                    //已报名的头像
                    ViewUtils.setText(binding.txtBaomingCount, recordData.getStr("signed_count"));
                    // sign_list is passed on as a JSON string; bindBaomingList parses it into the
                    // avatar row.
                    bindBaomingList(recordData.getStr("sign_list"));
                    //商家名称
                    ViewUtils.setText(binding.txtShopName, recordData.getStr("shop_name"));
                    //金额
                    ViewUtils.setText(((ActivityJobPdetailBinding) binding).txtPayMoney, recordData.getStr("pay_money"));
                    // The original price gets a yen prefix, and the strike-through flag is OR-ed
                    // in so the TextView's other paint flags are kept.
                    ViewUtils.setText(((ActivityJobPdetailBinding) binding).txtPayOldmoney, "￥"+recordData.getStr("pay_oldmoney"));
                    ((ActivityJobPdetailBinding) binding).txtPayOldmoney.setPaintFlags(((ActivityJobPdetailBinding) binding).txtPayOldmoney.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);;
                    //判断是否已经报名【1，2，3的情况】
                    if(recordData.getInt("is_sign").equals(1)){
                        ((ActivityJobPdetailBinding) binding).btnBaoming.setText("已报名(联系商家)");
                        ((ActivityJobPdetailBinding) binding).btnBaoming.setOnClickListener(btnView->{
                            // redirect_type 1 is sent on as 3 before calling signupRedirect with
                            // signup_id; every other value passes through unchanged.
                            int redirectType = recordData.getInt("redirect_type");
                            if(redirectType == 1){redirectType = 3;}
                            FuncUtils.signupRedirect(redirectType, recordData.getStr("signup_id"));
                        });
                    }else if(recordData.getInt("is_sign").equals(2)){
                        ((ActivityJobPdetailBinding) binding).btnBaoming.setText("已报名该商家其他职位");
                        ((ActivityJobPdetailBinding) binding).btnBaoming.setOnClickListener(btnView->{
                            // When the user has signed up for another job at this shop, the button
                            // only shows a toast pointing to the sign-up records.
                            ToastUtils.showMiddle("请进入报名记录联系商家", 2000);
                        });
                    }else{
                        // For a user who has not signed up, the reply's top-level status decides
                        // the button. Status 1 starts the purchase flow below. Statuses 2 and 3
                        // show the server's msg on a gray button with no click listener.
                        if(result.getInt("status").equals(1)){
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setText("同意并立即抢购");
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setOnClickListener(btnView->{
                                // The 1500 ms guard stops one quick double tap from sending
                                // "resume/info" twice.
                                if(!ClickUtils.isFastDoubleClick(btnView, 1500)){
                                    //判断是否登录
                                    if(TokenUtils.hasToken()){
                                        //判断是否填写简历
                                        HttpUtils.obtain().post("resume/info", new HttpUtils.OnCallBack() {
                                            @Override
                                            public void onSuccess(Record result) {
                                                if(result.getInt("status").equals(1)){
                                                    //显示支付弹窗
                                                    SignPayDialog signPayDialog = new SignPayDialog(mContext);
                                                    // Both dialog buttons only close the dialog; what
                                                    // happens after payment is left to SignPayDialog.
                                                    signPayDialog.setJobId(jobId).setOnCallBack(new BaseDialog.OnCallBack() {
                                                        @Override
                                                        public void onPositive() {
                                                            signPayDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onNegtive() {
                                                            signPayDialog.dismiss();
                                                        }
                                                    }).show();
                                                }else{
                                                    // Without a resume, the resume dialog is shown
                                                    // first, and its success callback opens the same
                                                    // payment dialog for jobId.
                                                    ResumeDialog resumeDialog = new ResumeDialog(mContext);
                                                    resumeDialog.setOnCallBack(new ResumeDialog.OnCallBack() {
                                                        @Override
                                                        public void onSuccess() {
                                                            resumeDialog.dismiss();
                                                            //进入支付
                                                            SignPayDialog signPayDialog = new SignPayDialog(mContext);
                                                            signPayDialog.setJobId(jobId).setOnCallBack(new BaseDialog.OnCallBack() {
                                                                @Override
                                                                public void onPositive() {
                                                                    signPayDialog.dismiss();
                                                                }

                                                                @Override
                                                                public void onNegtive() {
                                                                    signPayDialog.dismiss();
                                                                }
                                                            }).show();
                                                        }
                                                    }).show();
                                                }
                                            }

                                            // Errors from the resume check are dropped, so the tap
                                            // then has no visible effect.
                                            @Override
                                            public void onError(String errorMsg) {

                                            }
                                        });

                                    }else{
                                        FuncUtils.goLogin(mContext);
                                    }
                                }
                            });
                        }else if(result.getInt("status").equals(2)){
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setText(result.getStr("msg"));
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setOnClickListener(null);
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setBackground(ResUtils.getDrawable(R.drawable.btn_gray));
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setTextColor(ResUtils.getColor(R.color.txt_input));
                        }else if(result.getInt("status").equals(3)){
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setText(result.getStr("msg"));
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setOnClickListener(null);
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setBackground(ResUtils.getDrawable(R.drawable.btn_gray));
                            ((ActivityJobPdetailBinding) binding).btnBaoming.setTextColor(ResUtils.getColor(R.color.txt_input));
                        }
                    }
                    //判断是否已经收藏
                    if(recordData.getStr("is_favorite").equals("1")){
                        // The filled heart is set only for "1"; any other value keeps the icon
                        // defined in the layout.
                        binding.imgFavorite.setImageResource(R.drawable.ic_favorite2);
                    }
                    //详情
                    binding.jobTxtContent.loadDataWithBaseURL(null, recordData.getStr("content"), "text/html", "utf-8", null);
                    // The loading dialog shown by getInfo stays up until the HTML body has
                    // finished loading.
                    binding.jobTxtContent.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            dialog.dismiss();
                        }
                    });
                    //屏蔽长安保存下拉菜单
                    binding.jobTxtContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returning true consumes the long press, so the WebView shows no
                            // save/copy menu; setLongClickable(false) below backs this up.
                            return true;
                        }
                    });
                    binding.jobTxtContent.setLongClickable(false);
                }else{
                    // On a non-positive status the server's msg is shown, and the screen closes
                    // 1500 ms later through the base class handler.
                    dialog.dismiss();
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);
                }
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                // On a network error the screen stays open with its fields left unfilled.
                ToastUtils.showMiddle("网络错误", 2000);
            }
        });
    }

    private void addFavorite(){
        Record params = new Record();
        params.set("id", jobId);
        HttpUtils.obtain().post("favorite/addfavorite", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // With status 1, the data's is_favorite sets the icon in both directions: 1 shows
                // the filled heart and anything else the empty one. Any other status only shows
                // the msg.
                if(result.getInt("status") == 1){
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    Record data = FuncUtils.getRecord(result.getStr("data"));
                    if(data.getInt("is_favorite") == 1){
                        binding.imgFavorite.setImageResource(R.drawable.ic_favorite2);
                    }else{
                        binding.imgFavorite.setImageResource(R.drawable.ic_favorite);
                    }
                }else {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are only logged; the icon keeps its current state.
                Logger.eTag("http", errorMsg);
            }
        });
    }


    private void initRecommendView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list; loadData appends each page through loadMore.
        mDataAdapter = new BaseListAdapter(mContext, new ArrayList<Record>()) {
            //绑定数据
            @Override
            public void bindData(NormalHolder holder, int position, final Record item) {
                if (item != null) {
                    holder.text(R.id.txt_title,item.getStr("title"));
                    holder.text(R.id.txt_price,item.getStr("price"));
                    holder.text(R.id.txt_per, "元/"+item.getStr("per"));
                    holder.text(R.id.txt_shop_name,item.getStr("shop_name"));
                    //标签
                    ImageView imgAuthView = (ImageView) holder.findView(R.id.img_real_type);
                    // real_type 1 shows the verified-name icon; every other value shows the
                    // alternate one.
                    if(item.getInt("real_type").equals(1)){
                        imgAuthView.setImageResource(R.drawable.ic_realname);
                    }else{
                        imgAuthView.setImageResource(R.drawable.ic_realname2);
                    }

                    //赋值
                    LinearLayout tagLine = (LinearLayout)holder.findView(R.id.line_tag);
                    // Holders are reused, so the old tag views must be removed first, or tags from
                    // an earlier item would pile up.
                    tagLine.removeAllViews();
                    if(!item.getStr("tag").isEmpty()){
                        // Tags come as one comma-separated string: "a,b" gives two tag views, and
                        // "a," gives one, because split drops trailing empty strings.
                        String[] tagArr = item.getStr("tag").split(",");

                        tagLine.setVisibility(View.VISIBLE);
                        for(String s : tagArr){
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_tag,null);
                            TextView textView = view.findViewById(R.id.txt_tag);
                            textView.setText(s);
                            tagLine.addView(view);
                        }
                    }else{
                        tagLine.setVisibility(View.GONE);
                    }

                    holder.text(R.id.txt_address, item.getStr("address"));
                    // The address row is hidden for type 1 jobs or when the address is empty.
                    if(item.getInt("type").equals(1) || item.getStr("address").isEmpty()){
                        holder.visible(R.id.line_addr, View.GONE);
                    }else{
                        holder.visible(R.id.line_addr, View.VISIBLE);

                        // Distance is shown only when it is above zero, using the raw string: 2.5
                        // is shown as "2.5km".
                        if(item.getFloat("distance").compareTo(new Float(0))>0){
                            holder.visible(R.id.txt_distance, View.VISIBLE);
                            holder.text(R.id.txt_distance, item.getStr("distance")+"km");
                        }else{
                            holder.visible(R.id.txt_distance, View.GONE);
                        }
                    }
                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", item.getInt("id"));
                        // Jobs with is_pay 1 open another instance of this screen; all others open
                        // JobDetailActivity.
                        if(item.getInt("is_pay").equals(1)){
                            ActivityUtils.startActivity(JobPdetailActivity.class, map);
                        }else{
                            ActivityUtils.startActivity(JobDetailActivity.class, map);
                        }
                    });
                }
            }
            //布局相应的ID
            @Override
            public int bindView() {
                return R.layout.item_job;
            }
        };
        binding.recyclerView.setAdapter(mDataAdapter);
    }

    private void loadData(String parms) {
        // "init" resets to page 1 and skips the footer check. Any other call goes ahead only when
        // the footer is "loadmore", so nothing is sent while a page is loading or after "nomore".
        if (parms == "init") {
            page = 1;
        } else if (!mDataAdapter.getFooterStatus().equals("loadmore")) {
            return;//加载中或已无更多
        }
        Record params = new Record();
        params.set("page", page);
        // Eight jobs per page, filtered by the stored city, IP city and coordinates; each defaults
        // to empty or 0 when not stored.
        params.set("num", 8);
        params.set("city", MMKVUtils.getString("LOCAL_CITY", ""));
        params.set("ip_city", MMKVUtils.getString("IP_CITY", ""));
        params.set("lng", MMKVUtils.getDouble("LOCATION_LNG", 0));
        params.set("lat", MMKVUtils.getDouble("LOCATION_LAT", 0));
        // The footer is set to "loading" before the request, so scroll events during the request
        // are rejected by the check above.
        mDataAdapter.setFooterStatus("loading", "加载中...");
        HttpUtils.obtain().post("job/index", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // On success the page is appended, the footer goes back to "loadmore" with the
                // server's msg, and page advances. For example, after the init load page becomes
                // 2.
                if(result.getInt("status") > 0){
                    List<Record> data = FuncUtils.getRecordList(result.getStr("data"));
                    mDataAdapter.loadMore(data);
                    mDataAdapter.setFooterStatus("loadmore", result.getStr("msg"));
                    page ++;
                }else{
                    // A non-positive status sets "nomore"; only an "init" call can load again
                    // after that.
                    mDataAdapter.setFooterStatus("nomore", "暂无岗位信息");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A network error reopens loading without advancing page, so the next scroll to
                // the bottom retries the same page.
                mDataAdapter.setFooterStatus("loadmore", "网络错误");
            }
        });
    }

    /**
     * Rebuilds the overlapping row of sign-up avatars from a JSON list. Each entry's headimgurl is
     * loaded into a circular image view.
     */
    final void bindBaomingList(String jsonString){
        binding.baomingLayout.removeAllViews();
        try{
            List<Record> data = FuncUtils.getRecordList(jsonString);
            for(int i=0; i<data.size(); i++){
                Record item = data.get(i);

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_sign,null);
                // Each avatar is 40dp square, with a left margin of i*20dp, so each one covers
                // half of the previous: the third starts at 40dp.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(40), DensityUtils.dp2px(40));
                layoutParams.leftMargin = DensityUtils.dp2px(i*20);
                view.setLayoutParams(layoutParams);

                ShapeableImageView imgView = view.findViewById(R.id.img_job_sign);
                // The image is loaded only when FuncUtils.isDestroy reports the activity as live.
                if(!FuncUtils.isDestroy(this)){
                    Glide.with(mContext).load(item.getStr("headimgurl")).into(imgView);
                }

                // A parse or inflate exception stops the loop silently; avatars added before it
                // stay on screen.
                binding.baomingLayout.addView(view);
            }
        } catch (Exception e) {

        }
    }
}
