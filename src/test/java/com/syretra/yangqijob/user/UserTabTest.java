/*
 * Checks the user tab of MainActivity when logged out and when logged in, and checks that a
 * destroyed MainActivity stops reacting to login events. userTab switches to the tab and empties
 * the started-activity queue. opens clicks a row and reduces the started intent to the activity's
 * simple name, plus title and page when the intent carries web_url, so each assertion compares a
 * single string.
 */
package com.syretra.yangqijob.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CoinActivity;
import com.syretra.yangqijob.activity.FavoriteActivity;
import com.syretra.yangqijob.activity.LoginActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.MoneyCashActivity;
import com.syretra.yangqijob.activity.ResumeActivity;
import com.syretra.yangqijob.activity.SetActivity;
import com.syretra.yangqijob.activity.SignListActivity;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.fragment.TaskFragment;
import com.syretra.yangqijob.fragment.UserFragment;
import com.syretra.yangqijob.utils.RxBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class UserTabTest extends AppTestSupport {

    private static View userTab(MainActivity main) {
        main.findViewById(R.id.nav4).performClick();
        // Clearing after the tab click drops any start it caused, so opens reads only the intent
        // from its own click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tab(main, UserFragment.class).requireView();
    }

    /** Clicks the row and tells which screen (and page, for web pages) it asked for. */
    private static String opens(View root, int id) {
        root.findViewById(id).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A click that starts nothing returns null, which fails any comparison against a screen
        // name.
        if (next == null) return null;
        String page = next.getStringExtra("web_url");
        // The regex strips everything up to the last dot, so ".activity.WebActivity" becomes
        // "WebActivity"; a web page then gives "WebActivity", its title and its URL separated by
        // spaces.
        return next.getComponent().getShortClassName().replaceFirst(".*\\.", "")
                + (page == null ? "" : " " + next.getStringExtra("title") + " " + page);
    }

    @Test
    public void loggedOutShowsLoginPromptAndNameOpensLogin() {
        View user = userTab(startHome());
        waitFor("the log-in prompt", () -> text(user, R.id.txt_name).equals("点击登录"));
        assertEquals("0.00", text(user, R.id.txt_money));
        assertEquals("0", text(user, R.id.txt_coin));
        // When logged out, tapping the name opens LoginActivity instead of the ResumeActivity it
        // opens when logged in.
        assertEquals(LoginActivity.class.getSimpleName(), opens(user, R.id.txt_name));
        // entries that need an account send to log-in too
        assertEquals(LoginActivity.class.getSimpleName(), opens(user, R.id.line_baoming));
    }

    @Test
    public void aClosedMainScreenNoLongerFollowsLogins() {
        enteredFromSplash();
        // The screen gets its own controller so it can be destroyed below while its views are
        // still held.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View user = tab(screen.get(), UserFragment.class).requireView();
        View task = tab(screen.get(), TaskFragment.class).requireView();
        waitFor("the log-in prompt", () -> text(user, R.id.txt_name).equals("点击登录") && text(task, R.id.txt_coin).equals("0"));
        // After destroy, the held views are read again to show that no later update reached them.
        screen.pause().stop().destroy();

        loggedInAs("tk_demo_13800000001");
        // An event with status 1 is posted on RxBusUtils after logging in; runFor(1000) leaves
        // time for any subscriber still registered to change the views.
        RxBusUtils.get().post(new UserEvent().setStatus(1));
        runFor(1000);
        assertEquals("点击登录", text(user, R.id.txt_name));
        assertEquals("0", text(task, R.id.txt_coin));
    }

    @Test
    public void loggedInShowsMoneyAndCoinsAndEntriesOpenTheirScreens() {
        loggedInAs("tk_demo_13800000001");
        MainActivity main = startHome();
        View user = userTab(main);
        // The name is polled first so the account data has arrived before money and coin are read.
        waitFor("the account", () -> text(user, R.id.txt_name).equals("13800000001"));
        assertEquals("12.50", text(user, R.id.txt_money));
        assertEquals("300", text(user, R.id.txt_coin));
        // The wallet row's visibility is waited on separately from the account texts.
        waitFor("the wallet row", () -> user.findViewById(R.id.line_wallet).getVisibility() == View.VISIBLE);

        String h5 = "http://127.0.0.1:18473/h5/";
        assertEquals(MoneyCashActivity.class.getSimpleName(), opens(user, R.id.line_money));
        assertEquals(CoinActivity.class.getSimpleName(), opens(user, R.id.line_coin));
        assertEquals(ResumeActivity.class.getSimpleName(), opens(user, R.id.line_resume));
        assertEquals(SignListActivity.class.getSimpleName(), opens(user, R.id.line_baoming));
        assertEquals(FavoriteActivity.class.getSimpleName(), opens(user, R.id.line_favorite));
        assertEquals(SetActivity.class.getSimpleName(), opens(user, R.id.line_set));
        assertEquals("WebActivity 商务合作 " + h5 + "web/yangqijob/business.html", opens(user, R.id.line_hezuo));
        assertEquals("WebActivity 预留信息填写 " + h5 + "web/yangqijob/shop.html", opens(user, R.id.line_service));
        assertEquals("WebActivity 用户协议 " + h5 + "wap.php/yangqijob/xieyi", opens(user, R.id.line_xieyi));
        // When logged in, the name opens ResumeActivity rather than log-in.
        assertEquals(ResumeActivity.class.getSimpleName(), opens(user, R.id.txt_name));

        user.findViewById(R.id.line_linghua).performClick();
        // This row switches tabs inside MainActivity instead of starting a screen, so it is
        // checked by fragment visibility.
        waitFor("the task tab", () -> !tab(main, TaskFragment.class).isHidden());
        assertTrue(tab(main, UserFragment.class).isHidden());
    }
}
