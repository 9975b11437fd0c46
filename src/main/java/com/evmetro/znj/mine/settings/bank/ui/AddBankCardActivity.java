/*
 * Fills the form from the account, showing the authenticated name and ID number and pre-filling
 * the holder with the real name. Bank and card type are picked in a dialog from string arrays.
 * submit checks that both were chosen and that the number is 16 to 19 digits, then saves the card
 * under "gdmmBankCard". A saved card closes the screen; a failed save goes to
 * RewardPermissions.parserError with this activity.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.wallet.Account;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/** Adds a bank card in the authenticated user's name: bank, card type, number, holder, place. */
public class AddBankCardActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    TextView authName;
    TextView chooseBankName;
    TextView identity;
    EditText bankNumber;
    TextView chooseBankType;
    EditText holder;
    EditText place;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_bank_card);
    }

    @Override
    protected void initView() {
        findViewById(R.id.add_bank_submit).setOnClickListener(v -> submit());
        Wallet.service().getAccount(Wallet.params("gdmmAccount", null))
                .map(RxUtil.<Account>transformerJson())
                .compose(RxUtil.<Account>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Account>(this) {
                    @Override
                    public void onNext(Account account) {
                        authName.setText(account.realName);
                        identity.setText(account.idNumber);
                        // The holder is only pre-filled and stays editable; submit sends whatever
                        // the field holds at that time.
                        holder.setText(account.realName);
                    }
                });
    }

    void chooseBank() {
        choose(R.array.bank_names, chooseBankName);
    }

    void chooseBankType() {
        choose(R.array.bank_card_types, chooseBankType);
    }

    /**
     * Shared by both pickers. The chosen entry's text becomes the target's text, which submit
     * later sends as is.
     */
    private void choose(int array, final TextView target) {
        final String[] items = getResources().getStringArray(array);
        // The click handler indexes the same items array that was shown, so which maps straight to
        // the chosen entry.
        new AlertDialog.Builder(this).setItems(items, (d, which) -> target.setText(items[which])).show();
    }

    void submit() {
        String no = bankNumber.getText().toString().trim();
        // A zero-length picker text means that picker has not been used yet.
        if (chooseBankName.length() == 0 || chooseBankType.length() == 0) {
            ToastUtil.showShortToast(R.string.bank_choose);
        } else if (!no.matches("\\d{16,19}")) {
            ToastUtil.showShortToast(R.string.bank_wrong_number);
        } else {
            Wallet.service().save(Wallet.params("gdmmBankCard", null, "bankName", chooseBankName.getText().toString(),
                    "cardType", chooseBankType.getText().toString(), "cardNo", no,
                    "holder", holder.getText().toString().trim(), "place", place.getText().toString().trim()))
                    .map(RxUtil.<WalletItem>transformerJson())
                    .compose(RxUtil.<WalletItem>applySchedulers()).compose(RxUtil.<WalletItem>applyLoadingIndicator(this))
                    .subscribe(new SimpleDisposableObserver<WalletItem>() {
                        @Override
                        public void onNext(WalletItem card) {
                            finish();
                        }

                        // Routes every save failure to RewardPermissions.parserError, with this
                        // activity passed along.
                        @Override
                        public void onError(Throwable e) {
                            RewardPermissions.parserError(e, AddBankCardActivity.this);
                        }
                    });
        }
    }
}
