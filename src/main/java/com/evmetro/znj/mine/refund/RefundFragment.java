/*
 * Refund form that loads the account from the wallet service and keeps it in mAccount; until that
 * arrives, the fee display, the way dialog and next do nothing. The way defaults to free when free
 * refunds remain, and every amount edit or way change recomputes the fee through fee. onNextClick
 * validates amount, balance, bank card and protocol agreement in that order. It then replaces this
 * fragment with ConfirmRefundFragment on the back stack.
 */
package com.evmetro.znj.mine.refund;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.util.Util;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.wallet.Account;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/** The refund (withdraw the balance) form: amount, way, fee, protocol; next goes to the confirm step. */
public class RefundFragment extends BaseFragment {
    public static final String SERVICE_TEL = "4008008000";
    BankCardLayout mBankCardContainer;
    MoneyTextView mMaxRefundAmount;
    AmountEditText mEditText;
    RefundFreeTimesLayout mFreeRefundCount;
    TextImageView mRefundWay;
    MoneyTextView mRefundPoundageFee;
    ImageView mCheckbox;
    TextView mRefundTips;
    Account mAccount;
    /**
     * True for the free way, false for the normal way with a fee.
     */
    boolean mFree;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The checkbox's selected state is the protocol agreement that onNextClick checks.
        mCheckbox.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showFee();
            }
        });
        Wallet.service().getAccount(Wallet.params("gdmmAccount", null))
                .map(RxUtil.<Account>transformerJson())
                .compose(RxUtil.<Account>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Account>() {
                    @Override
                    public void onNext(Account account) {
                        mAccount = account;
                        mBankCardContainer.setBankCard(account.bankName, account.cardNo);
                        mMaxRefundAmount.setMoney(account.balance);
                        mFreeRefundCount.setFreeTimes(account.freeRefundTimes);
                        // Free is only preselected while at least one free refund remains.
                        setWay(account.freeRefundTimes > 0);
                    }
                });
    }

    void setWay(boolean free) {
        mFree = free;
        mRefundWay.setText(free ? R.string.refund_way_free : R.string.refund_way_normal);
        mRefundTips.setText(free ? R.string.refund_arrive_free : R.string.refund_arrive_normal);
        showFee();
    }

    /** The fee of a refund: none for a free one, else the rate times the amount, in cents rounded up. */
    static double fee(double amount, boolean free, double rate) {
        // Example: amount 10.01 at rate 0.006 gives 6.006 cents, ceiling 7, so 0.07. The 1e-6
        // keeps a product such as 60.00000000000001 from ceiling to 61 instead of 60.
        return free ? 0 : Math.ceil(amount * rate * 100 - 1e-6) / 100;
    }

    private void showFee() {
        // Unparsable or empty input counts as 0, so the fee shows 0.
        if (mAccount != null) mRefundPoundageFee.setMoney(fee(mEditText.getMoney(), mFree, mAccount.feeRate));
    }

    void onClickRefundWay() {
        if (mAccount == null) return;
        RefundWayOptionsLayout options = new RefundWayOptionsLayout(getContext());
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(options).show();
        // The free option is disabled with no free refunds left; a choice applies the way and
        // closes the dialog.
        options.setup(mFree, mAccount.freeRefundTimes > 0, free -> {
            setWay(free);
            dialog.dismiss();
        });
    }

    void onNextClick() {
        if (mAccount == null) return;
        double amount = mEditText.getMoney();
        if (amount <= 0) {
            ToastUtil.showShortToast(R.string.refund_input_amount);
        } else if (amount > mAccount.balance) {
            ToastUtil.showShortToast(R.string.refund_over_balance);
        } else if (mAccount.cardNo == null) {
            ToastUtil.showShortToast(R.string.refund_no_bank_card);
        } else if (!mCheckbox.isSelected()) {
            ToastUtil.showShortToast(R.string.refund_agree_protocol);
        } else {
            // Replacing the parent view's container and adding to the back stack lets Back return
            // to this form with its input. The confirm step gets the account, amount and way as
            // they are now.
            getFragmentManager().beginTransaction()
                    .replace(((ViewGroup) getView().getParent()).getId(),
                            ConfirmRefundFragment.newInstance(mAccount, amount, mFree))
                    .addToBackStack(null).commit();
        }
    }

    void onRefundProtocolClick() {
        // Opens the protocol page served under the API base URL.
        NavigationUtil.toHtml(getContext(), RetrofitManager.BASE_URL + "gdmmRefund/protocol");
    }

    void onClickPanel() {
        Util.hideSoftInputWindow(getActivity());
    }

    void onTelClick() {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_TEL)));
    }
}
