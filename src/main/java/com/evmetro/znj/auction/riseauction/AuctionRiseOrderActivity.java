/*
 * Lets the user place an offer on a rising-price lot. initView reads the lot id from the starting
 * intent, loads the lot and keeps it in mLot; the quick-add row and order() both read mLot and do
 * nothing until it has arrived. order() parses the typed price, checks it against the lot's
 * minimum offer, then sends it with a loading indicator. A successful offer shows a toast and
 * closes the screen.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionLot;
import com.evmetro.znj.auction.Auctions;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Locale;

/** Offers on a rising-price lot: a typed price, or the current price plus some steps. */
public class AuctionRiseOrderActivity extends BaseActivity {
    ToolbarActionbar mTool;
    TextView tv_current_price;
    EditText et_user_price;
    AuctionRiseOrderItem fastAddItem;
    int mId;
    AuctionLot mLot;

    public static void start(Context context, int id) {
        context.startActivity(new Intent(context, AuctionRiseOrderActivity.class).putExtra("id", id));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_order);
    }

    @Override
    protected void initView() {
        // A missing extra gives id 0, which is still sent in both the load and the offer requests.
        mId = getIntent().getIntExtra("id", 0);
        fastAddItem.setOnAddListener(steps -> {
            if (mLot != null) {
                // The new price is the current price plus the chosen number of steps, e.g.
                // currentPrice 100, step 5 and two steps give "110.00". Locale.US keeps a dot as
                // the decimal separator, which Double.parseDouble in order() needs.
                et_user_price.setText(String.format(Locale.US, "%.2f", mLot.currentPrice + steps * mLot.step));
            }
        });
        // The lot is loaded without the loading indicator; failures go to the observer, which
        // reports them through this activity's showErrorCallback.
        Auctions.service().invoke(Auctions.params("gdmmAuction", "get", "id", mId))
                .map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers())
                .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                    @Override
                    public void onNext(AuctionLot lot) {
                        // Storing the lot here is what enables the quick-add buttons and order().
                        mLot = lot;
                        tv_current_price.setText(getString(R.string.money_format, lot.currentPrice));
                        et_user_price.setHint(getString(R.string.auction_min_offer, lot.minOffer()));
                    }
                });
    }

    void order() {
        if (mLot == null) return;
        double price;
        try {
            // Trimming drops surrounding spaces. Empty or non-numeric text throws
            // NumberFormatException, which shows a prompt to enter an offer.
            price = Double.parseDouble(et_user_price.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast(R.string.auction_input_offer);
            return;
        }
        // A price equal to minOffer() passes; anything lower is rejected with the minimum shown in
        // the toast.
        if (price < mLot.minOffer()) {
            ToastUtil.showShortToast(getString(R.string.auction_min_offer, mLot.minOffer()));
            return;
        }
        // The offer is sent for the id from the intent, not the id in the loaded lot.
        Auctions.service().invoke(Auctions.params("gdmmAuction", "offer", "id", mId, "price", price))
                .map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers()).compose(RxUtil.<AuctionLot>applyLoadingIndicator(this))
                .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                    @Override
                    public void onNext(AuctionLot lot) {
                        ToastUtil.showShortToast(R.string.auction_offer_success);
                        // The screen closes only on success; on error it stays open with the typed
                        // price.
                        finish();
                    }
                });
    }

    /**
     * Tapping the layout hides the soft keyboard.
     */
    void clickLayout() {
        Util.hideSoftInputWindow(this);
    }
}
