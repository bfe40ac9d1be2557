/*
 * Drives the account screens from start to finish. Each test builds a real activity with
 * Robolectric, fills its binding's fields and clicks its buttons. It then waits, through the
 * shared waitFor and runFor, for a toast, a stored token or a finishing activity while the app's
 * HTTP calls reach the BackendServer. The backend holds the account TEL with password PWD, and a
 * login to it yields TOKEN; AccountApi.lastSmsCode reads back the SMS code the backend issued, so
 * a test can type it in. Every test first calls enteredFromSplash, and calls loggedInAs where a
 * session is needed.
 */
package com.syretra.yangqijob.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.rich.oauth.core.OauthActivity;
import com.rich.oauth.core.RichAuth;
import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.ChangePwdActivity;
import com.syretra.yangqijob.activity.ChangeTelActivity;
import com.syretra.yangqijob.activity.ForgetActivity;
import com.syretra.yangqijob.activity.LogOffActivity;
import com.syretra.yangqijob.activity.LoginActivity;
import com.syretra.yangqijob.activity.SecurityActivity;
import com.syretra.yangqijob.activity.SetActivity;
import com.syretra.yangqijob.dialog.CheckDialog;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.extend.tim.TimUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.syretra.yangqijob.view.captcha.PictureVertifyView;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import backend.AccountApi;

/**
 * Login (SMS code behind the slider captcha, password, one-key), password reset, settings, security and log-off,
 * through the real screens against the backend stand-in.
 */
public class AccountTest extends AppTestSupport {
    /**
     * The seeded account's phone: a password login with TEL and PWD is expected to store exactly
     * TOKEN, so equal tokens after a change prove the same account.
     */
    private static final String TEL = "13800000001";
    private static final String PWD = "abc12345";
    private static final String TOKEN = "tk_demo_13800000001";

    @Test
    public void smsLoginRegistersANewUserAfterTheCaptcha() {
        enteredFromSplash();
        // Sets up the libraries as the app does at start and logs IM out first, so the IM login
        // awaited below comes from this login and not an earlier one.
        MyApp.getInstance().initLibs();
        TimUtils.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A phone that is not seeded, so the SMS login registers a new user; the is_new_renwu
        // check below relies on this.
        login.binding.loginTxtTel.setText("13912345678");
        // Sending the code first shows the CheckDialog; the success toast is only awaited after
        // the slider has been dragged to the gap.
        login.binding.loginBtnSend.performClick();
        waitFor("captcha", () -> ShadowDialog.getLatestDialog() instanceof CheckDialog);
        dragCaptchaToGap((CheckDialog) ShadowDialog.getLatestDialog());
        waitFor("code sent", () -> "验证码已发送".equals(lastToast()));
        // A solved captcha leaves the dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        login.binding.loginTxtCode.setText(AccountApi.lastSmsCode("13912345678"));
        login.binding.loginCheck.setChecked(true);
        login.binding.loginSubmit.performClick();
        waitFor("token stored", TokenUtils::hasToken);
        assertTrue(MMKVUtils.getBoolean("is_new_renwu", false));
        waitFor("IM login", () -> TUILogin.getLoginUser() != null);
        // Lets just over two seconds of app time pass, so the screen's delayed finish can run
        // before isFinishing is checked.
        runFor(2100);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aLoginReportsTheDeviceWithItsIpOaidAndToken() {
        enteredFromSplash();
        passwordLogin(TEL, PWD);
        // The devices table is written on the backend's thread, so it is read under the same lock
        // as backend.db.
        waitFor("the device report", () -> {
            synchronized (backend.db) {
                return !backend.db.table("devices").isEmpty();
            }
        });
        Map<String, Object> report = backend.db.table("devices").get(0);
        assertEquals("login", report.get("type"));
        // The IP that startBackend put into CACHE_IP, so the report used the cached IP and made no
        // lookup.
        assertEquals("171.221.3.4", report.get("ip"));
        // Checked as non-empty first, so the equality below cannot pass with both values missing.
        assertFalse(MMKVUtils.getString("CACHE_OAID", "").isEmpty());
        assertEquals(MMKVUtils.getString("CACHE_OAID", null), report.get("oaid"));
        assertEquals(TOKEN, report.get("user_token"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStoresNoToken() {
        enteredFromSplash();
        passwordLogin(TEL, "wrong1234");
        waitFor("refusal", () -> "手机号或密码错误".equals(lastToast()));
        assertFalse(TokenUtils.hasToken());
    }

    @Test
    public void invalidPhoneIsRefusedBeforeAnyRequest() {
        enteredFromSplash();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Only seven digits, so the app rejects it locally; the toast is asserted right after the
        // click with no wait.
        login.binding.loginTxtTel.setText("1380000");
        login.binding.loginTxtCode.setText("123456");
        login.binding.loginCheck.setChecked(true);
        login.binding.loginSubmit.performClick();
        assertEquals("请输入正确的手机号", lastToast());

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        // Eleven digits, but not starting with 1, so the reset screen also refuses it.
        forget.binding.txtTel.setText("23800000001");
        forget.binding.btnSend.performClick();
        assertEquals("请输入正确的手机号", lastToast());
        // After 500 ms the toast is still the same, so no server reply replaced it; the null SMS
        // code below shows no request reached the backend.
        runFor(500);
        assertEquals("请输入正确的手机号", lastToast());
        assertFalse(TokenUtils.hasToken());
        assertNull(AccountApi.lastSmsCode("23800000001"));
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        enteredFromSplash();
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        forget.binding.txtTel.setText(TEL);
        forget.binding.btnSend.performClick();
        waitFor("code sent", () -> AccountApi.lastSmsCode(TEL) != null);
        forget.binding.txtCode.setText(AccountApi.lastSmsCode(TEL));
        forget.binding.txtPwd.setText("newpass88");
        forget.binding.txtPwd2.setText("newpass88");
        forget.binding.btnSubmit.performClick();
        waitFor("reset", () -> "密码已重置，请使用新密码登录".equals(lastToast()));
        runFor(2100);
        assertTrue(forget.isFinishing());

        // The old password must now fail and the new one must succeed with the same TOKEN, proving
        // the reset changed this account.
        passwordLogin(TEL, PWD);
        waitFor("old password refused", () -> "手机号或密码错误".equals(lastToast()));
        passwordLogin(TEL, "newpass88");
        waitFor("token stored", TokenUtils::hasToken);
        assertEquals(TOKEN, TokenUtils.getToken());
    }

    @Test
    public void logOutFromSettings() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.binding.lineLoginOut.performClick();
        // The confirmation dialog; the token check runs right after the positive click without
        // waiting, so the logout takes effect at once.
        InfoDialog dialog = (InfoDialog) ShadowDialog.getLatestDialog();
        dialog.binding.btnPositive.performClick();
        assertFalse(TokenUtils.hasToken());
        assertTrue(set.isFinishing());
    }

    @Test
    public void personalisedRecommendationSwitchIsKept() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The switch is first checked as loaded from the server; runFor(300) lets that load
        // settle, so the click is not overwritten by a late reply.
        waitFor("switch on", () -> set.binding.switchGexing.isChecked());
        runFor(300);
        set.binding.switchGexing.performClick();
        runFor(500);
        // A fresh SetActivity loads the setting again, so an unchecked switch shows the toggle was
        // saved, not just shown.
        SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
        runFor(1000);
        assertFalse(again.binding.switchGexing.isChecked());
    }

    @Test
    public void logOffDeletesTheAccount() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.binding.lineOff.performClick();
        LogOffActivity logOff = launchNext(LogOffActivity.class);
        logOff.binding.btnOff.performClick();
        ((InfoDialog) ShadowDialog.getLatestDialog()).binding.btnPositive.performClick();
        waitFor("logged off", () -> "账号已注销".equals(lastToast()));
        // Gives the delayed logout after the toast time to clear the token.
        runFor(1100);
        assertFalse(TokenUtils.hasToken());

        // The old credentials are refused once the account is deleted.
        passwordLogin(TEL, PWD);
        waitFor("account gone", () -> "手机号或密码错误".equals(lastToast()));
    }

    @Test
    public void changePhoneKeepsTheSession() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        Robolectric.buildActivity(SecurityActivity.class).setup().get().binding.lineTel.performClick();
        ChangeTelActivity page = launchNext(ChangeTelActivity.class);
        page.binding.txtOldTel.setText(TEL);
        page.binding.txtNewTel.setText("13600000006");
        page.binding.btnSend.performClick();
        waitFor("code sent", () -> AccountApi.lastSmsCode("13600000006") != null);
        page.binding.txtCode.setText(AccountApi.lastSmsCode("13600000006"));
        page.binding.btnSubmit.performClick();
        waitFor("changed", () -> "手机号已更换".equals(lastToast()));
        runFor(2100);
        assertTrue(page.isFinishing());
        // Changing the phone leaves the session token untouched.
        assertEquals(TOKEN, TokenUtils.getToken());

        // Clears the token so that the next login alone can store it; the same TOKEN then shows
        // the new phone maps to the same account.
        TokenUtils.clearToken();
        passwordLogin("13600000006", PWD);
        waitFor("login with the new phone", TokenUtils::hasToken);
        assertEquals(TOKEN, TokenUtils.getToken());
    }

    @Test
    public void changePasswordKeepsTheSession() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        Robolectric.buildActivity(SecurityActivity.class).setup().get().binding.linePwd.performClick();
        ChangePwdActivity page = launchNext(ChangePwdActivity.class);
        page.binding.txtTel.setText(TEL);
        page.binding.btnSend.performClick();
        waitFor("code sent", () -> AccountApi.lastSmsCode(TEL) != null);
        page.binding.txtCode.setText(AccountApi.lastSmsCode(TEL));
        page.binding.txtPwd.setText("xyz98765");
        page.binding.btnSubmit.performClick();
        waitFor("changed", () -> "密码修改成功".equals(lastToast()));
        runFor(2100);
        assertTrue(page.isFinishing());
        assertEquals(TOKEN, TokenUtils.getToken());

        TokenUtils.clearToken();
        passwordLogin(TEL, "xyz98765");
        waitFor("login with the new password", TokenUtils::hasToken);
    }

    @Test
    public void oneKeyLoginWithTheCarrierNumber() {
        enteredFromSplash();
        // Gives the one-key auth SDK a local number; without it, as in the next test, the account
        // line opens LoginActivity instead.
        RichAuth.setLocalNumber(MyApp.getInstance(), "13700000007");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.binding.lineAccount.performClick();
        OauthActivity page = launchNext(OauthActivity.class);
        // The page shows the number masked, with the middle four digits hidden.
        assertFalse(viewsWithText(page, "137****0007").isEmpty());
        // Several views can carry this text, so only the Button among them is clicked.
        for (View view : viewsWithText(page, "本机号码一键登录")) {
            if (view instanceof Button) view.performClick();
        }
        waitFor("token stored", TokenUtils::hasToken);
        waitFor("page closed", page::isFinishing);
        assertTrue(MMKVUtils.getBoolean("is_new_renwu", false));
    }

    @Test
    public void withoutCarrierNumberLoginOpensTheLoginPage() {
        enteredFromSplash();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.binding.lineAccount.performClick();
        launchNext(LoginActivity.class);
    }

    /**
     * Switches LoginActivity to password mode before filling it in, and returns without waiting,
     * so each caller waits for its own outcome (toast or token).
     */
    private static LoginActivity passwordLogin(String tel, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.loginPwd.performClick();
        login.binding.loginTxtTel.setText(tel);
        login.binding.loginTxtPwd.setText(pwd);
        login.binding.loginCheck.setChecked(true);
        login.binding.loginSubmit.performClick();
        return login;
    }

    /** Drags the captcha's seekbar from its start to the gap of the picture, as a finger would. */
    private static void dragCaptchaToGap(CheckDialog dialog) {
        SeekBar bar = dialog.findViewById(R.id.seekbar);
        PictureVertifyView picture = dialog.findViewById(R.id.vertifyView);
        // The seekbar has zero width until the dialog is laid out, and the gap position below
        // would then be meaningless.
        waitFor("captcha laid out", () -> bar.getWidth() > 0);
        float start = bar.getPaddingLeft();
        // Maps the picture's gap fraction onto the bar's track between its paddings; for example,
        // with paddingLeft 20, width 420, paddingRight 20 and fraction 0.5, the gap is 20 + 0.5 ×
        // 380 = 220.
        float gap = start + picture.getGapFraction() * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // One DOWN, ten MOVEs 20 ms apart, and an UP at 240 ms make a steady drag rather than a
        // jump, as a finger would.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start, y, 0));
        for (int i = 1; i <= 10; i++) {
            // The i-th step lies i/10 of the way along; with start 20 and gap 220, step 5 is at x
            // = 120.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    start + (gap - start) * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, gap, y, 0));
    }

    private static ArrayList<View> viewsWithText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // more than one view can be returned.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
