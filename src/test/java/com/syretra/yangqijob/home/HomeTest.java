/*
 * Robolectric tests that drive MainActivity's home tab against the local test backend and read
 * only what is on screen. They cover first-page loading and paging, switching job categories, top
 * nav icons that open either a native page or a web page, the one-time recommendation dialog, the
 * location question and its fallback city, and switching bottom tabs with the back key's quit
 * prompt. The helpers find the RecyclerView of whichever pager page is current and read its row
 * titles. Tests that add jobs do so inside a block synchronized on backend.db before any activity
 * starts, so the first request already sees the extra rows.
 */
package com.syretra.yangqijob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.ScratchListActivity;
import com.syretra.yangqijob.activity.WebActivity;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.JobRecommendDialog;
import com.syretra.yangqijob.dialog.QuitTipDialog;
import com.syretra.yangqijob.fragment.MainFragment;
import com.syretra.yangqijob.fragment.TaskFragment;
import com.syretra.yangqijob.fragment.UserFragment;
import com.syretra.yangqijob.fragment.MsgFragment;
import com.syretra.yangqijob.utils.MMKVUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeTest extends AppTestSupport {

    /**
     * Filters Robolectric's record of shown dialogs by class, keeping their recorded order.
     * Dialogs stay in that record after they are dismissed, so tests check isShowing separately,
     * and a count can span several activities.
     */
    public static <T extends Dialog> List<T> shown(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) out.add(type.cast(d));
        }
        return out;
    }

    /**
     * Asks the adapter for the fragment at the pager's current position. It returns null while the
     * pager has no adapter or that page has no view yet, so polling lambdas can call it before the
     * list exists without throwing.
     */
    private static RecyclerView currentJobs(View home) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        if (pager.getAdapter() == null) return null;
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Returns an empty list rather than null, so contains() and size() in waitFor conditions are
     * always safe to call.
     */
    private static List<String> jobTitles(View home) {
        RecyclerView list = currentJobs(home);
        return list == null ? new ArrayList<>() : rowTexts(list, R.id.txt_title);
    }

    @Test
    public void homeListsFirstTabJobsAndPagesOn() {
        // 推荐 in 成都 gets two pages: the seeded jobs plus twelve more of the same kind
        synchronized (backend.db) {
            // Job 1 serves as the template, so each copy keeps its city and category and differs
            // only in its title.
            Map<String, Object> model = backend.db.find("jobs", "id", 1);
            for (int i = 1; i <= 12; i++) {
                Map<String, Object> job = new LinkedHashMap<>(model);
                // The id is dropped so no copy carries job 1's id into the insert.
                job.remove("id");
                job.put("title", "商场促销员" + i);
                backend.db.insert("jobs", job);
            }
        }
        View home = tab(startHome(), MainFragment.class).requireView();
        waitFor("the first tab's jobs", () -> jobTitles(home).contains("春熙路商场周末促销员"));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        // The last inserted job must be absent from the first screen, which shows the list arrives
        // in pages rather than all at once.
        assertFalse(jobTitles(home).contains("商场促销员12"));

        RecyclerView list = currentJobs(home);
        // Scrolling to the last row is what asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the next page", () -> {
            // The scroll is repeated on every poll because each loaded page adds rows and moves
            // the last position further down.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return jobTitles(home).contains("商场促销员12");
        });
    }

    @Test
    public void tabSwitchShowsAnotherCategory() {
        View home = tab(startHome(), MainFragment.class).requireView();
        waitFor("the first tab's jobs", () -> jobTitles(home).contains("春熙路商场周末促销员"));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // The fourth tab, at index 3, is the one labelled "线上".
        assertEquals("线上", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        waitFor("the 线上 jobs", () -> jobTitles(home).contains("线上问卷调查员"));
        // The first category's job is gone, so switching tabs shows another page's list rather
        // than appending to the old one.
        assertFalse(jobTitles(home).contains("春熙路商场周末促销员"));
    }

    @Test
    public void navIconsOpenNativeAndWebPages() {
        View home = tab(startHome(), MainFragment.class).requireView();
        ViewGroup nav = home.findViewById(R.id.top_nav);
        waitFor("the nav icons", () -> rowTexts(nav, R.id.txt_nav).contains("兼职攻略"));
        // Clearing the recorded starts makes the next getNextStartedActivity return the intent
        // from the click below, not one left from starting the home screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The label's index among the row texts is used as a child index, which relies on each nav
        // child holding exactly one txt_nav label, in the same order.
        nav.getChildAt(rowTexts(nav, R.id.txt_nav).indexOf("刮刮卡")).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScratchListActivity.class.getName(), next.getComponent().getClassName());

        nav.getChildAt(rowTexts(nav, R.id.txt_nav).indexOf("兼职攻略")).performClick();
        // Unlike "刮刮卡", this icon opens a WebActivity, and the check is the URL its WebView last
        // loaded.
        WebActivity web = launchNext(WebActivity.class);
        WebView view = findWebView(web.findViewById(R.id.web_layout));
        assertEquals("http://127.0.0.1:18473/h5/web/yangqijob/guide.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void recommendDialogShowsOnFirstRunOnly() {
        View home = tab(startHome(), MainFragment.class).requireView();
        // Waits until exactly one recommendation dialog has been shown and its list has at least
        // one row.
        waitFor("the recommend dialog's jobs", () -> shown(JobRecommendDialog.class).size() == 1
                && rowTexts(shown(JobRecommendDialog.class).get(0).findViewById(R.id.recommend_list), R.id.txt_title).size() > 0);
        assertTrue(shown(JobRecommendDialog.class).get(0).isShowing());

        // A second MainActivity is built over the same stored state, and the count staying at one
        // shows the dialog is not offered again.
        View again = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), MainFragment.class).requireView();
        waitFor("the home tab again", () -> jobTitles(again).size() > 0);
        assertEquals(1, shown(JobRecommendDialog.class).size());
    }

    @Test
    public void refusedLocationFallsBackToDefaultCity() {
        enteredFromSplash(); // first run: no chosen city and no IP city
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(main, MainFragment.class).requireView();
        // Time passes without answering, so the location question must be up and no job list may
        // exist yet.
        runFor(500);
        InfoDialog ask = shown(InfoDialog.class).get(0);
        assertNull(currentJobs(home));
        ask.binding.btnPositive.performClick();
        // The positive button leads to a runtime permission request, recognised here by the
        // request code the activity uses.
        assertEquals(10081, shadowOf(main).getLastRequestedPermission().requestCode);

        // Robolectric shows no system prompt, so a denial is delivered straight to the activity,
        // and the list then loads for 成都.
        main.onRequestPermissionsResult(10081, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{PackageManager.PERMISSION_DENIED});
        waitFor("the default city's jobs", () -> jobTitles(home).contains("春熙路商场周末促销员"));
        assertEquals("成都", text(home, R.id.txt_city));

        // 当天已问过、仍未授权：不再询问，直接加载
        MMKVUtils.remove("LOCAL_CITY");
        // Only the city is removed, so the stored record that the question was already asked still
        // holds for this start.
        View again = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), MainFragment.class).requireView();
        waitFor("the jobs without asking again", () -> jobTitles(again).contains("春熙路商场周末促销员"));
    }

    @Test
    public void switchPageAndBackKeyQuitTip() {
        loggedInAs("tk_demo_13800000001");
        MainActivity main = startHome();
        assertFalse(tab(main, MainFragment.class).isHidden());

        // Pages are switched by index, and the previous fragment is hidden rather than removed, so
        // tab() still finds every fragment.
        main.switchPage(3);
        waitFor("the user tab", () -> !tab(main, UserFragment.class).isHidden());
        assertTrue(tab(main, MainFragment.class).isHidden());
        main.findViewById(R.id.nav3).performClick();
        waitFor("the message tab", () -> !tab(main, MsgFragment.class).isHidden());
        assertTrue(tab(main, UserFragment.class).isHidden());

        // The first back press shows the quit tip and leaves the activity running.
        main.onBackPressed();
        QuitTipDialog tip = shown(QuitTipDialog.class).get(0);
        assertTrue(tip.isShowing());
        assertFalse(main.isFinishing());
        // The tip's button moves to the task tab and closes the tip.
        tip.binding.btnOpen.performClick();
        waitFor("the task tab", () -> !tab(main, TaskFragment.class).isHidden());
        assertFalse(tip.isShowing());

        // Once the tip has been shown, the next back press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
