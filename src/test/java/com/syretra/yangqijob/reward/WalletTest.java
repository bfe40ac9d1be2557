/*
 * Exercises the wallet screens against the test backend. The first test covers three cash-outs:
 * one refused on the screen with no amount chosen, one refused above the balance, and one accepted
 * that lowers the balance and heads the cash-out list. The second test checks the coin, money and
 * cash-out record lists in their load-failed state. The third checks that the cash-out list pages
 * in its remaining rows once. Each tap is followed by a wait on a toast or text, because the
 * answers come back from HTTP calls.
 */
package com.syretra.yangqijob.reward;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CashActivity;
import com.syretra.yangqijob.activity.CoinActivity;
import com.syretra.yangqijob.activity.MoneyActivity;
import com.syretra.yangqijob.activity.MoneyCashActivity;
import com.syretra.yangqijob.databinding.ActivityMoneyCashBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Db;

public class WalletTest extends RewardTestSupport {

    @Test
    public void cashOutAboveTheBalanceIsRefusedAndAValidOneIsListed() {
        loggedInWithAds();
        taskTab().findViewById(R.id.btn_money).performClick();
        ActivityMoneyCashBinding wallet = launchNext(MoneyCashActivity.class).binding;
        // The seeded balance reads 12.50, and the imgWxpay mark is visible before any method is
        // picked.
        waitFor("the balance", () -> wallet.txtMoney.getText().toString().equals("12.50"));
        assertEquals(View.VISIBLE, wallet.imgWxpay.getVisibility());

        // With no amount chosen, the refusal is shown without any wait.
        wallet.btnSubmit.performClick();
        assertEquals("请选择提现金额", lastToast());

        wallet.cashItem6.performClick();
        runFor(1000);
        wallet.btnSubmit.performClick();
        // cashItem6's amount is over the 12.50 balance. The refusal arrives later, hence the
        // waitFor.
        waitFor("the refusal", () -> "余额不足，无法提现".equals(lastToast()));

        wallet.cashItem3.performClick();
        wallet.lineAlipay.performClick();
        assertEquals(View.VISIBLE, wallet.imgAlipay.getVisibility());
        assertEquals(View.INVISIBLE, wallet.imgWxpay.getVisibility());
        runFor(1000);
        // cashItem3 asks for 10.00 by the lineAlipay method: 12.50 − 10.00 leaves the 2.50 checked
        // next.
        wallet.btnSubmit.performClick();
        waitFor("the request", () -> "提现申请已提交，请等待审核".equals(lastToast()));
        waitFor("the new balance", () -> wallet.txtMoney.getText().toString().equals("2.50"));

        wallet.btnCashlist.performClick();
        RecyclerView list = launchNext(CashActivity.class).findViewById(R.id.recycler_view);
        waitFor("the cash-out records", () -> list.getChildCount() > 2);
        View newest = list.getChildAt(0);
        // The new record is still under review, so its arrival time shows as --. The older record
        // below it reads 已到账.
        assertEquals("提现到支付宝", text(newest, R.id.txt_title));
        assertEquals("10.00", text(newest, R.id.txt_money));
        assertEquals("审核中", text(newest, R.id.txt_status));
        assertEquals("到账时间：--", text(newest, R.id.txt_date2));
        assertEquals("已到账", text(list.getChildAt(1), R.id.txt_status));
    }

    @Test
    public void failedRecordListsSayIt() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        // failNext makes the next request to that path fail. Each screen is built right after its
        // own failNext.
        backend.failNext("wallet/coinlist");
        waitForLoadFailed("the coin records", Robolectric.buildActivity(CoinActivity.class).setup().get().findViewById(R.id.recycler_view));
        backend.failNext("wallet/moneylist");
        waitForLoadFailed("the money records", Robolectric.buildActivity(MoneyActivity.class).setup().get().findViewById(R.id.recycler_view));
        backend.failNext("wallet/cashlist");
        waitForLoadFailed("the cash-out records", Robolectric.buildActivity(CashActivity.class).setup().get().findViewById(R.id.recycler_view));
    }

    @Test
    public void cashOutRecordsPageOnOncePerPage() {
        enteredFromSplash();
        loggedInAs(TOKEN);
        synchronized (backend.db) {
            // Twenty pending records with rising add times, on top of the records the user already
            // has.
            for (int i = 1; i <= 20; i++) {
                backend.db.insert("cash_logs", Db.row("user_id", 1, "money", 1, "pay_type", "alipay", "status", 0, "addtime", 1733101200 + i));
            }
        }
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        RecyclerView list = cash.findViewById(R.id.recycler_view);
        // 16 rows show on the first page, and 21 in all once the rest are in.
        waitFor("the first page", () -> shownTexts(list, R.id.txt_title).size() == 16);
        scrollToBottom(cash);
        // Scrolling up one pixel and back to the bottom fires a second end-of-list event. That
        // event must not page the same rows in again.
        cash.binding.scrollLayout.scrollBy(0, -1);
        scrollToBottom(cash);
        waitFor("the second page", () -> shownTexts(list, R.id.txt_title).size() >= 21);
        // A further half second lets any duplicate request land before the count is checked.
        runFor(500);
        assertEquals(21, shownTexts(list, R.id.txt_title).size());
    }
}
