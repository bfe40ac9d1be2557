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
import com.syretra.yangqijob.activity.ChatActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.fragment.MsgFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.Db;

public class MsgTabTest extends AppTestSupport {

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
            signup = backend.db.insert("signups", Db.row("user_id", 1, "job_id", 1, "status", 1,
                    "redirect_type", 1, "addtime", System.currentTimeMillis() / 1000));
        }
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:18473/tim/sendtimmsg1").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("userToken=tk_demo_13800000001&id=" + signup.get("id")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        loggedInAs("tk_demo_13800000001");
        RecyclerView list = chats(startHome());
        waitFor("the merchant chat", () -> rowTexts(list, R.id.txt_nickname).contains("李经理"));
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
        assertEquals(String.valueOf(signup.get("id")), next.getStringExtra("signup_id"));
    }
}
