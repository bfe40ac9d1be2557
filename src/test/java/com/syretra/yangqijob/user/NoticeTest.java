/*
 * Checks the notice list reached from the message tab of MainActivity for a logged-in user:
 * paging, row buttons that open job screens, and the unread badges. messageTab opens the tab and
 * clears queued starts, so later getNextStartedActivity calls see only the clicks made afterwards.
 * row finds an attached list row by its content text.
 */
package com.syretra.yangqijob.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.JobDetailActivity;
import com.syretra.yangqijob.activity.JobPdetailActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.NoticeActivity;
import com.syretra.yangqijob.fragment.MsgFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NoticeTest extends AppTestSupport {

    /** Logged in, on the message tab, with the notice entry loaded. */
    private static View messageTab(MainActivity main) {
        main.findViewById(R.id.nav3).performClick();
        View msg = tab(main, MsgFragment.class).requireView();
        // Waiting for the entry's title text makes sure the message tab has loaded before the
        // notice row is clicked.
        waitFor("the notice entry", () -> text(msg, R.id.txt_notice_msg).equals("系统通知"));
        // Clears the starts made while switching tabs, so each test reads only the intents its own
        // clicks produce.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return msg;
    }

    private static View row(RecyclerView list, String content) {
        // Only rows currently attached to the RecyclerView are searched, so a notice scrolled out
        // of view is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.txt_content);
            // Rows that lack txt_content, such as a footer, are skipped by the null check.
            if (t != null && t.getText().toString().equals(content)) return list.getChildAt(i);
        }
        throw new AssertionError("no notice " + content);
    }

    @Test
    public void noticesPageOnAndANoticeOpensItsJob() {
        loggedInAs("tk_demo_13800000001");
        View msg = messageTab(startHome());
        msg.findViewById(R.id.line_notice).performClick();
        NoticeActivity notices = launchNext(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // The first page must hold ten titled rows; the footer is found separately through
        // foot_txt, whose text shows that more can be loaded.
        waitFor("the first page", () -> rowTexts(list, R.id.txt_title).size() == 10);
        assertEquals("系统通知", rowTexts(list, R.id.txt_title).get(0));
        assertEquals("2024-12-01 09:00", rowTexts(list, R.id.txt_time).get(0));
        assertTrue(rowTexts(list, R.id.foot_txt).contains("加载更多"));

        scrollToBottom(notices);
        // Scrolling to the bottom must load two more rows, making twelve, with index 11 as the
        // last one.
        waitFor("the second page", () -> rowTexts(list, R.id.txt_title).size() == 12);
        assertEquals("欢迎加入", rowTexts(list, R.id.txt_title).get(11));

        // a system notice has no button; a job notice opens its job, paid or not
        View system = row(list, "新人红包已到账，可在零花页查看。");
        assertEquals(View.GONE, system.findViewById(R.id.txt_btn).getVisibility());
        row(list, "为您推荐：短视频剪辑（线上），50元/条。").findViewById(R.id.txt_btn).performClick();
        // The paid job notice must start JobPdetailActivity with 11 in the extra id; a missing
        // extra reads as the default 0 and fails.
        Intent paid = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JobPdetailActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(11, paid.getIntExtra("id", 0));
        row(list, "为您推荐：小学数学家教，80元/小时。").findViewById(R.id.txt_btn).performClick();
        // A notice for an unpaid job opens JobDetailActivity instead, here with id 3.
        Intent free = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(3, free.getIntExtra("id", 0));
    }

    @Test
    public void readingNoticesClearsTheUnreadBadge() {
        loggedInAs("tk_demo_13800000001");
        MainActivity main = startHome();
        View msg = messageTab(main);
        TextView tabBadge = msg.findViewById(R.id.txt_notice_noread);
        // The nav badge sits inside the nav3 button of MainActivity and is separate from the badge
        // on the message tab's notice row.
        TextView navBadge = main.findViewById(R.id.nav3).findViewById(R.id.txt_unread);
        assertEquals("3", tabBadge.getText().toString());
        assertEquals(View.VISIBLE, navBadge.getVisibility());
        assertEquals("3", navBadge.getText().toString());

        msg.findViewById(R.id.line_notice).performClick();
        launchNext(NoticeActivity.class);
        // Opening the list must clear both badges; both conditions are polled together because
        // either may update after the launch.
        waitFor("the badges to clear", () -> tabBadge.getVisibility() == View.GONE && navBadge.getVisibility() == View.GONE);
    }
}
