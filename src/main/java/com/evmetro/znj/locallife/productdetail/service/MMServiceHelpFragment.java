/*
 * Shows the purchase instructions HTML of the activity's goods in a WebView when the view is
 * created. A tap on the dismiss area closes the panel through ProductDetailActivity.
 */
package com.evmetro.znj.locallife.productdetail.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;

/** The goods' purchase instructions (HTML) in a panel; a tap outside the panel closes it. */
public class MMServiceHelpFragment extends BaseFragment {
    WebView mWebView;
    FrameLayout mPanelLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_help;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String html = ((ProductDetailActivity) getActivity()).getGoods().purchaseInfo;
        // A null purchaseInfo loads an empty page; there is no base URL, so relative links in the
        // HTML cannot resolve.
        mWebView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /**
     * Closes the panel through the hosting activity.
     */
    void onDismissClick() {
        ((ProductDetailActivity) getActivity()).closePanel();
    }
}
