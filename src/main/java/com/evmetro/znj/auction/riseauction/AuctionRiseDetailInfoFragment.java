/*
 * Shows a rising-price lot and takes quick offers. Every call goes through load, which sends
 * gdmmAuction with a method ("get" on each resume, "offer" from the two offer buttons) and the
 * argument id, then passes the returned lot to show. show fills in the prices, enables offering
 * only while the lot is open, restarts the countdown and redraws the offer list.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionLot;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.Auctions;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.Locale;

/** A rising-price lot: photos, countdown, prices, the offers so far, and two quick offers. */
public class AuctionRiseDetailInfoFragment extends BaseFragment {
    static final int SHOWN_OFFERS = 3;
    SlidingLayout mSlidingLayout;
    AuctionTimerTextView tv_auction_end_time;
    TextView tv_introduce;
    MoneyTextView tv_start_price;
    MoneyTextView tv_add_price;
    TextView tv_auction_time_limit;
    TextView tv_offer_price;
    TextView tv_offer_price2;
    TextView tv_no_price;
    TextView tv_product_gone;
    TextView tv_check_all_offerprice_list;
    LinearLayout ll_all_offer_price;
    LinearLayout ll_show_all_price;
    AuctionLot mLot;
    /**
     * Whether every offer is listed; show never resets it, so it holds across reloads.
     */
    boolean mShowAll;

    public static AuctionRiseDetailInfoFragment newInstance(int id) {
        Bundle b = new Bundle();
        b.putInt("id", id);
        AuctionRiseDetailInfoFragment f = new AuctionRiseDetailInfoFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auction_rise_detail_info;
    }

    @Override
    public void onResume() {
        super.onResume();
        load("get", 0);
    }

    private void load(String method, double price) {
        // A price of zero becomes null, which params leaves out, so a "get" call carries no price.
        Auctions.service().invoke(Auctions.params("gdmmAuction", method, "id", getArguments().getInt("id"),
                "price", price > 0 ? price : null))
                .map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers())
                .subscribe(new SimpleDisposableObserver<AuctionLot>() {
                    @Override
                    public void onNext(AuctionLot lot) {
                        // Only offer calls pass a price above zero, so only they show the success
                        // toast.
                        if (price > 0) ToastUtil.showShortToast(R.string.auction_offer_success);
                        show(lot);
                    }
                });
    }

    void show(AuctionLot lot) {
        // An answer that arrives after the view is gone is dropped, and mLot keeps its old value.
        if (getView() == null) return;
        if (mLot == null) mSlidingLayout.setImageUrls(lot.imgs);
        mLot = lot;
        tv_introduce.setText(lot.name);
        tv_start_price.setMoney(lot.startPrice);
        tv_add_price.setMoney(lot.step);
        tv_auction_time_limit.setText(lot.timeLimit);
        tv_offer_price.setText(getString(R.string.money_format, lot.minOffer()));
        // The quick offers are the lowest offer and one step more: with 2 offers, a current price
        // of 200 and a step of 10 they read 210 and 220.
        tv_offer_price2.setText(getString(R.string.money_format, lot.minOffer() + lot.step));
        // Open means not ended and with stock left; otherwise both offer buttons are disabled and
        // tv_product_gone shows.
        boolean open = !lot.ended && lot.stock > 0;
        tv_offer_price.setEnabled(open);
        tv_offer_price2.setEnabled(open);
        tv_product_gone.setVisibility(open ? View.GONE : View.VISIBLE);
        tv_no_price.setVisibility(lot.offers == null || lot.offers.isEmpty() ? View.VISIBLE : View.GONE);
        if (lot.ended) {
            tv_auction_end_time.setText(R.string.auction_ended);
        } else {
            // When the countdown ends, the lot is fetched again so the page can switch to its
            // ended state.
            tv_auction_end_time.start(lot.endTime, () -> load("get", 0));
        }
        showOffers();
    }

    private void showOffers() {
        ll_all_offer_price.removeAllViews();
        int n = mLot.offers == null ? 0 : mLot.offers.size();
        // Offers appear in the server's order; while collapsed, at most SHOWN_OFFERS rows are
        // built.
        for (int i = 0; i < n && (mShowAll || i < SHOWN_OFFERS); i++) {
            AuctionLot.Offer o = mLot.offers.get(i);
            TextView row = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_auction_offer, ll_all_offer_price, false);
            // Locale.CHINA keeps the price's decimal mark fixed whatever the device locale is.
            row.setText(String.format(Locale.CHINA, "%s  ¥%.2f  %s", o.nickname, o.price, o.time));
            ll_all_offer_price.addView(row);
        }
        // The toggle row appears only with more offers than fit collapsed, that is, four or more.
        ll_show_all_price.setVisibility(n > SHOWN_OFFERS ? View.VISIBLE : View.GONE);
        tv_check_all_offerprice_list.setText(mShowAll ? R.string.auction_hide_offers : R.string.auction_all_offers);
    }

    void offerPrice() {
        // The offer uses the last lot shown, and the server's answer then redraws the page.
        if (mLot != null) load("offer", mLot.minOffer());
    }

    void offerPrice2() {
        if (mLot != null) load("offer", mLot.minOffer() + mLot.step);
    }

    void showAllOffer() {
        mShowAll = !mShowAll;
        // Before the first lot arrives only the flag flips, and the first show applies it.
        if (mLot != null) showOffers();
    }

    void toInstitution() {
        if (mLot != null) AuctionRiseProviderActivity.start(getContext(), mLot.providerId);
    }

    void toRule() {
        NavigationUtil.toHtml(getContext(), RetrofitManager.BASE_URL + "gdmmAuction/rule");
    }

    void toProductDetail() {
        if (mLot != null) NavigationUtil.toHtml(getContext(), RetrofitManager.BASE_URL + "gdmmAuction/detail?id=" + mLot.id);
    }
}
