/*
 * Tests of the task tab's daily check-in strip and its capped coin-video task, built on
 * RewardTestSupport helpers for logging in with ads, opening the task tab, finding a showing
 * dialog by text and waiting out a rewarded video. A claim goes from the strip's button to an
 * InfoDialog prompt, then its positive button, then the video, then a reward dialog. After that
 * the tests check the updated strip, the coin or cash totals and the newest ledger rows. A seeded
 * user starts with 300 coins, and marking them new turns the strip into cash packets.
 */
package com.syretra.yangqijob.reward;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CoinActivity;
import com.syretra.yangqijob.activity.MoneyActivity;
import com.syretra.yangqijob.activity.MoneyCashActivity;
import com.syretra.yangqijob.dialog.CoinDialog;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.dialog.SignBagDialog;

import org.junit.Test;

public class CheckInTest extends RewardTestSupport {

    /** Taps the strip's button and watches the video the prompt offers. */
    private static void claim(View task, String prompt) {
        // The prompt's text tells coin claims apart from red-packet claims, and callers then wait
        // through the video themselves.
        task.findViewById(R.id.top_line_btn).performClick();
        waitFor("the video prompt", () -> showing(InfoDialog.class, prompt) != null);
        showing(InfoDialog.class, prompt).binding.btnPositive.performClick();
    }

    @Test
    public void coinCheckInShowsCoinsAndLedgerAndASecondClaimTheSameDayIsRefused() {
        loggedInWithAds();
        View task = taskTab();
        LinearLayout strip = task.findViewById(R.id.line_signlist);
        // The strip holds five days, the total starts at 300, and a day not yet claimed shows "?".
        waitFor("the five-day strip", () -> strip.getChildCount() == 5 && text(task, R.id.txt_coin).equals("300"));
        assertEquals("?", text(strip.getChildAt(0), R.id.txt_money));

        claim(task, "观看视频可获得金币");
        waitThroughVideo("the coins", () -> showing(CoinDialog.class, null) != null);
        assertEquals("10", showing(CoinDialog.class, null).binding.txtCoin.getText().toString());
        // The first day now shows the 10 coins claimed, and the total becomes 300 + 10 = 310.
        waitFor("the claimed day", () -> strip.getChildCount() == 5 && text(strip.getChildAt(0), R.id.txt_money).equals("10"));
        waitFor("the new coin total", () -> text(task, R.id.txt_coin).equals("310"));
        showing(CoinDialog.class, null).dismiss();

        // A second tap on the same day is refused with a toast and no video prompt.
        task.findViewById(R.id.top_line_btn).performClick();
        assertEquals("今日奖励已领完，请明日再来！", lastToast());

        task.findViewById(R.id.btn_coin).performClick();
        RecyclerView list = launchNext(CoinActivity.class).findViewById(R.id.recycler_view);
        waitFor("the coin records", () -> list.getChildCount() > 1);
        // The newest record comes first, so row 0 is today's check-in.
        assertEquals("每日签到", text(list.getChildAt(0), R.id.txt_title));
        assertEquals("+10", text(list.getChildAt(0), R.id.txt_money));
    }

    @Test
    public void newUserClaimsCashPacketsInARowAndSeesThemInTheWallet() {
        synchronized (backend.db) {
            // The seeded user is marked new before logging in, which makes the strip offer
            // new-user cash packets instead of coins.
            backend.db.find("users", "token", TOKEN).put("is_new", 1);
        }
        loggedInWithAds();
        View task = taskTab();
        LinearLayout strip = task.findViewById(R.id.line_signlist);
        waitFor("the red packets", () -> strip.getChildCount() == 5);
        assertEquals("0.38", text(strip.getChildAt(0), R.id.txt_money));
        assertEquals("新手红包", text(strip.getChildAt(0), R.id.txt_tip));

        claim(task, "观看视频可获得红包");
        waitThroughVideo("the red packet", () -> showing(SignBagDialog.class, null) != null);
        SignBagDialog bag = showing(SignBagDialog.class, null);
        assertEquals("0.38", bag.binding.txtCoin.getText().toString());
        // 继续领取下一个
        bag.binding.btnPositive.performClick();
        waitFor("the next prompt", () -> showing(InfoDialog.class, "观看视频可获得红包") != null);
        showing(InfoDialog.class, "观看视频可获得红包").binding.btnPositive.performClick();
        // The second packet is 0.58, so consecutive packets differ in amount.
        waitThroughVideo("the second packet", () -> showing(SignBagDialog.class, "0.58") != null);

        task.findViewById(R.id.btn_money).performClick();
        MoneyCashActivity wallet = launchNext(MoneyCashActivity.class);
        // The balance includes both packets, 0.38 + 0.58 = 0.96, so the wallet held 12.50 before
        // these claims.
        waitFor("the balance", () -> text(wallet.binding.getRoot(), R.id.txt_money).equals("13.46"));
        wallet.binding.btnMoneylist.performClick();
        RecyclerView list = launchNext(MoneyActivity.class).findViewById(R.id.recycler_view);
        waitFor("the money records", () -> list.getChildCount() > 2);
        // Records come newest first: 0.58 and then 0.38.
        assertEquals("新手红包", text(list.getChildAt(0), R.id.txt_title));
        assertEquals("+0.58", text(list.getChildAt(0), R.id.txt_money));
        assertEquals("+0.38", text(list.getChildAt(1), R.id.txt_money));
    }

    @Test
    public void sixthCoinVideoOfTheDayIsRefused() {
        loggedInWithAds();
        View task = taskTab();
        // The counter starts at 0 of 5 for the day.
        waitFor("the video task", () -> text(task, R.id.txt_video_tip).equals("看视频领取金币(0/5)"));
        for (int i = 1; i <= 5; i++) {
            task.findViewById(R.id.line_video).performClick();
            waitThroughVideo("video " + i, () -> showing(CoinDialog.class, "20") != null);
            showing(CoinDialog.class, "20").dismiss();
            // A copy of the loop index, because a lambda can only capture an effectively final
            // value.
            int done = i;
            waitFor("the count", () -> text(task, R.id.txt_video_tip).equals("看视频领取金币(" + done + "/5)"));
        }
        assertEquals("今日已完成", text(task, R.id.btn_video));
        // Five videos at 20 coins each take the total from 300 to 400.
        waitFor("the new coin total", () -> text(task, R.id.txt_coin).equals("400"));

        task.findViewById(R.id.line_video).performClick();
        // A sixth attempt is refused with a toast and starts no video.
        assertEquals("今日次数已用完，请明天再次参与！", lastToast());
    }
}
