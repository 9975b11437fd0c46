/*
 * Lets a user top up the stored phone number. On start it fetches the balance, which is shown with
 * two decimals and handed to the pay options. It also fetches the top-up amounts, and each one
 * becomes a tappable chip. A chip tap stores the amount. Paying sends the number, amount and pay
 * type to create an order, which then goes to the payment screen with that same pay type.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/** Top up the user's phone: choose an amount and the way to pay. */
public class MobileRechargeActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    TextView mPhoneNumber;
    TextView mAvailableBalanceTv;
    FlowLayout mHuafeiContainer;
    TextView mTvSale;
    PayCategoryLayout mPayOptions;

    /**
     * Stays 0 until a chip is tapped; doPay treats 0 or less as no choice.
     */
    private double mAmount;

    public static void start(Context context) {
        // The login redirect happens only for an Activity context; from any other context the
        // screen opens even when logged out.
        if (!LoginManager.checkLoginState() && context instanceof Activity) {
            NavigationUtil.toLogin(context);
            return;
        }
        context.startActivity(new Intent(context, MobileRechargeActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mobile_recharge);
    }

    @Override
    protected void initView() {
        mToolbar.setTitle(getString(R.string.ll_mobile_recharge));
        mPhoneNumber.setText(SharedPreferenceManager.instance().getPhone());
        RetrofitManager.getInstance().getLocalLifeService().getBalance()
                .map(RxUtil.<Double>transformerJson())
                .compose(RxUtil.<Double>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Double>() {
                    @Override
                    public void onNext(Double balance) {
                        // Two decimals, so a balance of 12.5 shows as 12.50.
                        mAvailableBalanceTv.setText(String.format("%.2f", balance));
                        mPayOptions.setBalance(balance);
                    }
                });
        RetrofitManager.getInstance().getLocalLifeService().getMobileAmounts()
                .map(RxUtil.<List<Double>>transformerJson())
                .compose(RxUtil.<List<Double>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<Double>>(this) {
                    @Override
                    public void onNext(List<Double> amounts) {
                        // Chips are only appended, never cleared, so they follow the server's
                        // order of amounts.
                        for (final Double amount : amounts) {
                            TextView tv = new TextView(MobileRechargeActivity.this);
                            tv.setText(getString(R.string.ll_yuan, amount));
                            tv.setPadding(32, 16, 32, 16);
                            tv.setBackgroundResource(R.drawable.ll_chip_bg);
                            // Each listener captures its own amount and chip view, so choose knows
                            // which chip to mark.
                            tv.setOnClickListener(v -> choose(amount, v));
                            mHuafeiContainer.addView(tv);
                        }
                    }
                });
    }

    private void choose(double amount, View chip) {
        mAmount = amount;
        // Only the tapped chip ends up selected. With chips 10, 50 and 100 and a tap on 50, only
        // the second chip is marked and the rest are cleared.
        for (int i = 0; i < mHuafeiContainer.getChildCount(); i++) {
            mHuafeiContainer.getChildAt(i).setSelected(mHuafeiContainer.getChildAt(i) == chip);
        }
        mTvSale.setText(getString(R.string.ll_pay_amount, amount));
    }

    void showWenxinTipsDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.ll_tips).setMessage(R.string.ll_mobile_recharge_tips)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    void doPay() {
        String phone = mPhoneNumber.getText().toString();
        // The phone is empty when none is stored. Both cases show the same choose-amount toast and
        // send nothing.
        if (mAmount <= 0 || TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.ll_choose_amount);
            return;
        }
        // Read once and reused in onNext, so the payment screen gets the type the order was
        // created with.
        final int payType = mPayOptions.getPayType();
        RetrofitManager.getInstance().getLocalLifeService().rechargeMobile(phone, mAmount, payType)
                .map(RxUtil.<OrderInfo>transformerJson())
                .compose(RxUtil.<OrderInfo>applySchedulers()).compose(RxUtil.<OrderInfo>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<OrderInfo>(this) {
                    @Override
                    public void onNext(OrderInfo order) {
                        PayActivity.payOrder(MobileRechargeActivity.this, order, payType);
                    }
                });
    }
}
