/*
 * Binds the payment promotion layout's coupon container, count and amount views to its fields, and
 * routes clicks on the container to onClickCoupons. The container view is also kept in a field so
 * unbind can detach its listener as well as null the three view fields. unbind may run only once.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class PromotionLayout_ViewBinding implements Unbinder {
    private PromotionLayout target;

    private View couponsContainerView;

    public PromotionLayout_ViewBinding(PromotionLayout target) {
        // The layout itself is the search root, so its children must already be inflated when this
        // constructor runs.
        this(target, target);
    }

    public PromotionLayout_ViewBinding(final PromotionLayout target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. The message names both, so a
        // missing id is reported against each.
        view = Utils.findRequiredView(source, R.id.pay_coupons_container, "field 'mCouponsLayout' and method 'onClickCoupons'");
        target.mCouponsLayout = Utils.castView(view, R.id.pay_coupons_container, "field 'mCouponsLayout'", RelativeLayout.class);
        couponsContainerView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches onClickCoupons once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCoupons();
            }
        });
        target.mCouponsCount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_count, "field 'mCouponsCount'", AwesomeTextView.class);
        target.mCouponsAmount = Utils.findRequiredViewAsType(source, R.id.pay_coupons_amount, "field 'mCouponsAmount'", TextImageView.class);
    }

    @Override
    public void unbind() {
        PromotionLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCouponsLayout = null;
        target.mCouponsCount = null;
        target.mCouponsAmount = null;

        // Removing the listener drops the anonymous class's reference to target, so the layout is
        // not kept reachable through the container after unbind.
        couponsContainerView.setOnClickListener(null);
        couponsContainerView = null;
    }
}
