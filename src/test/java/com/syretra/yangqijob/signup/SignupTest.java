/*
 * Drives job sign-ups against the test backend for a logged-in user whose résumé place is preset.
 * The tests cover free sign-ups through the requirements and résumé dialogs to the contact page,
 * and cancelling from My sign-ups. They also cover duplicate and stale-login sign-ups, paid
 * sign-ups whose outcome is switched by JPay.setPaysForTest, the résumé editor and complaints. The
 * helpers at the end find dialogs and pager-tab views, drive NumberPicker dialogs and check which
 * activity the app asked to start next. Most checks wait on a toast or a text, since the screens
 * fill from HTTP replies.
 */
package com.syretra.yangqijob.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.javen205.jpay.JPay;
import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.ChatActivity;
import com.syretra.yangqijob.activity.JobDetailActivity;
import com.syretra.yangqijob.activity.JobPdetailActivity;
import com.syretra.yangqijob.activity.KefuActivity;
import com.syretra.yangqijob.activity.LoginActivity;
import com.syretra.yangqijob.activity.ResumeActivity;
import com.syretra.yangqijob.activity.SignListActivity;
import com.syretra.yangqijob.activity.SignSuccessActivity;
import com.syretra.yangqijob.activity.TousuSetActivity;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.ResumeDialog;
import com.syretra.yangqijob.dialog.SignPayDialog;
import com.syretra.yangqijob.dialog.SignSuccessDialog;
import com.syretra.yangqijob.dialog.SignTipDialog;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.TokenUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Db;

/** Signing up for jobs: free and paid sign-ups, the résumé, my sign-ups and complaints. */
public class SignupTest extends AppTestSupport {
    /**
     * The same seeded user's token that the reward tests use.
     */
    private static final String TOKEN = "tk_demo_13800000001";

    @Before
    public void loggedIn() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        // Stored as the résumé place, so the editor and the résumé dialog show 四川省 before anything
        // is picked.
        MMKVUtils.put("resume_province", "四川省");
        MMKVUtils.put("resume_city", "成都市");
    }

    @After
    public void billingUnpaid() {
        // Payment succeeds only after setPaysForTest(true), so it is switched off again after
        // every test.
        JPay.setPaysForTest(false);
    }

    @Test
    public void freeSignUpAsksForAResumeThenShowsTheContactAndIsListed() {
        JobDetailActivity detail = openJob(9); // 确认弹窗、需要简历、报名后联系商家（手机号）
        // Read before the sign-up, as the base for the count of two more views checked later.
        String hits = detail.binding.txtHits.getText().toString();
        detail.binding.btnBaoming.performClick();
        SignTipDialog tip = last(SignTipDialog.class);
        // Waits for the age limit so the requirements dialog holds its data before it is
        // confirmed.
        waitFor("sign-up requirements", () -> tip.binding.txtLimit1Value.getText().toString().equals("18-40岁"));
        tip.binding.btnSignConfirm.performClick();

        ResumeDialog resume = waitForDialog(ResumeDialog.class);
        fillResumeDialog(resume, "王小明");
        resume.binding.btnNext.performClick();
        waitFor("signed up", () -> "报名成功".equals(lastToast()));
        assertFalse(resume.isShowing());
        // No toast at any point asked for a résumé, so the dialog's data was enough for the
        // sign-up.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            assertNotEquals("请先完善简历", ((TextView) toast.getView().findViewById(R.id.txt_toast)).getText().toString());
        }
        waitFor("detail refreshed", () -> detail.binding.btnBaoming.getText().toString().equals("已报名(联系商家)"));
        runFor(500); // 确认弹窗读一次、报名成功后刷新一次
        // Two more views: a page first showing 浏览：100 must now show 浏览：102.
        assertEquals("浏览：" + (Integer.parseInt(hits.replace("浏览：", "")) + 2), detail.binding.txtHits.getText().toString());

        SignSuccessActivity success = launchNext(SignSuccessActivity.class);
        waitFor("merchant contact", () -> success.binding.txtContract2.getText().toString().equals("手机号：13900000002"));
        SignSuccessDialog contact = last(SignSuccessDialog.class);
        assertEquals("手机号：13900000002", contact.binding.txtTitle.getText().toString());
        // The positive button copies the number and toasts at once. The dial request follows after
        // a delay, hence the 1.1 s before the start request is read.
        contact.binding.btnPositive.performClick();
        ClipboardManager clip = (ClipboardManager) success.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("商家手机号已复制，即将打开拨号页面", lastToast());
        runFor(1100);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
        // The countdown starts just under two days, read right after the sign-up.
        assertTrue(success.binding.txtTimedown.getText().toString().startsWith("1天23时"));
        success.binding.btnOnline.performClick();
        started(ChatActivity.class);

        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).setup().get();
        // All three tabs must have loaded. The new sign-up shows in the first two, and the third
        // shows only its empty footer.
        waitFor("my sign-ups", () -> shownTexts(tab(list, 0), R.id.txt_title).contains("中关村地推兼职")
                && shownTexts(tab(list, 1), R.id.txt_title).contains("中关村地推兼职")
                && shownTexts(tab(list, 2), R.id.foot_txt).contains("暂无相关信息"));
        assertEquals(List.of("已报名"), shownTexts(tab(list, 0), R.id.txt_status));
        assertTrue(shownTexts(tab(list, 2), R.id.txt_title).isEmpty());
    }

    @Test
    public void aSignUpIsCancelledAfterConfirmingAndTheJobCanBeSignedAgain() {
        JobDetailActivity detail = openJob(4); // 无需简历、无确认弹窗
        detail.binding.btnBaoming.performClick();
        waitFor("signed up", () -> "报名成功".equals(lastToast()));

        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).setup().get();
        waitFor("my sign-ups", () -> shownTexts(tab(list, 0), R.id.txt_title).contains("奶茶店兼职店员"));
        // This is the only sign-up, so the first cancel button found belongs to it.
        tab(list, 0).findViewById(R.id.btn_cancel).performClick();
        InfoDialog confirm = last(InfoDialog.class);
        assertEquals("确认取消该报名信息？", confirm.binding.txtContent.getText().toString());
        confirm.binding.btnPositive.performClick();
        waitFor("cancelled", () -> "已取消报名".equals(lastToast()));
        waitFor("list reloaded", () -> shownTexts(tab(list, 0), R.id.foot_txt).contains("暂无相关信息"));
        assertTrue(shownTexts(tab(list, 0), R.id.txt_title).isEmpty());

        // Once the sign-up is cancelled, the job's button offers sign-up again.
        assertEquals("立即报名", openJob(4).binding.btnBaoming.getText().toString());
    }

    @Test
    public void afterACancelTheSignUpsLeftKeepTheirOwnCancelButtons() {
        // Three sign-ups with different statuses and redirect types. After one is cancelled, the
        // two rows left must keep cancel buttons that match their own data: visible on one, gone
        // on the other.
        long now = System.currentTimeMillis() / 1000;
        synchronized (backend.db) {
            backend.db.insert("signups", Db.row("user_id", 1, "job_id", 1, "status", 1, "redirect_type", 1, "addtime", now - 200));
            backend.db.insert("signups", Db.row("user_id", 1, "job_id", 3, "status", 2, "redirect_type", 3, "addtime", now - 100));
            backend.db.insert("signups", Db.row("user_id", 1, "job_id", 4, "status", 1, "redirect_type", 1, "addtime", now));
        }
        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).setup().get();
        waitFor("my sign-ups", () -> shownTexts(tab(list, 0), R.id.txt_title).size() == 3);
        // Rows are found by title, so the checks do not depend on row order after the reload.
        signUpRow(list, "奶茶店兼职店员").findViewById(R.id.btn_cancel).performClick();
        last(InfoDialog.class).binding.btnPositive.performClick();
        waitFor("list reloaded", () -> shownTexts(tab(list, 0), R.id.txt_title).size() == 2);
        assertEquals(View.VISIBLE, signUpRow(list, "春熙路商场周末促销员").findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, signUpRow(list, "小学数学家教").findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void failedLoadsLeaveTheSignUpScreensWaiting() {
        // Only one request fails and the three tabs each load, so the wait accepts the error
        // footer in any of them.
        backend.failNext("signup/signlist");
        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).setup().get();
        waitFor("a list failing", () -> shownTexts(tab(list, 0), R.id.foot_txt).contains("网络错误")
                || shownTexts(tab(list, 1), R.id.foot_txt).contains("网络错误")
                || shownTexts(tab(list, 2), R.id.foot_txt).contains("网络错误"));

        backend.failNext("signup/signdetail");
        SignSuccessActivity success = Robolectric.buildActivity(SignSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignSuccessActivity.class).putExtra("signup_id", "1")).setup().get();
        // With the detail load failed, neither the contact button nor the online button starts
        // anything.
        runFor(500);
        success.binding.btnContract.performClick();
        success.binding.btnOnline.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWeChatContactOpensWeChatOnlyWhereItIsInstalled() {
        openJob(4).binding.btnBaoming.performClick(); // 李经理：微信，报名后到联系页
        // Waits on the start request itself, since the sign-up goes straight to the contact page
        // here.
        waitFor("signed up", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SignSuccessActivity success = launchNext(SignSuccessActivity.class);
        waitFor("merchant contact", () -> success.binding.txtContract2.getText().toString().equals("微信号：jincheng_hr01"));
        success.binding.btnContract.performClick();
        assertEquals("商家微信号已复制，即将打开微信", lastToast());
        // No activity answers the launcher intent for that package yet, so nothing is started even
        // after the delay.
        runFor(1100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Registers a launcher activity for the package so the package manager resolves it. The
        // second tap then opens it with FLAG_ACTIVITY_NEW_TASK set.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, weChat);
        success.binding.btnContract.performClick();
        runFor(1100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", opened.getComponent().getPackageName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void signingUpTwiceShowsTheMessageAndAStaleLoginOpensLogin() {
        JobDetailActivity first = openJob(4);
        // Both screens are opened before either sign-up, so the second still offers sign-up and
        // its tap reaches the backend's duplicate refusal.
        JobDetailActivity second = openJob(4);
        first.binding.btnBaoming.performClick();
        waitFor("signed up", () -> "报名成功".equals(lastToast()));
        started(SignSuccessActivity.class);

        second.binding.btnBaoming.performClick();
        waitFor("refused", () -> "您已报名该岗位，请勿重复报名".equals(lastToast()));
        // The refusal also refreshes the second screen to the signed-up label, and no contact page
        // is started.
        waitFor("detail refreshed", () -> second.binding.btnBaoming.getText().toString().equals("已报名(联系商家)"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The backend does not accept this token. The app answers the rejected sign-up by asking
        // to open login.
        loggedInAs("tk_no_longer_valid");
        openJob(2).binding.btnBaoming.performClick();
        waitFor("login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(LoginActivity.class);
    }

    @Test
    public void paidSignUpStaysUnpaidUntilTheBillingServicePays() {
        JobPdetailActivity job = Robolectric.buildActivity(JobPdetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JobPdetailActivity.class).putExtra("id", 5)).setup().get();
        // The label changes to this text once the paid job's data is in.
        waitFor("paid job", () -> job.binding.btnBaoming.getText().toString().equals("同意并立即抢购"));
        assertEquals("19.9", job.binding.txtPayMoney.getText().toString());
        job.binding.btnBaoming.performClick();
        ResumeDialog resume = waitForDialog(ResumeDialog.class);
        fillResumeDialog(resume, "王小明");
        resume.binding.btnNext.performClick();
        SignPayDialog pay = waitForDialog(SignPayDialog.class);

        pay.binding.btnPayConfirm.performClick(); // 默认微信支付：结果靠轮询
        // Three seconds of app time for the polling, which must find nothing paid.
        runFor(3000);
        pay.binding.lineAlipay.performClick();
        pay.binding.btnPayConfirm.performClick(); // 支付宝：计费服务答未支付
        runFor(1500);
        // After both methods the dialog is still open, no success toast was shown and no screen
        // was started.
        assertTrue(pay.isShowing());
        assertNotEquals("支付成功", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With payment switched on, the same confirm succeeds and closes the dialog. Shortly
        // after, it asks for the chat screen, and the job appears in My sign-ups.
        JPay.setPaysForTest(true);
        pay.binding.btnPayConfirm.performClick();
        waitFor("paid", () -> "支付成功".equals(lastToast()));
        assertFalse(pay.isShowing());
        runFor(1100);
        started(ChatActivity.class);
        SignListActivity list = Robolectric.buildActivity(SignListActivity.class).setup().get();
        waitFor("my sign-ups", () -> shownTexts(tab(list, 0), R.id.txt_title).contains("线上问卷调查员"));
    }

    @Test
    public void resumeIsEditedAndReadBack() {
        ResumeActivity edit = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        // The first place shown is the one stored in setup.
        waitFor("place from the IP city", () -> edit.binding.txtProvince.getText().toString().equals("四川省"));
        edit.binding.txtName.setText("李华");
        pick(edit.binding.lineSex, 1);
        // The birthday column's row is the year minus 1950: 2001 − 1950 = 51, which reads back as
        // 2001.
        pick(edit.binding.lineBirthday, 2001 - 1950);
        pick(edit.binding.lineWork, 1);
        // Read back below, row 1 of sex is 女, row 1 of work is 非学生 and row 2 of education is 本科.
        pick(edit.binding.lineEdu, 2);
        edit.binding.txtSchool.setText("四川大学");
        // Province row 5 and city row 1 read back as 广东省 and 深圳市.
        pick(edit.binding.lineAddress, 5, 1);
        edit.binding.btnNext.performClick();
        waitFor("saved", () -> "简历保存成功".equals(lastToast()));
        // The editor finishes about two seconds after the save toast.
        runFor(2100);
        assertTrue(edit.isFinishing());

        ResumeActivity again = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        waitFor("résumé", () -> again.binding.txtName.getText().toString().equals("李华"));
        assertEquals("女", again.binding.txtSex.getText().toString());
        assertEquals("2001", again.binding.txtBirthday.getText().toString());
        assertEquals("非学生", again.binding.txtWork.getText().toString());
        assertEquals("本科", again.binding.txtEdu.getText().toString());
        assertEquals("四川大学", again.binding.txtSchool.getText().toString());
        assertEquals("广东省", again.binding.txtProvince.getText().toString());
        assertEquals("深圳市", again.binding.txtCity.getText().toString());
        // The phone number comes back masked.
        assertEquals("138****0001", again.binding.txtTel.getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        ResumeActivity edit = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        pick(edit.binding.lineSex, 0);
        pick(edit.binding.lineBirthday, 50);
        // A name of only spaces is refused by the editor at once, with no wait for any reply.
        edit.binding.txtName.setText("  ");
        edit.binding.btnNext.performClick();
        assertEquals("请输入您的真实姓名", lastToast());
        // Given the same 2.1 s that closes a saved editor, this editor stays open.
        runFor(2100);
        assertFalse(edit.isFinishing());

        // 报名时的简历弹窗只判空不去空格：名字全是空格时由后台拒绝
        openJob(2).binding.btnBaoming.performClick();
        ResumeDialog resume = waitForDialog(ResumeDialog.class);
        fillResumeDialog(resume, "   ");
        resume.binding.btnNext.performClick();
        // Here the refusal comes from the backend's reply. The dialog stays open and nothing is
        // started.
        waitFor("refused", () -> "姓名不能为空".equals(lastToast()));
        assertTrue(resume.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theResumeDialogSendsThePlaceThePersonPicked() {
        openJob(2).binding.btnBaoming.performClick();
        ResumeDialog resume = waitForDialog(ResumeDialog.class);
        assertEquals("四川省", resume.binding.txtProvince.getText().toString());
        fillResumeDialog(resume, "王小明");
        // Picking in the dialog replaces the preset place. The résumé read back afterwards shows
        // the picked place.
        pick(resume.binding.lineAddress, 5, 1);
        assertEquals("深圳市", resume.binding.txtCity.getText().toString());
        resume.binding.btnNext.performClick();
        waitFor("signed up", () -> "报名成功".equals(lastToast()));
        started(ChatActivity.class);

        ResumeActivity read = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        waitFor("résumé", () -> read.binding.txtName.getText().toString().equals("王小明"));
        assertEquals("广东省", read.binding.txtProvince.getText().toString());
        assertEquals("深圳市", read.binding.txtCity.getText().toString());
    }

    @Test
    public void complaintLeadsToCustomerServiceOrToLogin() {
        TousuSetActivity tousu = Robolectric.buildActivity(TousuSetActivity.class).setup().get();
        // Logged in, the report line opens an info dialog. Its button asks for customer service
        // and closes the dialog.
        tousu.binding.lineJubao.performClick();
        InfoDialog info = last(InfoDialog.class);
        assertEquals("投诉举报", info.binding.txtTitle.getText().toString());
        info.binding.btnPositive.performClick();
        started(KefuActivity.class);
        assertFalse(info.isShowing());

        // Without a token, the same line asks for login directly.
        TokenUtils.clearToken();
        tousu.binding.lineJubao.performClick();
        started(LoginActivity.class);
    }

    // ---- helpers ----

    private static JobDetailActivity openJob(int id) {
        // The id extra selects the job, and the numbers used map to jobs set up differently in the
        // backend, as the calling lines note.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobDetailActivity.class).putExtra("id", id);
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        // The sign-up button gets its listener once the detail has loaded, so its presence marks
        // the screen as ready.
        waitFor("job detail", () -> detail.binding.btnBaoming.hasOnClickListeners());
        return detail;
    }

    /** Name, 男, 学生 in the quick résumé form. */
    private static void fillResumeDialog(ResumeDialog dialog, String name) {
        dialog.binding.txtName.setText(name);
        // The sex and work buttons fill the dialog's remaining required choices.
        dialog.binding.btnSexMan.performClick();
        dialog.binding.btnWorker1.performClick();
    }

    /** Opens a picker with the view and confirms the given row of each column. */
    private static void pick(View opener, int... rows) {
        // The picker the click opened is taken as the latest alert dialog. Its pickers are
        // collected in layout order, and row i goes to the i-th picker.
        opener.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), columns);
        for (int i = 0; i < rows.length; i++) {
            NumberPicker column = columns.get(i);
            int old = column.getValue();
            // setValue alone does not notify the change listener, so the listener is called by
            // hand with the old and new value, as a scroll would.
            column.setValue(rows[i]);
            NumberPicker.OnValueChangeListener moved = shadowOf(column).getOnValueChangeListener();
            if (moved != null) moved.onValueChange(column, old, rows[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the effects of the confirm are visible when pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first through the view tree; a NumberPicker's own children are not searched.
     */
    private static void collect(View root, List<NumberPicker> out) {
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), out);
        }
    }

    /**
     * Returns the newest dialog of the type among all shown dialogs, showing or not, and fails if
     * there is none.
     */
    private static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = type.cast(d);
        }
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " shown");
        return found;
    }

    /**
     * Waits until one of the type is showing, then returns the newest of that type, which may not
     * be the one that is showing.
     */
    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) return true;
            }
            return false;
        });
        return last(type);
    }

    /** One tab of My sign-ups (FragmentPagerAdapter tags its pages by position). */
    private static View tab(SignListActivity list, int position) {
        // The tag follows FragmentPagerAdapter's naming. requireView throws if that page has no
        // view yet.
        return list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).requireView();
    }

    /** The row of My sign-ups' first tab for the job. */
    private static View signUpRow(SignListActivity list, String title) {
        // Only laid-out rows are searched, and the method throws when none shows the title.
        ViewGroup rows = tab(list, 0).findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.txt_title);
            if (t != null && t.getText().toString().equals(title)) return rows.getChildAt(i);
        }
        throw new AssertionError("no sign-up " + title);
    }

    /** The app asked to start this activity next (checked without starting it). */
    private static void started(Class<?> type) {
        // getNextStartedActivity removes the request, so each call checks the next one. When there
        // is no request, the class name compared is null and the assertion fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

}
