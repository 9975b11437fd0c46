/*
 * Takes an offer for a lot: start passes the lot's id, name, fee and lowest allowed offer as
 * extras, initView shows them, and next checks the typed price before it sends gdmmAuction.offer
 * and closes on success.
 */
package com.evmetro.znj.auction.auction;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionLot;
import com.evmetro.znj.auction.Auctions;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/** Types an offer for a lot: it must reach the lot's lowest offer. */
public class AuctionOrderActivity extends BaseActivity {
    ToolbarActionbar actionbar;
    TextView tvName;
    EditText offerPrice;
    MoneyTextView freePrice;
    int mId;
    double mMin;

    public static void start(Context context, AuctionLot lot) {
        // The minimum is fixed here by minOffer: the start price while there are no offers,
        // otherwise the current price plus one step, so a lot at 120 with a step of 5 needs 125.
        context.startActivity(new Intent(context, AuctionOrderActivity.class).putExtra("id", lot.id)
                .putExtra("name", lot.name).putExtra("fee", lot.fee).putExtra("min", lot.minOffer()));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_order);
    }

    @Override
    protected void initView() {
        mId = getIntent().getIntExtra("id", 0);
        mMin = getIntent().getDoubleExtra("min", 0);
        tvName.setText(getIntent().getStringExtra("name"));
        freePrice.setMoney(getIntent().getDoubleExtra("fee", 0));
        offerPrice.setHint(getString(R.string.auction_min_offer, mMin));
    }

    void next() {
        double price;
        try {
            // Empty or non-numeric input throws NumberFormatException and only shows a toast.
            price = Double.parseDouble(offerPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast(R.string.auction_input_offer);
            return;
        }
        // A price equal to the minimum is accepted; a lower one shows the minimum again and stops.
        if (price < mMin) {
            ToastUtil.showShortToast(getString(R.string.auction_min_offer, mMin));
            return;
        }
        Auctions.service().invoke(Auctions.params("gdmmAuction", "offer", "id", mId, "price", price))
                .map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers()).compose(RxUtil.<AuctionLot>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                    @Override
                    public void onNext(AuctionLot lot) {
                        ToastUtil.showShortToast(R.string.auction_offer_success);
                        finish();
                    }
                });
    }
}
