/*
 * Robolectric tests that follow a user finding jobs against the local backend. They cover search
 * by hot keyword and by typed text, job detail and its guarantee page, a shop's own list and its
 * paging, loads that fail, a full or missing job, favourites toggled on and off, and choosing a
 * city for the home list. Each test first sets stored state (coming from splash, LOCAL_CITY, a
 * login token) and then builds activities. Each click is followed by launchNext to pick up the
 * activity that click started. clickable finds the view that takes the tap for a visible text, so
 * rows and chips are tapped the way a user would tap them.
 */
package com.syretra.yangqijob.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CityActivity;
import com.syretra.yangqijob.activity.EnsureActivity;
import com.syretra.yangqijob.activity.FavoriteActivity;
import com.syretra.yangqijob.activity.JobDetailActivity;
import com.syretra.yangqijob.activity.JobListActivity;
import com.syretra.yangqijob.activity.JobPdetailActivity;
import com.syretra.yangqijob.activity.LoginActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.SearchActivity;
import com.syretra.yangqijob.activity.ShopActivity;
import com.syretra.yangqijob.fragment.MainFragment;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Finding jobs: search, job lists, job detail, shop, favourites and the city of the home list. */
public class FindingJobsTest extends AppTestSupport {
    /**
     * Token of a seeded user, used by the tests that need a login.
     */
    private static final String TOKEN = "tk_demo_13800000001";

    @Test
    public void searchShowsOnlyMatchingJobsOfTheCityAndOpensOne() {
        enteredFromSplash();
        // The stored city narrows the results, so each search below finds a single job.
        MMKVUtils.put("LOCAL_CITY", "成都");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Hot keywords load asynchronously, so the test waits until the "家教" chip can take a
        // click.
        waitFor("hot keywords", () -> clickable(search.binding.lineList, "家教") != null);

        clickable(search.binding.lineList, "家教").performClick();
        JobListActivity chip = launchNext(JobListActivity.class);
        // The result list's title repeats the keyword it searched for.
        assertEquals("搜索\"家教\"的结果", chip.binding.navTitle.getText().toString());
        waitFor("results", () -> !shownTexts(chip.binding.recyclerView, R.id.txt_title).isEmpty());
        assertEquals(List.of("小学数学家教"), shownTexts(chip.binding.recyclerView, R.id.txt_title));

        // A typed keyword goes through the search button to the same JobListActivity as a chip
        // does.
        search.binding.txtSearchInput.setText("服务员");
        search.binding.btnSearch.performClick();
        JobListActivity typed = launchNext(JobListActivity.class);
        waitFor("results", () -> !shownTexts(typed.binding.recyclerView, R.id.txt_title).isEmpty());
        assertEquals(List.of("火锅店服务员（晚班）"), shownTexts(typed.binding.recyclerView, R.id.txt_title));

        clickable(typed.binding.recyclerView, "火锅店服务员（晚班）").performClick();
        JobDetailActivity detail = launchNext(JobDetailActivity.class);
        waitFor("job detail", () -> detail.binding.txtTitle.getText().length() > 0);
        assertEquals("火锅店服务员（晚班）", detail.binding.txtTitle.getText().toString());
        // Price and unit sit in separate views: "18" and "元/小时".
        assertEquals("18", detail.binding.txtPrice.getText().toString());
        assertEquals("元/小时", detail.binding.txtPer.getText().toString());
        assertEquals("成都锦程人力资源有限公司", detail.binding.txtShopName.getText().toString());
        // Tags appear in the order the job carries them.
        assertEquals(List.of("日结", "包晚餐"), shownTexts(detail.binding.lineTag, R.id.txt_tag));

        detail.binding.lineBaozhang.performClick();
        // Reaching EnsureActivity is the whole check that the guarantee row works.
        launchNext(EnsureActivity.class);
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        enteredFromSplash();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Text made only of spaces counts as empty, so the search is refused.
        search.binding.txtSearchInput.setText("  ");
        search.binding.btnSearch.performClick();
        assertEquals("请输入搜索内容", lastToast());
        // No activity was started, so no result list opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aShopListsItsOwnJobs() {
        enteredFromSplash();
        MMKVUtils.put("LOCAL_CITY", "成都");
        // The stored city is 成都, yet the shop of job 9 lists its Beijing jobs, so a shop's list
        // does not follow the stored city.
        JobDetailActivity detail = openJob(9);
        detail.binding.lineShop.performClick();
        ShopActivity shop = launchNext(ShopActivity.class);
        // The test waits for both the header and the list, so neither assertion runs before its
        // data has arrived.
        waitFor("shop", () -> shop.binding.txtShopName.getText().length() > 0
                && !shownTexts(shop.binding.recyclerView, R.id.txt_title).isEmpty());
        assertEquals("北京优才企业管理咨询有限公司", shop.binding.txtShopName.getText().toString());
        assertEquals("2012-07-02", shop.binding.txtClrq.getText().toString());
        // The exact list, order included, is the shop's five seeded jobs.
        assertEquals(List.of("国贸写字楼前台助理", "朝阳区餐厅传菜服务员", "中关村地推兼职", "高中英语家教", "短视频剪辑（线上）"),
                shownTexts(shop.binding.recyclerView, R.id.txt_title));
        // Every row shows the same shop name, so only this shop's jobs are listed.
        for (String name : shownTexts(shop.binding.recyclerView, R.id.txt_shop_name)) {
            assertEquals("北京优才企业管理咨询有限公司", name);
        }
    }

    @Test
    public void aShopWithMoreJobsThanAPagePagesOnAsItScrolls() {
        enteredFromSplash();
        synchronized (backend.db) {
            // Six copies of job 7 go to the same shop. Its five seeded jobs plus these six make
            // eleven, so a first page of ten leaves one row for the second page.
            for (int i = 1; i <= 6; i++) {
                Map<String, Object> job = new LinkedHashMap<>(backend.db.find("jobs", "id", 7));
                job.remove("id");
                job.put("title", "前台助理" + i);
                backend.db.insert("jobs", job);
            }
        }
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("id", 2)).setup().get();
        // The first page stops at exactly ten rows.
        waitFor("the first page", () -> shownTexts(shop.binding.recyclerView, R.id.txt_title).size() == 10);
        scrollToBottom(shop);
        waitFor("the second page", () -> shownTexts(shop.binding.recyclerView, R.id.txt_title).contains("前台助理6"));
        // Eleven rows after scrolling means the second page added only the one remaining job.
        assertEquals(11, shownTexts(shop.binding.recyclerView, R.id.txt_title).size());
    }

    @Test
    public void failedLoadsSayItAndLetTheUserGoOn() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        // The backend is told to fail the next call to this path, and each call is set up just
        // before the activity whose load should fail.
        backend.failNext("job/index");
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class).setup().get();
        // The job list shows its load-failed state instead of rows.
        waitForLoadFailed("the job list", list.binding.recyclerView);

        backend.failNext("favorite/index");
        FavoriteActivity favs = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitForLoadFailed("the favourites", favs.binding.recyclerView);

        backend.failNext("job/detail");
        JobPdetailActivity paid = Robolectric.buildActivity(JobPdetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JobPdetailActivity.class).putExtra("id", 5)).setup().get();
        // The detail screen reports the failure as a toast.
        waitFor("the failure toast", () -> "网络错误".equals(lastToast()));
        // The newest dialog is no longer showing once the load has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFullJobCannotBeSignedAndAMissingOneCloses() {
        enteredFromSplash();
        // Seeded job 6 is full, so its sign-up button shows the full label and takes no click.
        JobDetailActivity full = openJob(6);
        assertEquals("该岗位已招满", full.binding.btnBaoming.getText().toString());
        assertFalse(full.binding.btnBaoming.hasOnClickListeners());

        // No job with id 99 is seeded.
        JobDetailActivity missing = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", 99)).setup().get();
        waitFor("toast", () -> "该岗位不存在或已下架".equals(lastToast()));
        // The activity closes only after a delay, so time is advanced before checking that it
        // finishes.
        runFor(1600);
        assertTrue(missing.isFinishing());
    }

    @Test
    public void aFavouriteIsListedUntilItIsToggledOff() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        JobDetailActivity detail = openJob(2);
        detail.binding.navFavorite.performClick();
        // Favouriting is confirmed by toast, and the icon switches to ic_favorite2.
        waitFor("favourited", () -> "收藏成功".equals(lastToast()));
        assertEquals(R.drawable.ic_favorite2, shadowOf(detail.binding.imgFavorite.getDrawable()).getCreatedFromResId());

        FavoriteActivity favs = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor("favourites", () -> shownTexts(favs.binding.recyclerView, R.id.txt_title).contains("火锅店服务员（晚班）"));
        clickable(favs.binding.recyclerView, "火锅店服务员（晚班）").performClick();
        JobDetailActivity again = launchNext(JobDetailActivity.class);
        waitFor("job detail", () -> again.binding.txtTitle.getText().length() > 0);
        assertEquals("火锅店服务员（晚班）", again.binding.txtTitle.getText().toString());
        // A fresh detail screen shows the job as already favourited.
        assertEquals(R.drawable.ic_favorite2, shadowOf(again.binding.imgFavorite.getDrawable()).getCreatedFromResId());

        again.binding.navFavorite.performClick();
        waitFor("unfavourited", () -> "已取消收藏".equals(lastToast()));
        // Toggling again confirms by toast and switches the icon back to ic_favorite.
        assertEquals(R.drawable.ic_favorite, shadowOf(again.binding.imgFavorite.getDrawable()).getCreatedFromResId());
        FavoriteActivity after = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor("favourites", () -> !shownTexts(after.binding.recyclerView, R.id.txt_title).isEmpty());
        // Only the seeded user's other favourite remains, so the toggle removed just this job.
        assertEquals(List.of("成都车展礼仪模特"), shownTexts(after.binding.recyclerView, R.id.txt_title));
    }

    @Test
    public void favouritingWithoutLoginOpensLogin() {
        enteredFromSplash();
        JobDetailActivity detail = openJob(2);
        // Without a login, tapping favourite opens LoginActivity.
        detail.binding.navFavorite.performClick();
        launchNext(LoginActivity.class);
    }

    @Test
    public void pickingACityReloadsTheHomeListForIt() {
        enteredFromSplash();
        MMKVUtils.put("LOCAL_CITY", "成都");
        // Stored flags are set ahead of time, one of them keyed by today's date in yyyyMMdd form,
        // so the home list loads for 成都 without asking for location.
        MMKVUtils.put("is_new_main", 1);
        MMKVUtils.put("ACCESS_LOCATION_" + TimeUtils.getCurrentTime("yyyyMMdd"), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(main, MainFragment.class).getView();
        waitFor("home list", () -> shownTexts(home, R.id.txt_title).contains("春熙路商场周末促销员"));

        home.findViewById(R.id.line_city).performClick();
        CityActivity city = launchNext(CityActivity.class);
        // The city choices sit in a dialog above CityActivity, so the search runs over that
        // dialog's decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor("city picker", () -> clickable(picker, "北京") != null);
        clickable(picker, "北京").performClick();

        // Picking a city closes CityActivity and updates the home city label at once, before the
        // new list arrives.
        assertTrue(city.isFinishing());
        assertEquals("北京", text(home, R.id.txt_city));
        waitFor("Beijing jobs", () -> shownTexts(home, R.id.txt_title).contains("国贸写字楼前台助理"));
        // The 成都 job has gone, so the list was reloaded for Beijing and not merged with the old
        // one.
        assertFalse(shownTexts(home, R.id.txt_title).contains("春熙路商场周末促销员"));
    }

    private static JobDetailActivity openJob(int id) {
        // Builds the detail screen for the given id and waits for the title, so callers can read
        // fields and tap buttons straight away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", id);
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        waitFor("job detail", () -> detail.binding.txtTitle.getText().length() > 0);
        return detail;
    }

    /** The view that takes the click for the first text equal to this one under root, or null. */
    private static View clickable(View root, String text) {
        // The search is depth-first, checking the root before its children, so the first match in
        // layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // From a matching text it walks up to the nearest ancestor with a click listener,
            // which can sit above root. If none has one, the search goes on with the remaining
            // children.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = clickable(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
