/*
 * Drives the scratch-card flow against the test backend. The first test opens the card list from
 * the task tab, scratches both halves of a card and accepts the prize dialog, which leads to a
 * reward video. It then finds the coin record and checks that the claimed card now counts down
 * while the open list still offers the others. The second test checks how list screens react to
 * ScratchEvent status 2 posted on RxBusUtils: a destroyed list keeps its items, and an open list
 * reloads without old countdowns writing into its rows. Login, waiting and dialog lookup come from
 * RewardTestSupport.
 */
package com.syretra.yangqijob.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CoinActivity;
import com.syretra.yangqijob.activity.ScratchDetailActivity;
import com.syretra.yangqijob.activity.ScratchListActivity;
import com.syretra.yangqijob.bean.ScratchEvent;
import com.syretra.yangqijob.dialog.CoinDialog;
import com.syretra.yangqijob.utils.RxBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.Db;

public class ScratchTest extends RewardTestSupport {

    /**
     * Waits until more than three rows are laid out and returns the list. Calling it again on a
     * list that is already open just waits again, which the first test does after the claim.
     */
    private static RecyclerView cards(ScratchListActivity list) {
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        waitFor("the cards", () -> cards.getChildCount() > 3);
        return cards;
    }

    @Test
    public void scratchBothCardsThenAVideoGivesTheCoins() {
        loggedInWithAds();
        taskTab().findViewById(R.id.line_guaguaka).performClick();
        ScratchListActivity list = launchNext(ScratchListActivity.class);
        RecyclerView cards = cards(list);
        assertEquals("幸运刮刮卡", text(cards.getChildAt(0), R.id.txt_title));
        assertEquals("免费领取", text(cards.getChildAt(0), R.id.txt_can));

        cards.getChildAt(0).performClick();
        ScratchDetailActivity detail = launchNext(ScratchDetailActivity.class);
        // The width check matters because scratch() sweeps rows up to the view's height and width,
        // so on an unlaid view it would cover nothing. The prize text must already read as digits
        // between the two words.
        waitFor("the card laid out with its prize", () -> detail.binding.guaguakaView2.getWidth() > 0
                && detail.binding.txtGuaCoin.getText().toString().matches("获得\\d+金币"));
        // Keeps only the digits, so 获得25金币 gives "25". That string is then compared with both
        // dialogs and the coin record.
        String coin = detail.binding.txtGuaCoin.getText().toString().replaceAll("\\D", "");

        // Scratching only the first card gives a toast and no prize dialog. The prize needs the
        // second card too.
        scratch(detail.binding.guaguakaView);
        assertEquals("再完成第二幅获得奖励", lastToast());
        assertNull(showing(CoinDialog.class, null));
        scratch(detail.binding.guaguakaView2);
        CoinDialog prize = showing(CoinDialog.class, null);
        assertEquals(coin, prize.binding.txtCoin.getText().toString());

        // The positive button starts the reward video. waitThroughVideo holds app time while the
        // reward's HTTP call is out, so the acknowledgement dialog shows the same amount.
        prize.binding.btnPositive.performClick();
        waitThroughVideo("the coins", () -> showing(CoinDialog.class, "我知道了") != null);
        CoinDialog got = showing(CoinDialog.class, "我知道了");
        assertEquals(coin, got.binding.txtCoin.getText().toString());
        got.binding.btnPositive.performClick();
        assertTrue(detail.isFinishing());

        // A fresh coin-record screen lists the reward first, with its amount prefixed by a plus
        // sign.
        RecyclerView coins = Robolectric.buildActivity(CoinActivity.class).setup().get().findViewById(R.id.recycler_view);
        waitFor("the coin records", () -> coins.getChildCount() > 1);
        assertEquals("刮刮卡奖励", text(coins.getChildAt(0), R.id.txt_title));
        assertEquals("+" + coin, text(coins.getChildAt(0), R.id.txt_money));

        // 领过的卡要等刷新（卡1每4小时刷新），别的卡仍可领；列表不用重开
        cards(list);
        // The pattern expects under four hours left, such as 3:59:58, because the claim has only
        // just happened.
        waitFor("the claimed card waiting", () -> text(cards.getChildAt(0), R.id.txt_can).matches("3:\\d\\d:\\d\\d后刷新"));
        assertEquals("免费领取", text(cards.getChildAt(1), R.id.txt_can));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        cards.getChildAt(0).performClick();
        // A card that is still waiting starts nothing when tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aClosedListStopsReloadingAndAReloadedOneStopsOldCountdowns() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        // The first list load fails, so the load-failed state is checked before any claim is
        // seeded.
        backend.failNext("guaguaka/index");
        waitForLoadFailed("the cards", Robolectric.buildActivity(ScratchListActivity.class).setup().get().findViewById(R.id.recycler_view));

        // The backend's database is changed under its own lock, as everywhere in these tests.
        synchronized (backend.db) {
            // A claim of card 1 stamped now puts that card into its waiting state on the next list
            // load.
            backend.db.insert("scratch_logs", Db.row("user_id", 1, "card_id", 1, "coin", 10, "claimed", 1,
                    "claimtime", System.currentTimeMillis() / 1000));
        }
        ActivityController<ScratchListActivity> first = Robolectric.buildActivity(ScratchListActivity.class).setup();
        RecyclerView waiting = cards(first.get());
        // Once the first list is destroyed, the status-2 event must leave its adapter at the four
        // items it had.
        first.pause().stop().destroy();
        RxBusUtils.get().post(new ScratchEvent().setStatus(2));
        assertEquals(4, waiting.getAdapter().getItemCount());

        // 卡刷新后列表重载：原倒计时不再写进重用的行
        RecyclerView cards = cards(Robolectric.buildActivity(ScratchListActivity.class).setup().get());
        waitFor("the countdown", () -> text(cards.getChildAt(0), R.id.txt_can).endsWith("后刷新"));
        // Clearing the claims and posting the event makes the open list reload with every card
        // free.
        synchronized (backend.db) {
            backend.db.table("scratch_logs").clear();
        }
        RxBusUtils.get().post(new ScratchEvent().setStatus(2));
        waitFor("the free cards", () -> cards.getChildCount() > 3 && text(cards.getChildAt(0), R.id.txt_can).equals("免费领取"));
        // Two seconds let any countdown left from before the reload tick. None may write into a
        // reused row, so every shown row still reads 免费领取.
        runFor(2000);
        assertEquals(List.of("免费领取", "免费领取", "免费领取"), shownTexts(cards, R.id.txt_can));
    }
}
