/*
 * Shows a refund that the form already validated and submits it once an SMS code is entered.
 * newInstance packs the card, phone, amount, fee and chosen way into the arguments, and
 * onViewCreated and onNextClick read them back from there. A successful request closes the host
 * activity; a refused one goes to RewardPermissions.parserError.
 */
package com.evmetro.znj.mine.refund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.wallet.Account;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/** The refund's confirm step: card, amount, fee, arrival, and the SMS code that submits it. */
public class ConfirmRefundFragment extends BaseFragment {
    BankCardLayout mBankLayout;
    MoneyTextView mRefundAmount;
    MoneyTextView mRefundPoundage;
    TextView mArriveTime;
    PhoneVCodeLayout mPhoneVCodeLayout;

    static ConfirmRefundFragment newInstance(Account account, double amount, boolean free) {
        Bundle b = new Bundle();
        b.putString("bank", account.bankName);
        b.putString("card", account.cardNo);
        b.putString("phone", account.phone);
        b.putDouble("amount", amount);
        // The fee is computed once here with RefundFragment.fee and stored, so the screen shows
        // the value from the moment the form moved on.
        b.putDouble("fee", RefundFragment.fee(amount, free, account.feeRate));
        b.putBoolean("free", free);
        ConfirmRefundFragment f = new ConfirmRefundFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_refund;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        mBankLayout.setBankCard(b.getString("bank"), b.getString("card"));
        mRefundAmount.setMoney(b.getDouble("amount"));
        mRefundPoundage.setMoney(b.getDouble("fee"));
        mArriveTime.setText(b.getBoolean("free") ? R.string.refund_arrive_free : R.string.refund_arrive_normal);
        // Codes are requested under the same service name that later submits the refund.
        mPhoneVCodeLayout.setPhone(b.getString("phone"), "gdmmRefund");
    }

    void onNextClick() {
        String code = mPhoneVCodeLayout.getVerifyCode();
        if (code.isEmpty()) {
            ToastUtil.showShortToast(R.string.vcode_empty);
            return;
        }
        Bundle b = getArguments();
        // way is 1 for a free refund and 0 for a normal one; amount is the value typed on the
        // form.
        Wallet.service().save(Wallet.params("gdmmRefund", null, "amount", b.getDouble("amount"),
                "way", b.getBoolean("free") ? 1 : 0, "code", code))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers())
                .subscribe(new SimpleDisposableObserver<WalletItem>() {
                    @Override
                    public void onNext(WalletItem result) {
                        ToastUtil.showShortToast(R.string.refund_success);
                        // The response may arrive after the fragment has left its activity, when
                        // getActivity returns null.
                        if (getActivity() != null) getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Replaces the base observer's error handling: the server message is
                        // toasted and code 3001 opens face identification.
                        RewardPermissions.parserError(e, getActivity());
                    }
                });
    }
}
