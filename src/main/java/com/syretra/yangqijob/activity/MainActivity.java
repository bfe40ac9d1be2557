/*
 * Hosts the four main pages as fragments. All four are added once and then shown or hidden, never
 * replaced, so each keeps its state. A static instance lets other code reach the live activity to
 * switch pages or refresh the message badge. The bottom badge adds the IM unread count from
 * TimUtils to the notice count held by the fragment at index 2. The activity also shows a
 * red-packet dialog on first launch, turns the location-permission result into a CityEvent, and
 * needs two back presses to exit.
 */
package com.syretra.yangqijob.activity;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.CityEvent;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityMainBinding;
import com.syretra.yangqijob.dialog.QuitTipDialog;
import com.syretra.yangqijob.dialog.RedbagDialog;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.fragment.MainFragment;
import com.syretra.yangqijob.fragment.MsgFragment;
import com.syretra.yangqijob.fragment.TaskFragment;
import com.syretra.yangqijob.fragment.UserFragment;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.RxBusUtils;

/**
 * 主页：首页、零花、消息、我的四个页面，底部导航切换
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private static MainActivity instance;

    private final Fragment[] fragments = new Fragment[4];
    private View[] navs;
    /**
     * -1 means no page is shown yet, so the first switchPage(0) is not rejected as a repeat.
     */
    private int currentPage = -1;
    private long imUnread = 0;
    private boolean quitTipShown = false;

    /**
     * 当前存活的主页
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void init() {
        instance = this;
        setFullScreen();

        fragments[0] = MainFragment.newInstance();
        fragments[1] = TaskFragment.newInstance();
        fragments[2] = MsgFragment.newInstance();
        fragments[3] = UserFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.main_container, fragments[i], "page" + i).hide(fragments[i]);
        }
        // commitNow attaches all fragments synchronously, so they exist before switchPage and
        // showUnread touch them below.
        transaction.commitNow();

        // 底部导航：nav0 首页，nav1 零花，nav2 中间按钮（零花），nav3 消息，nav4 我的
        navs = new View[]{binding.nav0, binding.nav1, binding.nav3, binding.nav4};
        // navs is indexed by page number; nav2 also opens page 1 but is not in navs, so it is
        // never marked selected.
        binding.nav0.setOnClickListener(v -> switchPage(0));
        binding.nav1.setOnClickListener(v -> switchPage(1));
        binding.nav2.setOnClickListener(v -> switchPage(1));
        binding.nav3.setOnClickListener(v -> switchPage(2));
        binding.nav4.setOnClickListener(v -> switchPage(3));
        switchPage(0);

        //IM未读消息
        TimUtils.getTotalNoReadCount(count -> {
            imUnread = count;
            showUnread();
        });
        // Draws the badge straight away with the current imUnread, which starts at 0, without
        // waiting for the count callback.
        showUnread();

        //新安装首次进入的红包弹窗
        if (!MMKVUtils.containsKey("is_new_redbag")) {
            // The key is written before the dialog shows, so the dialog appears only on a launch
            // where the key is still absent.
            MMKVUtils.put("is_new_redbag", 1);
            new RedbagDialog(mContext).show();
        }
    }

    /**
     * 切换页面：0 首页，1 零花，2 消息，3 我的
     */
    public void switchPage(int page) {
        // Ignores the current page and any index outside 0..3. Example: switchPage(2) from page 0
        // shows fragment 2, hides the other three and selects navs[2], which is the nav3 view.
        if (page == currentPage || page < 0 || page >= fragments.length) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == page) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            navs[i].setSelected(i == page);
        }
        // commitAllowingStateLoss does not throw when called after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
        currentPage = page;
    }

    /**
     * 刷新消息页的通知未读数和底部角标
     */
    public void initNoticeUnRead() {
        ((MsgFragment) fragments[2]).loadCounts();
    }

    /**
     * 底部消息角标：IM未读 + 通知未读
     */
    public void showUnread() {
        // The notice count is read from the message fragment at call time, so the sum reflects
        // whatever that fragment holds now.
        MsgFragment.showCount(binding.txtUnread, imUnread + ((MsgFragment) fragments[2]).getNoticeUnread());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 首页定位权限：同意后重新定位，拒绝则用默认城市
        if (requestCode == 10081) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RxBusUtils.get().post(new CityEvent(1, null));
            } else {
                RxBusUtils.get().post(new CityEvent(2, MyApp.defaultCity()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 第一次返回先提示去赚零花，再次返回退出
        if (!quitTipShown) {
            // quitTipShown is never reset, so every back press after the first exits.
            quitTipShown = true;
            new QuitTipDialog(mContext).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears instance only if it still points here, so a newer MainActivity that already set
        // itself in init is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
