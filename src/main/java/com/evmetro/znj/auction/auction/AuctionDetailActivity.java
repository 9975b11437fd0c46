/*
 * Shows one auction lot and keeps it current: each onResume fetches the lot by id, and show fills
 * the screen from the answer. Photos and the HTML detail load only with the first answer, while
 * counts, the caller's offer and the ended state refresh every time. Before the end, a countdown
 * reloads the lot when it reaches zero; after it, a button leads to payment for a lot that was won
 * and not yet paid.
 */
package com.evmetro.znj.auction.auction;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.auction.AuctionLot;
import com.evmetro.znj.auction.AuctionPayActivity;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.Auctions;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;

import com.evmetro.lib.http.JsonCallback;

/** An auction lot: photos, countdown, counts, detail; offer, cancel my offer, and pay once won. */
public class AuctionDetailActivity extends BaseActivity {
    ToolbarActionbar actionbar;
    PhotoBanner adBanner;
    TextView tvName;
    AuctionTimerTextView tvDate;
    TextView offerNum;
    TextView clickNum;
    TextView stock;
    WebView webView;
    TextView btnOffer;
    TextView btnEnd;
    RelativeLayout cancelContainer;
    MoneyTextView myOffer;
    ConstraintLayout endContainer;
    TextView endPrice;
    int mId;
    AuctionLot mLot;

    public static void start(Context context, int id) {
        context.startActivity(new Intent(context, AuctionDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_detail);
    }

    @Override
    protected void parserIntent() {
        // The id comes from the "id" extra or, for a link opened from a web page, from its id
        // query parameter.
        mId = Auctions.lotId(getIntent());
    }

    @Override
    protected void initView() {
        btnEnd.setOnClickListener(v -> {
            // Only a won, unpaid lot opens payment; in the other ended states the button just
            // shows a label.
            if (mLot != null && mLot.won && !mLot.paid) AuctionPayActivity.start(this, mId);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the lot loads on every resume, coming back from the order or pay screen shows
        // the new state.
        load(Auctions.service().getLot(Auctions.params("gdmmAuction", null, "id", mId)));
    }

    private void load(Observable<JsonCallback<AuctionLot>> call) {
        call.map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers())
                .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                    @Override
                    public void onNext(AuctionLot lot) {
                        show(lot);
                    }
                });
    }

    void show(AuctionLot lot) {
        // mLot is null only before the first answer, so the photos and detail page are set once.
        boolean first = mLot == null;
        mLot = lot;
        if (first) {
            adBanner.setPhotos(lot.imgs);
            webView.loadDataWithBaseURL(null, lot.detail, "text/html", "utf-8", null);
        }
        tvName.setText(lot.name);
        offerNum.setText(getString(R.string.auction_offer_num, lot.offerNum));
        clickNum.setText(getString(R.string.auction_click_num, lot.clickNum));
        stock.setText(getString(R.string.auction_stock, lot.stock));
        myOffer.setMoney(lot.myOffer);
        boolean offered = lot.myOffer > 0;
        // Before the end, the offer button shows when the caller has no offer (myOffer not above
        // zero) and the cancel container shows when they have one; after the end both hide and the
        // end views show.
        btnOffer.setVisibility(lot.ended || offered ? View.GONE : View.VISIBLE);
        cancelContainer.setVisibility(!lot.ended && offered ? View.VISIBLE : View.GONE);
        endContainer.setVisibility(lot.ended ? View.VISIBLE : View.GONE);
        btnEnd.setVisibility(lot.ended ? View.VISIBLE : View.GONE);
        if (lot.ended) {
            tvDate.setText(R.string.auction_ended);
            endPrice.setText(getString(R.string.money_format, lot.endPrice));
            // Not won shows the ended label, won and paid shows paid, and won but unpaid shows the
            // pay label, which matches the end button's click check.
            btnEnd.setText(!lot.won ? R.string.auction_ended : lot.paid ? R.string.auction_paid : R.string.auction_to_pay);
        } else {
            // start clears any pending tick, so each show runs a single countdown; at zero the lot
            // is fetched again, and show switches to the ended layout once the server reports the
            // lot ended.
            tvDate.start(lot.endTime, () -> load(Auctions.service().getLot(Auctions.params("gdmmAuction", null, "id", mId))));
        }
    }

    void offer() {
        if (mLot != null) AuctionOrderActivity.start(this, mLot);
    }

    void cancel() {
        Auctions.service().invoke(Auctions.params("gdmmAuction", "cancelOffer", "id", mId))
                .map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers())
                .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                    @Override
                    public void onNext(AuctionLot lot) {
                        show(lot);
                        ToastUtil.showShortToast(R.string.auction_offer_canceled);
                    }
                });
    }
}
