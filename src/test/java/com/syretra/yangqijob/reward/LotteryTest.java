/*
 * Tests of the lottery wheel reached from the task tab. A spin ends in either a CoinDialog or a
 * "本次未中奖" InfoDialog. The wheel's highlighted slot must match that result, and claiming a prize
 * goes through a rewarded video and adds a "抽奖奖励" coin record. Other tests use up the three daily
 * chances to reach the video that grants one more, and check that a failed prize list or a failed
 * draw still lets the wheel spin and stop. The highlighted slot is found by its background
 * drawable, and slots are addressed by their item1 to item8 tags.
 */
package com.syretra.yangqijob.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CoinActivity;
import com.syretra.yangqijob.activity.LotteryActivity;
import com.syretra.yangqijob.dialog.CoinDialog;
import com.syretra.yangqijob.dialog.InfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LotteryTest extends RewardTestSupport {

    /** The title of the slot the wheel's highlight stands on. */
    private static String highlighted(LotteryActivity lottery) {
        // Checks slots item1 to item8 and picks the one whose background was made from
        // lottery_pic5. It returns null if no slot is highlighted.
        for (int i = 1; i <= 8; i++) {
            View slot = lottery.binding.jiangBox.findViewWithTag("item" + i);
            ImageView bg = slot.findViewWithTag("itemBg");
            if (shadowOf(bg.getDrawable()).getCreatedFromResId() == R.drawable.lottery_pic5) {
                return text(slot.findViewWithTag("itemTxt"));
            }
        }
        return null;
    }

    /**
     * Reads a TextView's text; it casts, so it fails on any other kind of view.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void spinStopsOnTheDrawnPrizeAndItsCoinsAreAdded() {
        loggedInWithAds();
        taskTab().findViewById(R.id.line_lottery).performClick();
        LotteryActivity lottery = launchNext(LotteryActivity.class);
        // Waits for both the chance count and the prize in slot 8, so the spins start only with
        // the prizes loaded.
        waitFor("the prizes and chances", () -> text(lottery.binding.txtCount).equals("可抽奖次数：3")
                && text(lottery.binding.jiangBox.findViewWithTag("item8").findViewWithTag("itemTxt")).equals("500金币"));

        // 三次免费机会里抽到金币为止（"谢谢参与"很少）
        CoinDialog won = null;
        // Spins at most three times and stops at the first coin prize.
        for (int spin = 1; spin <= 3 && won == null; spin++) {
            lottery.binding.itemBtn.performClick();
            waitFor("spin " + spin, () -> showing(CoinDialog.class, null) != null
                    || showing(InfoDialog.class, "本次未中奖") != null);
            won = showing(CoinDialog.class, null);
            if (won == null) {
                // A miss leaves the highlight on "谢谢参与".
                assertEquals("谢谢参与", highlighted(lottery));
                showing(InfoDialog.class, "本次未中奖").dismiss();
                // Time is advanced after dismissing the dialog so the wheel is ready before the
                // next spin.
                runFor(1000);
            }
        }
        assertNotNull("no coin prize in three spins", won);
        String coin = won.binding.txtCoin.getText().toString();
        // The highlighted slot names the same coin amount as the dialog.
        assertEquals(coin + "金币", highlighted(lottery));

        won.binding.btnPositive.performClick();
        // Claiming goes through a video, after which a new CoinDialog shows the same amount.
        waitThroughVideo("the prize's coins", () -> showing(CoinDialog.class, null) != null);
        assertEquals(coin, showing(CoinDialog.class, null).binding.txtCoin.getText().toString());

        RecyclerView list = Robolectric.buildActivity(CoinActivity.class).setup().get().findViewById(R.id.recycler_view);
        waitFor("the coin records", () -> list.getChildCount() > 1);
        assertEquals("抽奖奖励", text(list.getChildAt(0), R.id.txt_title));
        // The newest coin record is the lottery prize, with its amount shown as "+" followed by
        // the coins.
        assertEquals("+" + coin, text(list.getChildAt(0), R.id.txt_money));
    }

    @Test
    public void withoutChancesAVideoGivesOneMore() {
        loggedInWithAds();
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        waitFor("the chances", () -> text(lottery.binding.txtCount).equals("可抽奖次数：3"));
        // Spends all three chances, closing whatever dialog each spin leaves open.
        for (int spin = 1; spin <= 3; spin++) {
            lottery.binding.itemBtn.performClick();
            waitFor("spin " + spin, () -> showing(CoinDialog.class, null) != null
                    || showing(InfoDialog.class, "本次未中奖") != null);
            for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
            runFor(1000);
        }
        // The counter reaches 0 only once the last spin has been recorded.
        waitFor("no chances", () -> text(lottery.binding.txtCount).equals("可抽奖次数：0"));

        // With no chances left, a spin offers a video instead of turning the wheel.
        lottery.binding.itemBtn.performClick();
        waitFor("the offer", () -> showing(InfoDialog.class, "观看视频可获得1次抽奖机会") != null);
        showing(InfoDialog.class, "观看视频可获得1次抽奖机会").binding.btnPositive.performClick();
        waitThroughVideo("the extra chance", () -> showing(InfoDialog.class, "恭喜您获得1次抽奖机会") != null);
        // The video grants exactly one chance, and the counter goes from 0 to 1.
        waitFor("one chance", () -> text(lottery.binding.txtCount).equals("可抽奖次数：1"));
    }

    @Test
    public void aFailedDrawOrPrizeListStillLetsTheWheelGoOn() {
        loggedInWithAds();
        // The prize list fails to load, yet the chance count still shows 3.
        backend.failNext("lottery/index");
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        waitFor("the chances", () -> text(lottery.binding.txtCount).equals("可抽奖次数：3"));
        // The draw itself fails next, and is reported by toast.
        backend.failNext("lottery/getgift");
        lottery.binding.itemBtn.performClick();
        waitFor("the failure", () -> "网络错误".equals(lastToast()));
        runFor(1000);

        // 奖品列表没加载到：转一圈后仍停下给出结果
        lottery.binding.itemBtn.performClick();
        waitFor("the result", () -> showing(CoinDialog.class, null) != null
                || showing(InfoDialog.class, "本次未中奖") != null);
    }
}
