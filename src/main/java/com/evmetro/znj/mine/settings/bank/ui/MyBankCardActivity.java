/*
 * Lists the user's bank cards in a RecyclerView through a BaseQuickAdapter. initView only sets up
 * the adapter and layout manager; the list itself is fetched in onResume. It is therefore reloaded
 * each time the screen returns, including after AddBankCardActivity, which addBank starts,
 * finishes. Each row shows the bank name with the card type, and the card's code through the
 * bank_card_tail format.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** The user's bank cards; add opens the add-card form. */
public class MyBankCardActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    View mAddBankCardButton;
    RecyclerView mRecyclerView;
    BaseQuickAdapter<WalletItem, BaseViewHolder> mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBankCardActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_bank_card);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseQuickAdapter<WalletItem, BaseViewHolder>(R.layout.item_bank_card) {
            @Override
            protected void convert(BaseViewHolder helper, WalletItem card) {
                // Name and type are joined by one space, so "Bank A" and "Debit" give "Bank A
                // Debit". card.code fills the format's placeholder.
                helper.setText(R.id.bank_card_name, card.name + " " + card.type)
                        .setText(R.id.bank_card_no, getString(R.string.bank_card_tail, card.code));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView is what makes a newly added card appear when the
        // add screen closes.
        Wallet.service().getList(Wallet.params("gdmmBankCard", null))
                .map(RxUtil.<List<WalletItem>>transformerJson())
                .compose(RxUtil.<List<WalletItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<WalletItem>>(this) {
                    @Override
                    public void onNext(List<WalletItem> list) {
                        // setNewData replaces the whole list, so repeated resumes do not append
                        // duplicate rows.
                        mAdapter.setNewData(list);
                    }
                });
    }

    void addBank() {
        startActivity(new Intent(this, AddBankCardActivity.class));
    }
}
