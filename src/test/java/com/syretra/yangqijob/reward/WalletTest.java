package com.syretra.yangqijob.reward;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.CashActivity;
import com.syretra.yangqijob.activity.MoneyCashActivity;
import com.syretra.yangqijob.databinding.ActivityMoneyCashBinding;

import org.junit.Test;

public class WalletTest extends RewardTestSupport {

    @Test
    public void cashOutAboveTheBalanceIsRefusedAndAValidOneIsListed() {
        loggedInWithAds();
        taskTab().findViewById(R.id.btn_money).performClick();
        ActivityMoneyCashBinding wallet = launchNext(MoneyCashActivity.class).binding;
        waitFor("the balance", () -> wallet.txtMoney.getText().toString().equals("12.50"));
        assertEquals(View.VISIBLE, wallet.imgWxpay.getVisibility());

        wallet.btnSubmit.performClick();
        assertEquals("请选择提现金额", lastToast());

        wallet.cashItem6.performClick();
        runFor(1000);
        wallet.btnSubmit.performClick();
        waitFor("the refusal", () -> "余额不足，无法提现".equals(lastToast()));

        wallet.cashItem3.performClick();
        wallet.lineAlipay.performClick();
        assertEquals(View.VISIBLE, wallet.imgAlipay.getVisibility());
        assertEquals(View.INVISIBLE, wallet.imgWxpay.getVisibility());
        runFor(1000);
        wallet.btnSubmit.performClick();
        waitFor("the request", () -> "提现申请已提交，请等待审核".equals(lastToast()));
        waitFor("the new balance", () -> wallet.txtMoney.getText().toString().equals("2.50"));

        wallet.btnCashlist.performClick();
        RecyclerView list = launchNext(CashActivity.class).findViewById(R.id.recycler_view);
        waitFor("the cash-out records", () -> list.getChildCount() > 2);
        View newest = list.getChildAt(0);
        assertEquals("提现到支付宝", text(newest, R.id.txt_title));
        assertEquals("10.00", text(newest, R.id.txt_money));
        assertEquals("审核中", text(newest, R.id.txt_status));
        assertEquals("到账时间：--", text(newest, R.id.txt_date2));
        assertEquals("已到账", text(list.getChildAt(1), R.id.txt_status));
    }
}
