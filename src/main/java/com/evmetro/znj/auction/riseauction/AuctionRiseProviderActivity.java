/*
 * Shows the institution behind a lot. initView loads its record by the id from the intent, fills
 * the icon, name and address, and renders the HTML detail in the WebView. The record is kept in
 * mProvider, which call() and toMap() read. Both do nothing until the load succeeds.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionLot;
import com.evmetro.znj.auction.Auctions;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/** The institution that offers a lot: icon, name, address, introduction; call it or see it on the map. */
public class AuctionRiseProviderActivity extends BaseActivity {
    ToolbarActionbar mTool;
    SimpleDraweeView aution_shop_icon;
    TextView autionr_shop_name;
    TextView autionr_shop_addr_tv;
    WebView webview;
    AuctionLot mProvider;

    public static void start(Context context, int providerId) {
        context.startActivity(new Intent(context, AuctionRiseProviderActivity.class).putExtra("id", providerId));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_provider);
    }

    @Override
    protected void initView() {
        // This goes through getLot with a null method name, unlike the invoke calls on the order
        // screen. An intent without an id sends 0.
        Auctions.service().getLot(Auctions.params("gdmmAuctionProvider", null, "id", getIntent().getIntExtra("id", 0)))
                .map(RxUtil.<AuctionLot>transformerJson())
                .compose(RxUtil.<AuctionLot>applySchedulers())
                .subscribe(new SimpleDisposableObserver<AuctionLot>(this) {
                    @Override
                    public void onNext(AuctionLot p) {
                        // Keeping the record is what makes the call and map actions work.
                        mProvider = p;
                        aution_shop_icon.setImageURI(p.providerIcon);
                        autionr_shop_name.setText(p.providerName);
                        autionr_shop_addr_tv.setText(p.providerAddress);
                        // The detail is loaded as an HTML string with no base URL, so any relative
                        // links in it have nothing to resolve against.
                        webview.loadDataWithBaseURL(null, p.detail, "text/html", "utf-8", null);
                    }
                });
    }

    void call() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        if (mProvider != null) startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mProvider.providerPhone)));
    }

    void toMap() {
        if (mProvider != null) {
            // The map page address uses providerId from the loaded record, not the id passed in
            // the intent.
            NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmAuctionProvider/map?id=" + mProvider.providerId);
        }
    }
}
