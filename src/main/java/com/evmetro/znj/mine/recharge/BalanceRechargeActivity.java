/*
 * Lets the user top up the wallet balance. The header shows the stored nickname and avatar, plus
 * the balance fetched from the wallet service. The amount to pay is kept in mRechargeAmount; a
 * preset option and the typed input both overwrite it, and the latest one wins. onSubmit asks the
 * wallet service to create a recharge order with that amount and the checked pay type, then hands
 * the returned order code to MMPay. The balance option of the pay list is hidden here, so payment
 * goes through WeChat or Alipay.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.RefundActivity;
import com.evmetro.znj.mine.wallet.Account;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorverio.lib.mmpay.MMPay;

/** Tops up the balance: a fixed or typed amount, paid the chosen way; the withdraw menu opens the refund form. */
public class BalanceRechargeActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    TextView mNickName;
    MoneyTextView mBalanceAmount;
    SimpleDraweeView mAvatar;
    AmountOptionLayout mAmountOptionsLayout;
    PayCategoryLayout mPaymentsLayout;
    /**
     * Single holder of the amount to pay; onSubmit reads it back with getMoney.
     */
    MoneyTextView mRechargeAmount;
    Button mSubmitButton;
    MoneyEditText mMoneyEditText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BalanceRechargeActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_balance_recharge);
    }

    @Override
    protected void initView() {
        SharedPreferenceManager pm = SharedPreferenceManager.instance();
        mNickName.setText(pm.getNickname());
        mAvatar.setImageURI(pm.getHeadImgUrl());
        // Starts at zero so that submitting before any choice hits the no-amount toast.
        mRechargeAmount.setMoney(0);
        mToolbar.getMenu().add(R.string.refund_title).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(item -> {
                    startActivity(new Intent(this, RefundActivity.class));
                    return true;
                });
        // The pay list checks the balance option by default; hiding it moves the check to WeChat.
        mPaymentsLayout.setShowBalance(false);
        mAmountOptionsLayout.setOnAmountSelectedListener(amount -> {
            // Clearing the typed text fires afterTextChanged with an empty string, which the
            // length check there ignores, so the chosen amount survives.
            mMoneyEditText.setText(null);
            mRechargeAmount.setMoney(amount);
        });
        mMoneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so the last amount stays. Otherwise the option layout is
                // moved to index 0, and the typed value becomes the amount, or 0 if it does not
                // parse.
                if (s.length() > 0) {
                    mAmountOptionsLayout.select(0);
                    mRechargeAmount.setMoney(mMoneyEditText.getMoney());
                }
            }
        });
        Wallet.service().getAccount(Wallet.params("gdmmAccount", null))
                .map(RxUtil.<Account>transformerJson())
                .compose(RxUtil.<Account>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Account>(this) {
                    @Override
                    public void onNext(Account account) {
                        mBalanceAmount.setMoney(account.balance);
                    }
                });
    }

    void onSubmit() {
        final double amount = mRechargeAmount.getMoney();
        // Covers the untouched zero as well as a typed 0 or a lone dot, which getMoney reads as 0.
        if (amount <= 0) {
            ToastUtil.showShortToast(R.string.recharge_no_amount);
            return;
        }
        Wallet.service().save(Wallet.params("gdmmRecharge", null, "amount", amount,
                "payType", mPaymentsLayout.getPayType()))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers()).compose(RxUtil.<WalletItem>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<WalletItem>(this) {
                    @Override
                    public void onNext(WalletItem order) {
                        // The order code from the server identifies the payment to MMPay; any
                        // result code other than MMPay.ERR_OK is shown as unpaid.
                        MMPay.pay(BalanceRechargeActivity.this, mPaymentsLayout.getPayType(), order.code,
                                (code, msg) -> ToastUtil.showShortToast(code == MMPay.ERR_OK
                                        ? R.string.recharge_paid : R.string.recharge_unpaid));
                    }
                });
    }

    void onClickRootPanel() {
        Util.hideSoftInputWindow(this);
    }
}
