/*
 * Pays a shop identified by a scanned code. initView reads the shop code from the intent and loads
 * two things: the shop's icon and name, and the account's balance and phone. It keeps the SMS-code
 * panel visible only while the balance option is checked, and updates the total as the amount is
 * typed. onConfirmClick checks the amount, and for balance payment the SMS code, then saves the
 * order. An order with status 1 is done; any other is handed to MMPay with the chosen pay type and
 * the order's code.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.scancode.pay.widget.ScanPhoneVCodeLayout;
import com.evmetro.znj.mine.wallet.Account;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorverio.lib.mmpay.MMPay;

import java.util.Locale;

/** Pays a scanned shop: the amount, then the balance (with an SMS code) or WeChat/Alipay. */
public class ScanCodePayActivity extends BaseActivity {
    ToolbarActionbar toolBar;
    SimpleDraweeView shopIcon;
    TextView shopName;
    EditText payPreiceEdit;
    TextView totalPreice;
    TextView rmbTv;
    TextView confirmButtonTv;
    PayCategoryLayout mPayOptions;
    ScanPhoneVCodeLayout mVCodeLayout;
    /**
     * Shop code from the extra set by start. It is used both to look up the shop and to place the
     * order.
     */
    String mShopCode;

    public static void start(Context context, String shopCode) {
        context.startActivity(new Intent(context, ScanCodePayActivity.class).putExtra("shopCode", shopCode));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_code_pay);
    }

    @Override
    protected void initView() {
        mShopCode = getIntent().getStringExtra("shopCode");
        mVCodeLayout = findViewById(R.id.scan_phone_vcode_layout);
        // Re-evaluates the SMS panel on every change of pay option. The direct call after it sets
        // the initial state before any change happens.
        mPayOptions.setOnCheckedChangeListener((group, id) -> showVCode());
        showVCode();
        payPreiceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes from the whole field each time, so an unparseable entry shows a total
                // of 0 through amount().
                totalPreice.setText(getString(R.string.money_format, amount()));
            }
        });
        // This request and the account request below run independently, and either may finish
        // first.
        Wallet.service().invoke(Wallet.params("gdmmScanPay", "getShop", "code", mShopCode))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers())
                .subscribe(new SimpleDisposableObserver<WalletItem>(this) {
                    @Override
                    public void onNext(WalletItem shop) {
                        shopIcon.setImageURI(shop.imgUrl);
                        shopName.setText(shop.name);
                    }
                });
        Wallet.service().getAccount(Wallet.params("gdmmAccount", null))
                .map(RxUtil.<Account>transformerJson())
                .compose(RxUtil.<Account>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Account>(this) {
                    @Override
                    public void onNext(Account account) {
                        // The balance goes into the pay options and the phone into the SMS panel,
                        // which shows where the code is sent.
                        mPayOptions.setBalance(account.balance);
                        mVCodeLayout.setPhone(account.phone);
                    }
                });
    }

    private void showVCode() {
        mVCodeLayout.setVisibility(mPayOptions.getPayType() == PayCategoryLayout.PAY_BALANCE ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses the trimmed field. Empty or non-numeric text, such as "" or "12.3.4", yields 0, which
     * onConfirmClick rejects.
     */
    double amount() {
        try {
            return Double.parseDouble(payPreiceEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void onConfirmClick() {
        // Captured as final because the MMPay callback below needs the same pay type the order was
        // saved with.
        final int payType = mPayOptions.getPayType();
        boolean balance = payType == PayCategoryLayout.PAY_BALANCE;
        // Rejects zero and negative amounts, which covers unparseable input too.
        if (amount() <= 0) {
            ToastUtil.showShortToast(R.string.scan_pay_input_amount);
            return;
        }
        if (balance && mVCodeLayout.getVerifyCode().isEmpty()) {
            ToastUtil.showShortToast(R.string.vcode_empty);
            return;
        }
        // The amount is formatted with two decimals in US locale, so 12.5 is sent as "12.50" with
        // a dot on any device locale. Balance payment sends "balance" plus the SMS code; other
        // types send the numeric type and a null code.
        Wallet.service().save(Wallet.params("gdmmScanPay", null, "shopCode", mShopCode,
                "amount", String.format(Locale.US, "%.2f", amount()), "payType", balance ? "balance" : String.valueOf(payType),
                "code", balance ? mVCodeLayout.getVerifyCode() : null))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers()).compose(RxUtil.<WalletItem>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<WalletItem>(this) {
                    @Override
                    public void onNext(WalletItem order) {
                        // Status 1 is treated as paid at once and closes the screen. Any other
                        // status goes through MMPay with the order's code.
                        if (order.status == 1) {
                            ToastUtil.showShortToast(R.string.scan_pay_success);
                            finish();
                        } else {
                            MMPay.pay(ScanCodePayActivity.this, payType, order.code, (code, msg) -> {
                                // Only ERR_OK closes the screen. Any other result code shows the
                                // unpaid message and leaves the form for another try.
                                ToastUtil.showShortToast(code == MMPay.ERR_OK ? R.string.scan_pay_success : R.string.recharge_unpaid);
                                if (code == MMPay.ERR_OK) finish();
                            });
                        }
                    }
                });
    }
}
