/*
 * Wallet screen: it shows the balance from user/info and submits a withdrawal of one of six fixed
 * amounts, with pay type "wxpay" or "alipay", to wallet/addcash. init wires the six amount views
 * and the pay-type rows to the fields cashIndex and payType, and submitCash reads those fields
 * when the button is pressed. submitStatus blocks a second request while one is in flight. An
 * accepted withdrawal reloads the balance and posts a UserEvent so other screens refresh.
 */
package com.syretra.yangqijob.activity;

import android.view.View;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.bean.UserEvent;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityMoneyCashBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.RxBusUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.ViewUtils;

/**
 *@describe 我的钱包：余额、提现
 */

public class MoneyCashActivity extends BaseActivity<ActivityMoneyCashBinding> {

    //提现金额，与布局中cashItem1..6的文字一致
    private final int[] cashArr = {1, 5, 10, 20, 50, 100};
    private View[] cashItems;
    /**
     * Index into both cashArr and cashItems. -1 means no amount has been chosen yet, and
     * submitCash rejects that with a toast.
     */
    private int cashIndex = -1;
    /**
     * Holds "wxpay" or "alipay". initViews sets the default through selectPayType so the check
     * marks match this value.
     */
    private String payType = "wxpay";
    /**
     * False while a withdrawal request is pending. Both request callbacks set it back to true.
     */
    private boolean submitStatus = true;

    @Override
    protected void init() {
        setFullScreen();
        // initViews must run before initListeners, because the listener loop needs the cashItems
        // array that initViews builds.
        initViews();
        initListeners();
        loadUserInfo();
    }

    private void initViews() {
        cashItems = new View[]{binding.cashItem1, binding.cashItem2, binding.cashItem3,
                binding.cashItem4, binding.cashItem5, binding.cashItem6};
        selectPayType("wxpay");
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> finish());

        //提现金额
        for (int i = 0; i < cashItems.length; i++) {
            // Copies the loop variable so each listener keeps its own index. For example, the
            // third item passes 2, which later submits cashArr[2] = 10.
            final int index = i;
            cashItems[i].setOnClickListener(v -> selectCash(index));
        }

        //提现方式
        binding.lineWxpay.setOnClickListener(v -> selectPayType("wxpay"));
        binding.lineAlipay.setOnClickListener(v -> selectPayType("alipay"));

        binding.btnSubmit.setOnClickListener(v -> {
            // Filters rapid repeated taps. submitStatus in submitCash also guards against a second
            // request while the first is still pending.
            if (!ClickUtils.isFastDoubleClick(v)) {
                submitCash();
            }
        });

        //提现记录
        binding.btnCashlist.setOnClickListener(v -> ActivityUtils.startActivity(CashActivity.class));
        //收支明细
        binding.btnMoneylist.setOnClickListener(v -> ActivityUtils.startActivity(MoneyActivity.class));
    }

    private void selectCash(int index) {
        cashIndex = index;
        for (int i = 0; i < cashItems.length; i++) {
            // Gives the chosen item the btn_sex2 background and resets every other item to
            // btn_sex.
            cashItems[i].setBackground(ResUtils.getDrawable(i == index ? R.drawable.btn_sex2 : R.drawable.btn_sex));
        }
    }

    private void selectPayType(String type) {
        payType = type;
        // Any other type string is still stored as payType but hides both check marks.
        binding.imgWxpay.setVisibility(type.equals("wxpay") ? View.VISIBLE : View.INVISIBLE);
        binding.imgAlipay.setVisibility(type.equals("alipay") ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 余额
     */
    private void loadUserInfo() {
        HttpUtils.obtain().post("user/info", new Record(), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // A status other than 1 shows 0.00. onError leaves whatever text was shown before.
                if (result.getInt("status") == 1) {
                    Record userInfo = FuncUtils.getRecord(result.getStr("data"));
                    ViewUtils.setText(binding.txtMoney, userInfo.getStr("money"));
                } else {
                    ViewUtils.setText(binding.txtMoney, "0.00");
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 提交提现申请
     */
    private void submitCash() {
        // Validation comes first, so a missing amount shows a toast without clearing the submit
        // guard.
        if (cashIndex < 0) {
            ToastUtils.showMiddle("请选择提现金额", 2000);
            return;
        }
        if (!submitStatus) {
            return;
        }
        // Cleared before the request so a second tap cannot send a duplicate withdrawal. Both
        // callbacks restore it.
        submitStatus = false;

        Record params = new Record();
        params.set("money", cashArr[cashIndex]);
        params.set("pay_type", payType);
        HttpUtils.obtain().post("wallet/addcash", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                submitStatus = true;
                // The server's msg is shown whether the status means success or failure.
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                if (result.getInt("status") == 1) {
                    // Fetches the balance again after the server accepts the withdrawal.
                    loadUserInfo();
                    //刷新用户信息
                    RxBusUtils.get().post(new UserEvent().setStatus(1));
                }
            }

            @Override
            public void onError(String errorMsg) {
                submitStatus = true;
            }
        });
    }
}
