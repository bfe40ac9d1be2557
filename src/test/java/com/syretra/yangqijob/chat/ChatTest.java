/*
 * Tests chat after a sign-up, the customer-service chat and the main screen's unread badge, with
 * the IM layer running against the test backend. Before each test the seeded user is logged in,
 * given a résumé row in backend.db and logged in to IM. Every screen is opened through open(),
 * which records its controller, so closeScreens can take each one down and log IM out afterwards.
 * Tests read a chat by walking the visible TextViews of ChatView's message layout through
 * messages, shown and collect; rowWith and find pick one row or control out of the same walk.
 * Scripted merchant messages arrive as app time passes, so tests advance it with runFor before
 * waiting; the tall h2000dp screen leaves room for more rows at once.
 */
package com.syretra.yangqijob.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.ChatActivity;
import com.syretra.yangqijob.activity.JobDetailActivity;
import com.syretra.yangqijob.activity.KefuActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Db;

/** Chat with the merchant after a sign-up, customer service and the message tab's unread count, over the IM stand-in. */
@Config(qualifiers = "h2000dp")
public class ChatTest extends AppTestSupport {
    private static final String TOKEN = "tk_demo_13800000001";
    /**
     * The merchant's opening message; the tests count it to show that it is sent only once per
     * sign-up.
     */
    private static final String FIRST = "你好，我是成都锦程人力资源有限公司的李经理，已收到你报名的「火锅店服务员（晚班）」";
    /**
     * The warning comes after the opening in the script; waiting for it is the sign that the
     * scripted messages have arrived.
     */
    private static final String WARNING = "温馨提示：正规兼职不会以任何名义收取费用，请勿向商家转账";

    /**
     * Controllers of every screen the test opened, kept for teardown in closeScreens.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** The seeded user logged in, with a résumé, and logged in to IM as the splash does. */
    @Before
    public void imLoggedIn() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        // backend.db is also used on the backend's thread, so rows are inserted under its lock.
        synchronized (backend.db) {
            // A résumé for user id 1, the seeded user that the signups rows below also use.
            backend.db.insert("resumes", Db.row("user_id", 1, "name", "王小明", "sex", "男", "birthday", "2000",
                    "worker", "学生", "edu", "", "school_name", "", "province", "四川省", "city", "成都市", "county", ""));
        }
        MyApp.getInstance().initLibs();
        TimUtils.login();
        waitFor("IM login", () -> TUILogin.getLoginUser() != null);
    }

    @After
    public void closeScreens() {
        // Takes each opened screen through pause, stop and destroy and logs IM out, so no screen
        // or IM session carries over into the next test.
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        TimUtils.logout();
    }

    @Test
    public void signUpOpensTheMerchantsChatWithItsScriptedMessages() {
        // Job 2's merchant shares a contact directly, unlike job 12's merchant further down, who
        // only exchanges.
        ChatActivity chat = signUpForChat(2);
        waitFor("merchant", () -> chat.binding.navTitle.getText().toString().equals("李经理"));
        assertEquals("成都锦程人力资源有限公司", chat.binding.navTitle2.getText().toString());
        assertEquals(View.VISIBLE, chat.binding.lineContract.getVisibility());
        assertEquals("获取联系方式", chat.binding.txtContract.getText().toString());

        // Advances over ten seconds of app time so the scripted messages, which come with delays,
        // can arrive.
        runFor(10500);
        waitFor("the script", () -> messages(chat).contains(WARNING));
        List<String> shown = messages(chat);
        assertTrue(shown.contains(FIRST));
        assertTrue(shown.contains("有什么问题可以直接在这里问我"));
        assertTrue(shown.contains("商家已开启联系方式"));
        assertTrue(shown.indexOf(FIRST) < shown.indexOf(WARNING));

        // 再次打开不再重发开场消息
        ChatActivity again = open(ChatActivity.class, chat.getIntent());
        runFor(10500);
        waitFor("history", () -> messages(again).contains(WARNING));
        assertEquals(1, Collections.frequency(messages(again), FIRST));

        // 返回时确认是否已联系商家
        again.binding.navBack.performClick();
        InfoDialog leave = (InfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("您是否已跟商家取得联系", leave.binding.txtContent.getText().toString());
        // The positive choice keeps the chat open; only the negative choice, two lines down, lets
        // it finish.
        leave.binding.btnPositive.performClick(); // 去添加
        assertFalse(again.isFinishing());
        again.binding.navBack.performClick();
        ((InfoDialog) ShadowDialog.getLatestDialog()).binding.btnNegtive.performClick(); // 我已添加
        assertTrue(again.isFinishing());
    }

    @Test
    public void beforeItsSignUpLoadsTheChatsBarsWaitAndOtherKeysPassOn() {
        // Makes the next sign-up detail request fail, so the chat never gets its sign-up data.
        backend.failNext("signup/signdetail");
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("signup_id", "1"));
        runFor(500);
        // Without sign-up data, taps on the job and contact bars start no activity.
        chat.binding.lineJob.performClick();
        chat.binding.lineContract.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A key other than back is not handled, so onKeyDown returns false and the screen stays
        // open.
        assertFalse(chat.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(chat.isFinishing());
    }

    @Test
    public void getContactBringsACardWhoseCopyPutsTheContactOnTheClipboard() {
        ChatActivity chat = signUpForChat(2);
        waitFor("merchant", () -> chat.binding.navTitle.getText().toString().equals("李经理"));
        chat.binding.lineContract.performClick();
        // Tapping the contact bar adds a card that holds the merchant's contact id.
        waitFor("contact card", () -> messages(chat).contains("jincheng_hr01"));
        View card = rowWith(chat, "jincheng_hr01");
        assertEquals("对方的微信：", text(card, R.id.msg_title_tv));

        // The card's copy button puts the id on the clipboard and shows the toast.
        card.findViewById(R.id.msg_body_contract_copy).performClick();
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jincheng_hr01", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("商家微信号已复制，即将打开微信", lastToast());
    }

    @Test
    public void aMerchantWhoOnlyExchangesGivesTheContactAfterTheExchange() {
        ChatActivity chat = signUpForChat(12); // 陈老板：只能交换联系方式
        waitFor("merchant", () -> chat.binding.navTitle.getText().toString().equals("陈老板"));
        assertEquals(View.GONE, chat.binding.lineContract.getVisibility());
        runFor(10500);
        waitFor("tip card", () -> messages(chat).contains("商家已开启联系方式"));

        // Asking for the contact on the tip card only brings the message that an exchange is
        // needed.
        rowWith(chat, "商家已开启联系方式").findViewById(R.id.msg_body_get_contract).performClick();
        waitFor("exchange needed", () -> messages(chat).contains("该商家需要与您交换微信后才能查看联系方式，请点击“交换联系方式”"));
        rowWith(chat, "商家已开启联系方式").findViewById(R.id.msg_body_change_contract).performClick();
        waitFor("exchange request", () -> messages(chat).contains("我想要和您交换微信，您是否同意"));
        // After the request, the contact is still hidden until the user confirms the exchange.
        assertFalse(messages(chat).contains("chenji_canyin"));

        rowWith(chat, "我想要和您交换微信，您是否同意").findViewById(R.id.msg_body_contract_confirm).performClick();
        waitFor("contact card", () -> messages(chat).contains("chenji_canyin"));
        assertTrue(messages(chat).contains("您已同意与商家交换联系方式，商家可以看到您的手机号"));
    }

    @Test
    public void theUsersTextAndQuickPhrasesAreSentAndShown() {
        ChatActivity chat = signUpForChat(2);
        waitFor("merchant", () -> chat.binding.navTitle.getText().toString().equals("李经理"));
        // The first visible EditText in the input area, found with no text filter.
        EditText input = find(chat.binding.chatView.getInputLayout(), EditText.class, null);
        input.setText("明天晚上可以上班吗？");
        find(chat.binding.chatView.getInputLayout(), Button.class, "发送").performClick();
        waitFor("sent text", () -> messages(chat).contains("明天晚上可以上班吗？"));
        // The input box is emptied once the text has been sent.
        assertEquals("", input.getText().toString());

        // Opens the quick-phrase list; the phrase is then awaited among the visible texts of the
        // input area before it is clicked.
        find(chat.binding.chatView.getInputLayout(), TextView.class, "常用语").performClick();
        waitFor("quick phrases", () -> shown(chat.binding.chatView.getInputLayout()).contains("你好，我对这个岗位很感兴趣，可以聊聊吗？"));
        find(chat.binding.chatView.getInputLayout(), TextView.class, "你好，我对这个岗位很感兴趣，可以聊聊吗？").performClick();
        waitFor("sent phrase", () -> messages(chat).contains("你好，我对这个岗位很感兴趣，可以聊聊吗？"));
    }

    @Test
    public void customerServiceWelcomesAtMostOnceIn30Minutes() {
        String welcome = "您好，我是在线客服，请问有什么可以帮您？客服在线时间 9:00-21:00，留言后我们会尽快回复。";
        KefuActivity kefu = open(KefuActivity.class, null);
        waitFor("welcome", () -> messages(kefu.binding.chatView).contains(welcome));

        // A second open within 30 minutes shows the history, and the welcome in it only once.
        KefuActivity again = open(KefuActivity.class, null);
        runFor(1500);
        waitFor("history", () -> messages(again.binding.chatView).contains(welcome));
        assertEquals(1, Collections.frequency(messages(again.binding.chatView), welcome));

        // KEFU_LAST_SEND holds seconds; moving it 31 minutes into the past is beyond the 30-minute
        // window, so the next open sends a second welcome, for two copies in all.
        MMKVUtils.put("KEFU_LAST_SEND", System.currentTimeMillis() / 1000 - 31 * 60);
        KefuActivity later = open(KefuActivity.class, null);
        waitFor("second welcome", () -> Collections.frequency(messages(later.binding.chatView), welcome) == 2);
    }

    @Test
    public void theMessageTabsUnreadCountFollowsNewMerchantMessages() throws Exception {
        Object signupId;
        synchronized (backend.db) {
            // A sign-up row put straight into the backend; addtime is in seconds, and the new
            // row's generated id is what the chat and merchantSends address.
            signupId = backend.db.insert("signups", Db.row("user_id", 1, "job_id", 2, "status", 1,
                    "redirect_type", 3, "addtime", System.currentTimeMillis() / 1000)).get("id");
        }
        MMKVUtils.put("is_new_redbag", 1);
        MainActivity main = open(MainActivity.class, null);
        // The badge starts at 3 from notices alone; each merchant message below raises it by one,
        // to 4 and then 5.
        waitFor("notice count", () -> main.binding.txtUnread.getText().toString().equals("3")); // 3 条未读通知

        merchantSends(signupId, 1);
        waitFor("one new message", () -> main.binding.txtUnread.getText().toString().equals("4"));
        merchantSends(signupId, 2);
        waitFor("two new messages", () -> main.binding.txtUnread.getText().toString().equals("5"));

        // Opening the sign-up's chat reads its messages, so the badge drops back to the 3 notices.
        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("signup_id", String.valueOf(signupId)));
        waitFor("chat read", () -> messages(chat).contains("报名后请保持电话畅通，我们会尽快安排"));
        waitFor("count back", () -> main.binding.txtUnread.getText().toString().equals("3"));
    }

    // ---- helpers ----

    /** Signs up for the job on its detail screen and opens the chat the sign-up leads to. */
    private ChatActivity signUpForChat(int jobId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", jobId);
        JobDetailActivity detail = open(JobDetailActivity.class, intent);
        // A click before the sign-up button has its listener would do nothing, so the test waits
        // for the listener first.
        waitFor("job detail", () -> detail.binding.btnBaoming.hasOnClickListeners());
        detail.binding.btnBaoming.performClick();
        // peek leaves the started intent in place; the get on the next line removes it, so later
        // checks do not see it again.
        waitFor("signed up", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        return open(ChatActivity.class, next);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; its controller is kept for
        // closeScreens.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The merchant's scripted message number index (tim/sendtimmsg2), as the merchant's side sends it. */
    private static void merchantSends(Object signupId, int index) throws Exception {
        // Sends scripted message number index for this sign-up, as the merchant side would, with
        // the user's token naming whose chat receives it.
        postToBackend("tim/sendtimmsg2", "userToken=" + TOKEN + "&id=" + signupId + "&index=" + index);
    }

    private static List<String> messages(ChatActivity chat) {
        return messages(chat.binding.chatView);
    }

    /** The texts the chat's message list shows, top to bottom. */
    private static List<String> messages(ChatView chatView) {
        return shown(chatView.getMessageLayout());
    }

    private static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        // shown needs only the texts, so the views list handed to collect is thrown away.
        collect(root, TextView.class, out, new ArrayList<>());
        return out;
    }

    /** The message row showing the text. */
    private static View rowWith(ChatActivity chat, String text) {
        // Each direct child of the message layout counts as one row; a row matches when any of its
        // visible TextViews shows exactly the text.
        ViewGroup list = chat.binding.chatView.getMessageLayout();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, texts, new ArrayList<>());
            if (texts.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first shown view of the type (with the text, when given) under root. */
    private static <T extends TextView> T find(View root, Class<T> type, String text) {
        // collect fills texts and views in step, so index i in one list belongs to index i in the
        // other; a null text takes the first view.
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>();
        collect(root, type, texts, views);
        for (int i = 0; i < views.size(); i++) {
            if (text == null || text.equals(texts.get(i))) return type.cast(views.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + (text == null ? "" : text));
    }

    private static void collect(View v, Class<? extends TextView> type, List<String> texts, List<View> views) {
        // An invisible view is skipped together with its whole subtree, so hidden rows and panels
        // never match.
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText and Button are subclasses of TextView, so passing TextView.class gathers them
        // as well.
        if (type.isInstance(v)) {
            texts.add(((TextView) v).getText().toString());
            views.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, texts, views);
        }
    }
}
