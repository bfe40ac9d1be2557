/*
 * Drives SplashActivity under Robolectric through three starts: a first run where the privacy
 * dialog is accepted, a run where it is refused and then reopened or used to quit, and a run with
 * consent and a token already stored. Each test finds dialogs through ShadowDialog and finds the
 * next screen through the application's started-activity queue. It then checks that MainActivity
 * is the target and what ended up in MMKV, TokenUtils or TUILogin.
 */
package com.syretra.yangqijob.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.syretra.yangqijob.AppTestSupport;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.SplashActivity;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: SplashActivity from the manifest's launcher, the privacy consent, then the home screen. */
public class StartTest extends AppTestSupport {

    /**
     * Returns the newest dialog once it differs from previous and is showing. Passing the dialog
     * already on screen makes the wait skip it and take the one opened on top, while null accepts
     * any showing dialog.
     */
    private static Dialog waitForDialog(Dialog previous) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Intent waitForStart() {
        // Peeking leaves the intent queued, so the condition can be polled; the get on the next
        // line then removes it, so a later get sees only starts made after this one.
        waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void freshInstallAgreesAndReachesHomeWithIpCity() {
        // setup() takes the activity through create, start and resume, after which a fresh install
        // is expected to show the privacy dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = waitForDialog(null);
        privacy.findViewById(R.id.btn_positive).performClick();

        Intent next = waitForStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TokenUtils.isAgreePrivacy());
        // The stored city is polled for because it may be written after the switch to
        // MainActivity; its value and the two resume keys are then read directly.
        waitFor("IP city", () -> MMKVUtils.containsKey("IP_CITY"));
        assertEquals("成都", MMKVUtils.getString("IP_CITY", null));
        assertEquals("四川省", MMKVUtils.getString("resume_province", null));
        assertEquals("成都市", MMKVUtils.getString("resume_city", null));
        // In this flow the splash stays unfinished after starting MainActivity, so a change that
        // finishes it fails here.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusingShowsInfoThenExitOrAgreeAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = waitForDialog(null);
        privacy.findViewById(R.id.btn_negtive).performClick();

        // Passing privacy makes the wait skip the consent dialog and return the information dialog
        // shown after refusing.
        Dialog info = waitForDialog(privacy);
        info.findViewById(R.id.btn_positive).performClick(); // 去同意
        // The same privacy dialog instance must come back rather than a new one, which is why the
        // old reference is polled.
        waitFor("privacy again", () -> privacy.isShowing());

        privacy.findViewById(R.id.btn_negtive).performClick();
        Dialog info2 = waitForDialog(privacy);
        info2.findViewById(R.id.btn_negtive).performClick(); // 退出应用
        // Idling the main looper runs the tasks posted by the exit click before the checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(TokenUtils.isAgreePrivacy());
        // Quitting must start no screen and must leave consent unstored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void returningUserLogsIntoImAndSeesSplashAdBeforeHome() {
        // Consent and a token are set before the splash is built, so no privacy dialog may appear.
        TokenUtils.setIsAgreePrivacy(true);
        loggedInAs("tk_demo_13800000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = waitForStart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull("no privacy dialog for a returning user", ShadowDialog.getLatestDialog());
        ViewGroup root = splash.findViewById(R.id.splash_container);
        // The ad's views are looked for inside the first child of splash_container, not in the
        // container itself.
        ViewGroup adContainer = (ViewGroup) root.getChildAt(0);
        assertTrue("the splash ad was shown in the app's container", adContainer.getChildCount() > 0);
        // IM login is polled separately because it may finish after MainActivity was started.
        waitFor("IM login", () -> TUILogin.getLoginUser() != null);
        assertFalse(TUILogin.getLoginUser().isEmpty());
        // After the MainActivity intent was taken, the queue must be empty, so exactly one screen
        // was started.
        assertSame(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
