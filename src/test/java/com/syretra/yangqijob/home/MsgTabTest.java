package com.syretra.yangqijob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.activity.ChatActivity;
import com.syretra.yangqijob.activity.KefuActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.fragment.MsgFragment;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.Db;

public class MsgTabTest extends AppTestSupport {
    private static final String TOKEN = "tk_demo_13800000001";

    /**
     * Clicks nav3 first so the message tab is shown and its view exists.
     */
    private static RecyclerView chats(MainActivity main) {
        main.findViewById(R.id.nav3).performClick();
        return tab(main, MsgFragment.class).requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void loggedOutShowsNoChats() {
        RecyclerView list = chats(startHome());
        waitFor("the empty chat list", () -> rowTexts(list, R.id.foot_txt).contains("暂无商家消息"));
        assertTrue(rowTexts(list, R.id.txt_nickname).isEmpty());
    }

    @Test
    public void signupChatShowsLastMessageAndOpensChat() throws Exception {
        // user 1 signed up for job 1 (shop 1), and the merchant's first message came in
        Map<String, Object> signup;
        synchronized (backend.db) {
            // Sign-up for job 1, whose merchant is 李经理. The merchant's first message is posted
            // before login, so the list must show it on its first load.
            signup = backend.db.insert("signups", Db.row("user_id", 1, "job_id", 1, "status", 1,
                    "redirect_type", 1, "addtime", System.currentTimeMillis() / 1000));
        }
        postToBackend("tim/sendtimmsg1", "userToken=" + TOKEN + "&id=" + signup.get("id"));

        loggedInAs(TOKEN);
        RecyclerView list = chats(startHome());
        waitFor("the merchant chat", () -> rowTexts(list, R.id.txt_nickname).contains("李经理"));
        // The sign-up chat is the list's first row.
        View row = list.getChildAt(0);
        assertEquals("成都锦程人力资源有限公司", text(row, R.id.txt_shopname));
        assertEquals("春熙路商场周末促销员", text(row, R.id.txt_job_title));
        assertEquals("150元/天", text(row, R.id.txt_price));
        assertTrue(text(row, R.id.txt_receive_msg).contains("「春熙路商场周末促销员」"));
        TextView unread = row.findViewById(R.id.txt_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.findViewById(R.id.item_view).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up id is passed as a String extra.
        assertEquals(String.valueOf(signup.get("id")), next.getStringExtra("signup_id"));
    }

    @Test
    public void customerServiceRowShowsItsUnreadMessageUntilOpened() throws Exception {
        String welcome = "您好，我是在线客服，请问有什么可以帮您？客服在线时间 9:00-21:00，留言后我们会尽快回复。";
        // The welcome is sent before the IM login, so it arrives as an unread message.
        postToBackend("tim/sendkefuwelcome", "userToken=" + TOKEN);
        loggedInAs(TOKEN);
        MyApp.getInstance().initLibs();
        TimUtils.login();
        waitFor("IM login", () -> TUILogin.getLoginUser() != null);
        enteredFromSplash();
        // A chosen city keeps the location question off this start.
        MMKVUtils.put("LOCAL_CITY", "成都");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        chats(main);
        View tab = tab(main, MsgFragment.class).requireView();
        View kefu = tab.findViewById(R.id.line_kefu);
        waitFor("the customer service's message", () -> text(kefu, R.id.txt_receive_msg).equals(welcome)
                && main.binding.txtUnread.getText().toString().equals("4"));
        assertEquals("1", text(kefu, R.id.txt_unread));
        assertEquals(View.VISIBLE, kefu.findViewById(R.id.txt_unread).getVisibility());
        assertEquals("3", text(tab, R.id.txt_notice_noread)); // 通知3 + 客服1 = 底部角标4

        kefu.performClick();
        // Home is stopped while the customer service screen is open, as when navigating to it. The
        // count must drop while that screen is showing.
        home.pause().stop();
        ActivityController<KefuActivity> chat = Robolectric.buildActivity(KefuActivity.class).setup();
        waitFor("read", () -> main.binding.txtUnread.getText().toString().equals("3"));
        chat.pause().stop().destroy();
        // After coming back, the row's unread count is gone but its last message remains.
        home.restart().start().resume();
        waitFor("the count gone", () -> kefu.findViewById(R.id.txt_unread).getVisibility() == View.GONE);
        assertEquals(welcome, text(kefu, R.id.txt_receive_msg));
        // This test logs in to IM itself, so it logs out itself.
        TimUtils.logout();
    }
}
