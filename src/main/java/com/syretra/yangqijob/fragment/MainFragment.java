/*
 * Home screen: it sizes the toolbar, asks the server whether the task-hall entry is shown, wires
 * the app bar, refresh and tab listeners, and subscribes to city and login events before working
 * out the current city. The city comes from the stored choice, the IP city, or a GPS lookup. Once
 * the city is set, loadFirstData rebuilds the nav icons and job tabs and may show the resume and
 * red-packet dialogs. loadFirstData is reached from initCity, getCity, getAddress and both bus
 * subscriptions, so it can run many times, and each run rebuilds the nav row and the tabs from
 * scratch.
 */
package com.syretra.yangqijob.fragment;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CityActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.SearchActivity;
import com.syretra.yangqijob.adapter.MainFragmentAdapter;
import com.syretra.yangqijob.bean.CityEvent;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseFragment;
import com.syretra.yangqijob.databinding.FragmentMainBinding;
import com.syretra.yangqijob.dialog.AdDialog;
import com.syretra.yangqijob.dialog.JobRecommendDialog;
import com.syretra.yangqijob.extend.AuthLogin.AuthLoginUtils;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.LocationUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.PermissionUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.StatusBarUtils;
import com.syretra.yangqijob.utils.TimeUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<FragmentMainBinding> {

    /**
     * Replaced by a new adapter on every successful tab load.
     */
    private MainFragmentAdapter mPageAdapter;
    /**
     * Filled together with fragmentList in initTab, so each title sits at the same index as its
     * tab fragment.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private List<MainTabFragment> fragmentList = new ArrayList<>();

    /**
     * Bus subscriptions are kept so initRxBus can dispose an old one before subscribing again, and
     * onDestroyView can release both.
     */
    private Disposable disposableCity;//注册监听
    private Disposable disposableUser;//注册监听

    /**
     * Written only by the location callbacks in getCity. getAddress reads them right after
     * LocationUtils.register returns, so they hold whatever a callback has set by then, or 0 if
     * none has run.
     */
    private double lng = 0, lat = 0;

    /**
     * 实例化方法
     */
    public static MainFragment newInstance() {
        // An empty arguments bundle; nothing in this class reads fragment arguments.
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listeners and bus subscriptions are installed before initCity, because initCity can start
     * loadFirstData straight away.
     */
    @Override
    public void init() {
        //设置状态栏
        ((ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams()).height = StatusBarUtils.getStatusBarHeight(mContext);

        //首次加载判断任务大厅tab显隐
        checkRenwuShow();

        //初始化事件
        initListeners();
        //注册RxBus监听
        initRxBus();

        //首次加载城市读取
        initCity();

        //快速登录
        if (!TokenUtils.hasToken()) {
            // With no token, a pre-login is started with no callback, so its outcome is not
            // observed here.
            AuthLoginUtils.preLogin(mContext, null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is shown or hidden without being recreated, so init does not run
        // again and pre-login must be retried here.
        super.onHiddenChanged(hidden);

        //重新显示且未登录时预登录
        if (!hidden && !TokenUtils.hasToken()) {
            AuthLoginUtils.preLogin(mContext, null);
        }
    }

    /**
     * 加载首单数据
     */
    private void loadFirstData() {
        //加载导航
        loadNav();

        //加载tab
        initTab();

        //首次加载更新用户弹窗
        loadJobRecommendDialg();

        //加载新人红包
        loadNewUserDialog();
    }

    //首次加载判断任务大厅是否显示
    private void checkRenwuShow() {
        // Any status other than 1 hides the entry. A missing status makes the Integer equals call
        // throw inside the try, and the exception is swallowed, so the view keeps its layout
        // default; request errors are ignored too.
        HttpUtils.obtain().post("index/tabshow", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                try {
                    if (result.getInt("status").equals(1)) {
                        binding.lineLinghua.setVisibility(View.VISIBLE);//显示
                    } else {
                        binding.lineLinghua.setVisibility(View.GONE);//隐藏
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void initListeners() {
        //允许拖动AppBarLayout
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appbarLayout.getLayoutParams()).getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            // Returning true lets the user drag the app bar by touching it directly.
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });

        //AppBarLayout完全展开时才允许下拉刷新
        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses. At
                // -40, for example, refresh is disabled, so a downward swipe expands the bar
                // instead of starting a refresh.
                if (verticalOffset >= 0) {
                    binding.refreshLayout.setEnabled(true);
                } else {
                    binding.refreshLayout.setEnabled(false);
                }
            }
        });

        //刷新的时候出发事件
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull only reloads the tabs; the nav row and dialogs are left as they are.
            @Override
            public void onRefresh() {
                //刷新tab
                initTab();

                //关闭刷新框
                stopRefresh();
            }
        });

        //跳转找任务界面
        binding.lineLinghua.setOnClickListener(view -> {
            MainActivity.getInstance().switchPage(1);
        });

        //搜索方法
        binding.lineSearch.setOnClickListener(view -> {
            //绑定事件
            ActivityUtils.startActivity(SearchActivity.class);
        });

        //切换城市
        binding.lineCity.setOnClickListener(view -> {
            //绑定事件
            ActivityUtils.startActivity(CityActivity.class);
        });


    }

    /**
     * 取消刷新
     */
    public void stopRefresh() {
        // Called right after initTab starts its request, so the spinner closes before the tab data
        // arrives.
        binding.refreshLayout.setRefreshing(false); //关闭刷新框
    }

    /**
     * 获取顶部导航
     */
    private void loadNav() {
        // The nav row is emptied before the status is checked, so a reply without status 1 leaves
        // the row empty.
        HttpUtils.obtain().post("nav/index", new Record().set("type", 1), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                //移除所有布局
                binding.topNav.removeAllViews();

                //状态为一
                if (result.getInt("status") == 1) {
                    //循环添加入布局
                    List<Record> list = FuncUtils.getRecordList(result.getStr("data"));
                    for (Record item : list) {
                        // Each item gets the same weight of 1, so the container shares its space
                        // evenly among all items.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                        // Inflated without a parent, so the layout params have to be set
                        // explicitly on the next line.
                        View llTextView = LayoutInflater.from(mContext).inflate(R.layout.item_index_nav, null);
                        llTextView.setLayoutParams(params);
                        //绑定数据
                        TextView textView = llTextView.findViewById(R.id.txt_nav);
                        textView.setText(item.getStr("title"));

                        ImageView imageView = llTextView.findViewById(R.id.img_nav);
                        // Glide.with throws for a destroyed activity; the check skips the image
                        // load when the reply arrives after the screen is gone.
                        if (!FuncUtils.isDestroy(mContext)) {
                            Glide.with(mContext).load(item.getStr("picurl")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                        }

                        //添加方法
                        llTextView.setOnClickListener(view -> {
                            // A quick second tap is dropped, so the hit is not counted twice and
                            // the page does not open twice.
                            if (ClickUtils.isFastDoubleClick(view)){
                                return;
                            }

                            // The hit counter is posted without a callback, and the page opens
                            // whether or not that post succeeds.
                            HttpUtils.obtain().post("nav/addhits", new Record().set("id", item.getStr("id")));
                            FuncUtils.openPage(mContext, item.getStr("flag"), item.getStr("linkurl"), item.getStr("param"));
                        });

                        //添加到界面
                        binding.topNav.addView(llTextView);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 获取首页的tab信息
     */
    private void initTab() {
        //请求到tab数据，然后加载进去
        HttpUtils.obtain().post("job/tablist", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                try {
                    // Any failure here, such as a missing status or bad data, is swallowed, and
                    // the previous tabs stay in place.
                    if (result.getInt("status").equals(1)) {
                        //先清空列表
                        titleList.clear();
                        fragmentList.clear();
                        // After clearing, the field points to a fresh list, and the new adapter is
                        // built from that list.
                        fragmentList = new ArrayList<>();

                        List<Record> tabList = FuncUtils.getRecordList(result.getStr("data"));

                        //写入
                        for (Record item : tabList) {
                            titleList.add(item.getStr("title"));
                            // One MainTabFragment per server tab, each tagged with the tab's flag.
                            fragmentList.add(new MainTabFragment().setFlag(item.getStr("flag")));
                        }

                        //加载数据
                        mPageAdapter = new MainFragmentAdapter(getChildFragmentManager(), titleList, fragmentList);
                        mPageAdapter.setFragments(fragmentList);

                        // Setting a new adapter drops the previous pages in favour of the rebuilt
                        // ones.
                        binding.viewPager.setAdapter(mPageAdapter);
                        // Keeps one page on each side of the current tab alive.
                        binding.viewPager.setOffscreenPageLimit(1);
                        // The tab titles are taken from the adapter, which got them from
                        // titleList.
                        binding.tabLayout.setupWithViewPager(binding.viewPager);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        });

        //左右滑动ViewPager时禁用下拉刷新
        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {

            // Installed again on every initTab call, which replaces the previous listener.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A horizontal drag disables pull-to-refresh, so a sideways swipe is not taken
                    // as a pull.
                    case MotionEvent.ACTION_MOVE:
                        //滑动中禁用刷新
                        binding.refreshLayout.setEnabled(false);
                        break;
                    // Refresh is enabled again when the finger lifts or the gesture is cancelled.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //抬起或取消后恢复刷新
                        binding.refreshLayout.setEnabled(true);
                        break;
                }
                // Returning false leaves the event to the ViewPager, so paging still works.
                return false;
            }
        });
    }

    /**
     * 读取本地城市，还是IP定位城市，或者其他
     */
    private void initCity() {
        //没有本地存储的用户选择城市
        if (!MMKVUtils.containsKey("LOCAL_CITY")) {
            //获取IP定位城市
            String ipCity = MMKVUtils.getString("IP_CITY", null);

            // With no IP city, the default city is stored before GPS is tried. After that,
            // LOCAL_CITY exists on later launches, so the GPS path runs again only when a
            // CityEvent of type 1 arrives.
            if (ipCity == null) {
                MMKVUtils.put("LOCAL_CITY", MyApp.defaultCity());//存储默认城市
                // The default city is shown at once; getCity or getAddress may replace it later.
                binding.txtCity.setText(MyApp.defaultCity());

                //获取定位权限进行定位
                getCity();//获取定位
            } else {
                //存储IP城市为本地城市
                MMKVUtils.put("LOCAL_CITY", ipCity);//存储IP城市为本地城市
                // The IP city becomes the stored choice, so later launches take the stored-city
                // branch.
                binding.txtCity.setText(ipCity);

                loadFirstData();//加载首屏数据
            }
        } else {
            //获取本地城市
            binding.txtCity.setText(MMKVUtils.getString("LOCAL_CITY", MyApp.defaultCity()));

            // A city stored earlier wins over both the IP city and GPS.
            loadFirstData();//加载首屏数据
        }


    }

    /**
     * 获取定位权限，根据经纬度更改本地城市存储
     */
    private void getCity() {
        //每天都询问一遍
        if (!MMKVUtils.containsKey("ACCESS_LOCATION_" + TimeUtils.getCurrentTime("yyyyMMdd"))
                && !PermissionUtils.checkPermission(((Activity) mContext), "android.permission.ACCESS_FINE_LOCATION", "为了更好地给您展示城市周边的岗位，需获取您的定位权限。在点击同意后，将切换到定位城市。", true)) {
            // The prompt is asked at most once a day. If today's key is absent and the first check
            // (flag true) fails, today's date key is stored and the method returns. Later calls
            // that day skip this branch and go straight to the second check.
            MMKVUtils.put("ACCESS_LOCATION_" + TimeUtils.getCurrentTime("yyyyMMdd"), true);
            return;
        }

        //正式获取权限
        if (PermissionUtils.checkPermission(((Activity) mContext), "android.permission.ACCESS_FINE_LOCATION", "为了更好地给您展示城市周边的岗位，需获取您的定位权限。在点击同意后，将切换到定位城市。", false)) {
            //获取位置权限
            if (LocationUtils.register(mContext, 60 * 60 * 1000, 5000, new LocationUtils.OnLocationChangeListener() {
                @Override
                public void getLastKnownLocation(Location location) {
                    // Both callbacks overwrite the same coordinates, so the latest fix wins.
                    lng = location.getLongitude();
                    lat = location.getLatitude();
                }

                @Override
                public void onLocationChanged(Location location) {
                    lng = location.getLongitude();
                    lat = location.getLatitude();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            })) {
                //获得经纬度分析地址
                getAddress(mContext, lng, lat);
            }
        } else {
            //未获授权：用当前城市加载
            loadFirstData();
        }
    }

    /**
     * 获取位置信息
     */
    private void getAddress(Context mContext, double longitude, double latitude) {
        // The coordinates are stored before geocoding. Note that this method takes longitude
        // first, while LocationUtils.getAddress is given latitude first.
        MMKVUtils.put("LOCATION_LNG", longitude);
        MMKVUtils.put("LOCATION_LAT", latitude);
        Address address = LocationUtils.getAddress(mContext, latitude, longitude);

        // With no address, the first-screen data loads with the city already shown.
        if (address != null) {
            String city = address.getLocality();

            HttpUtils.obtain().post("area/getinfo", new Record().set("city", city), new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {

                    // Only status 1 changes the shown and stored city and the stored resume
                    // province and city. Parse errors are swallowed, and loadFirstData still runs
                    // after them.
                    if (result.getInt("status") == 1) {
                        try {
                            Record record = FuncUtils.getRecord(result.getStr("data"));

                            //填写为GPS城市
                            binding.txtCity.setText(record.getStr("city"));
                            //存入本地
                            MMKVUtils.put("LOCAL_CITY", record.getStr("city"));

                            //存储本地居住信息
                            MMKVUtils.put("resume_province", record.getStr("resume_province"));
                            MMKVUtils.put("resume_city", record.getStr("resume_city"));
                        } catch (Exception e) {
                        }
                    }

                    //加载首单数据
                    loadFirstData();

                    // The location listener is released once the server has answered the city
                    // lookup.
                    LocationUtils.unregister(mContext);
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        } else {
            //加载首单数据
            loadFirstData();
        }
    }

    /**
     * 注册监听刷新城市数据
     */
    private void initRxBus() {
        //注册监听
        if (disposableCity != null) {
            // Disposing first means a second initRxBus call does not leave two live subscriptions.
            disposableCity.dispose();
        }
        disposableCity = RxBusUtils.get().toObservable(CityEvent.class).subscribe(new Consumer<CityEvent>() {
            @Override
            public void accept(CityEvent event) throws Exception {
                // Type 1 re-runs the permission and GPS flow. Any other type shows the event's
                // city, or the default city when it is null, and reloads the data; this handler
                // does not write LOCAL_CITY.
                if (event.getType() == 1) {
                    getCity();
                } else {
                    String cityName = event.getCity() != null ? event.getCity() : MyApp.defaultCity();
                    binding.txtCity.setText(cityName);

                    loadFirstData();
                }
            }
        });

        //注册监听
        if (disposableUser != null) {
            disposableUser.dispose();
        }
        disposableUser = RxBusUtils.get().toObservable(UserEvent.class).subscribe(new Consumer<UserEvent>() {
            @Override
            public void accept(UserEvent event) throws Exception {
                //登录后刷新首页数据
                if (event.getStatus() == 1) {
                    // Status 1 reloads the first-screen data; other statuses are ignored.
                    loadFirstData();
                }
            }
        });
    }

    /**
     * 首次加载推荐更新用户信息
     */
    private void loadJobRecommendDialg() {
        //首次尝试获取
        if (!MMKVUtils.containsKey("is_new_main")) {
            // The key is written before the dialog is shown, so the repeated loadFirstData calls
            // show it only once while the key stays stored.
            MMKVUtils.put("is_new_main", 1);

            //首次加载提示补全简历
            new JobRecommendDialog(mContext).show();
        }
    }

    /**
     * 加载新人红包
     */
    private void loadNewUserDialog() {
        // The first ad returned drives the dialog. If is_check is 1, it is shown once, guarded by
        // the index_new_bag key. Otherwise it is shown on every loadFirstData call, as long as it
        // has a picture.
        HttpUtils.obtain().post("abill/index", new Record().set("code", "index_new_bag"), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                try {
                    if (result.getInt("status").equals(1)) {
                        List<Record> ads = FuncUtils.getRecordList(result.getStr("data"));
                        if (ads == null) {
                            return;
                        }

                        // If the screen was destroyed before the reply arrived, nothing is shown.
                        if (FuncUtils.isDestroy(mContext)) {
                            return;
                        }

                        //是否仅限新人
                        Record item = ads.get(0);
                        // An empty ad list makes the get(0) call above throw, and the catch below
                        // swallows it, so no dialog appears.
                        if (item.getInt("is_check").equals(1)) {
                            //仅限新人，查看当前用户是否已经曾提示过
                            if (!MMKVUtils.containsKey("index_new_bag")) {
                                //当前用户没有显示红包,且有图
                                if (!item.getStr("picurl").isEmpty()) {
                                    //弹出提示框
                                    AdDialog adDialog = new AdDialog(mContext);
                                    adDialog.setImage(item.getStr("picurl")).setOnCallBack(new AdDialog.OnCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // Tapping the ad counts a hit, opens its target page
                                            // and closes the dialog.
                                            HttpUtils.obtain().post("abill/addhits", new Record().set("id", item.getStr("id")));
                                            FuncUtils.openPage(mContext, item.getStr("flag"), item.getStr("linkurl"), item.getStr("param"));

                                            adDialog.dismiss();
                                        }
                                    }).show();
                                    // The key is written once the dialog is shown, whether or not
                                    // it is tapped, so this ad never appears again while the key
                                    // stays stored.
                                    MMKVUtils.put("index_new_bag", 1);
                                }
                            }
                        } else {
                            //不仅新人，有图即显示
                            if (!item.getStr("picurl").isEmpty()) {
                                //弹出提示框
                                AdDialog adDialog = new AdDialog(mContext);
                                adDialog.setImage(item.getStr("picurl")).setOnCallBack(new AdDialog.OnCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        HttpUtils.obtain().post("abill/addhits", new Record().set("id", item.getStr("id")));
                                        FuncUtils.openPage(mContext, item.getStr("flag"), item.getStr("linkurl"), item.getStr("param"));

                                        adDialog.dismiss();
                                    }
                                }).show();
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscriptions are disposed with the view; initRxBus creates new ones when the view
        // is built again.
        if (disposableCity != null) {
            disposableCity.dispose();
        }
        if (disposableUser != null) {
            disposableUser.dispose();
        }
    }
}
