/*
 * Binds the views of a coupon item layout to fields of CouponsItemLayout and sends clicks on the
 * obtain button to its obtainCoupons method. The constructor looks up every required view by id
 * under the source view and fills the target's fields. unbind later clears those fields and the
 * click listener, so it must follow construction and may run only once.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.SerrationView;

public class CouponsItemLayout_ViewBinding implements Unbinder {
    private CouponsItemLayout target;

    private View view2131297307;

    /**
     * The layout is its own source, so every id is searched inside this item's view tree.
     */
    public CouponsItemLayout_ViewBinding(CouponsItemLayout target) {
        this(target, target);
    }

    public CouponsItemLayout_ViewBinding(final CouponsItemLayout target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted description only feeds that error message.
        target.mConatiner = Utils.findRequiredViewAsType(source, R.id.item_coupons_container, "field 'mConatiner'", RelativeLayout.class);
        target.mDenomination = Utils.findRequiredViewAsType(source, R.id.item_coupons_denomination, "field 'mDenomination'", MoneyTextView.class);
        target.mUseCondition = Utils.findRequiredViewAsType(source, R.id.item_coupons_use_condition, "field 'mUseCondition'", PlaceHolderTextView.class);
        target.mCouponsCategory = Utils.findRequiredViewAsType(source, R.id.item_coupons_category, "field 'mCouponsCategory'", AwesomeTextView.class);
        target.mCouponsDesc = Utils.findRequiredViewAsType(source, R.id.item_coupons_desc, "field 'mCouponsDesc'", TextView.class);
        target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.item_coupons_expiry_date, "field 'mExpiryDate'", TextImageView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.item_coupons_checkbox, "field 'mCheckBox'", ImageView.class);
        target.mSerrationView = Utils.findRequiredViewAsType(source, R.id.item_coupons_serration, "field 'mSerrationView'", SerrationView.class);
        // The obtain button is fetched once as a plain View, so the same instance backs both the
        // typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.item_coupons_obtain, "field 'mObtainCouponsButton' and method 'obtainCoupons'");
        target.mObtainCouponsButton = Utils.castView(view, R.id.item_coupons_obtain, "field 'mObtainCouponsButton'", AwesomeTextView.class);
        // Kept so unbind can still detach the listener after the target's field is nulled.
        view2131297307 = view;
        // The debouncing listener collapses rapid repeated taps, so obtainCoupons is not called
        // twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.obtainCoupons();
            }
        });
    }

    @Override
    public void unbind() {
        CouponsItemLayout target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConatiner = null;
        target.mDenomination = null;
        target.mUseCondition = null;
        target.mCouponsCategory = null;
        target.mCouponsDesc = null;
        target.mExpiryDate = null;
        target.mCheckBox = null;
        target.mSerrationView = null;
        target.mObtainCouponsButton = null;

        // Removing the listener drops the anonymous class's reference to target, so the layout is
        // no longer held through the button.
        view2131297307.setOnClickListener(null);
        view2131297307 = null;
    }
}
