package com.syretra.yangqijob.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.dialog.CoinDialog;

import org.junit.Test;

/** A reward slot whose code no ad network serves: AdUtils retries, then the screen says so and grants nothing. */
public class VideoAdFailTest extends RewardTestSupport {

    @Test
    public void unservedSlotFailsAfterRetriesWithoutReward() {
        synchronized (backend.db) {
            backend.db.find("ad_slots", "id", "reward_video").put("code", "9999999_reward_video");
        }
        loggedInWithAds();
        View task = taskTab();
        waitFor("the video task", () -> text(task, R.id.txt_video_tip).equals("看视频领取金币(0/5)"));

        task.findViewById(R.id.line_video).performClick();
        waitThroughVideo("the failure", () -> "视频请求失败".equals(lastToast()));
        assertNull(showing(CoinDialog.class, null));
        assertEquals("看视频领取金币(0/5)", text(task, R.id.txt_video_tip));
        assertEquals("300", text(task, R.id.txt_coin));
    }
}
