/*
 * A coupon row that PayActivity fills through setCoupons and whose tap runs the Runnable given to
 * setOnCouponsClick. The count and the chosen amount are set together on each refresh.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

import butterknife.ButterKnife;

/** The coupon row of the pay screen: how many can be used and the amount of the chosen one. */
public class PromotionLayout extends LinearLayout {
    RelativeLayout mCouponsLayout;
    AwesomeTextView mCouponsCount;
    TextImageView mCouponsAmount;
    private Runnable mOnClick;

    public PromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_pay_promotion, this);
        ButterKnife.bind(this);
    }

    public void setOnCouponsClick(Runnable onClick) {
        mOnClick = onClick;
    }

    public void setCoupons(int usable, double chosenAmount) {
        mCouponsCount.setText(getContext().getString(R.string.ll_coupons_usable, usable));
        // A positive amount shows as a discount, e.g. 10 gives -¥10.00; 0 or less shows the "none"
        // text.
        mCouponsAmount.setText(chosenAmount > 0 ? String.format("-¥%.2f", chosenAmount) : getContext().getString(R.string.ll_coupon_none));
    }

    void onClickCoupons() {
        // Does nothing until a click handler is set.
        if (mOnClick != null) mOnClick.run();
    }
}
