/*
 * Loads either usable or expired envelopes from the wallet service into a list, depending on
 * mExpired, which the query button toggles. In the usable list a tap records the adapter position
 * in mChosen and redraws every row, and each row marks itself selected when its position matches.
 * getChosen maps that position back to an item for the host activity.
 */
package com.evmetro.znj.mine.redenvelope;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** The user's red envelopes, usable ones (one can be chosen) or, after a tap, the expired ones. */
public class RedEnvelopeFragment extends BaseRecyclerViewFragment {
    Button mBtnQueryExpired;
    boolean mExpired;
    /**
     * Adapter position of the chosen item, or NO_POSITION (-1) when none is chosen.
     */
    private int mChosen = RecyclerView.NO_POSITION;
    private BaseQuickAdapter<WalletItem, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_envelope;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new BaseQuickAdapter<WalletItem, BaseViewHolder>(R.layout.item_red_envelope) {
            @Override
            protected void convert(BaseViewHolder helper, WalletItem item) {
                helper.setText(R.id.red_envelope_name, item.name)
                        .setText(R.id.red_envelope_amount, getString(R.string.money_format, item.amount))
                        .setText(R.id.red_envelope_end_time, getString(R.string.red_envelope_end_time, item.endTime));
                // Rebinding every row through notifyDataSetChanged is what clears the highlight
                // from the previously chosen row.
                helper.itemView.setSelected(helper.getAdapterPosition() == mChosen);
            }
        };
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Expired envelopes cannot be chosen.
            if (mExpired) return;
            mChosen = position;
            mAdapter.notifyDataSetChanged();
        });
        getRecyclerView().setAdapter(mAdapter);
        load();
    }

    private void load() {
        // Reset before loading so a position from the previous list cannot point into the new one.
        mChosen = RecyclerView.NO_POSITION;
        // The button names the other list, the one a tap switches to.
        mBtnQueryExpired.setText(mExpired ? R.string.red_envelope_query_valid : R.string.red_envelope_query_expired);
        // The status parameter is 1 for the expired list and 0 for the usable one.
        Wallet.service().getList(Wallet.params("gdmmRedEnvelope", null, "status", mExpired ? 1 : 0))
                .map(RxUtil.<List<WalletItem>>transformerJson())
                .compose(RxUtil.<List<WalletItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<WalletItem>>() {
                    @Override
                    public void onNext(List<WalletItem> list) {
                        mAdapter.setNewData(list);
                    }
                });
    }

    void onClickQueryExpiredRedEnvelope() {
        mExpired = !mExpired;
        load();
    }

    /** The chosen usable envelope, or null. */
    WalletItem getChosen() {
        return mChosen < 0 ? null : mAdapter.getItem(mChosen);
    }
}
