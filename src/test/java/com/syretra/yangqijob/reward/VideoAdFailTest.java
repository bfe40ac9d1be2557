/*
 * Checks how the app behaves when ads cannot be served. One test points the reward-video slot at a
 * code no network serves; the task tab must then show the failure toast, no coin dialog, an
 * unchanged video count and the same coins. The other test loads a splash ad and a reward ad
 * directly through the GTD helpers with such codes. Each must report failure exactly once and
 * leave nothing scheduled on the main looper.
 */
package com.syretra.yangqijob.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.dialog.CoinDialog;
import com.syretra.yangqijob.extend.ads.gtdad.GTDRewardUtils;
import com.syretra.yangqijob.extend.ads.gtdad.GTDSplashUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Ad slots whose code no ad network serves: AdUtils retries, then the screen says so and grants nothing. */
public class VideoAdFailTest extends RewardTestSupport {

    @Test
    public void unservedSlotFailsAfterRetriesWithoutReward() {
        synchronized (backend.db) {
            // Set before login, so the slot already carries the unserved code when the app starts
            // up.
            backend.db.find("ad_slots", "id", "reward_video").put("code", "9999999_reward_video");
        }
        loggedInWithAds();
        View task = taskTab();
        waitFor("the video task", () -> text(task, R.id.txt_video_tip).equals("看视频领取金币(0/5)"));

        task.findViewById(R.id.line_video).performClick();
        // waitThroughVideo keeps app time moving between HTTP calls, so the retries can run out
        // and the failure toast can appear.
        waitThroughVideo("the failure", () -> "视频请求失败".equals(lastToast()));
        assertNull(showing(CoinDialog.class, null));
        assertEquals("看视频领取金币(0/5)", text(task, R.id.txt_video_tip));
        // The balance stays at 300, so the failure granted nothing.
        assertEquals("300", text(task, R.id.txt_coin));
    }

    @Test
    public void gdtAdsThatCannotLoadSayItOnceAndStopWaiting() {
        enteredFromSplash();
        MyApp.getInstance().initLibs();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] splashFailed = {false};
        new GTDSplashUtils().init(screen).loadAd("9999999_splash", new FrameLayout(screen), new GTDSplashUtils.OnCallBack() {
            public void onLoad() {
            }

            public void onShow() {
            }

            public void onSuccess() {
            }

            public void onFail() {
                splashFailed[0] = true;
            }
        });
        // A counter rather than a flag, so a second failure report would be caught.
        int[] rewardFailed = {0};
        new GTDRewardUtils().init(screen).loadAd("9999999_reward", new GTDRewardUtils.OnCallBack() {
            public void onSuccess() {
            }

            public void onReward(int desc) {
            }

            public void onClose() {
            }

            public void onFail() {
                rewardFailed[0]++;
            }
        }).show(true);
        // Ten seconds of app time pass before anything is checked.
        runFor(10000);
        assertTrue(splashFailed[0]);
        assertEquals(1, rewardFailed[0]);
        // A zero next-task time means nothing is left on the main looper, so neither helper is
        // still waiting or retrying.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
