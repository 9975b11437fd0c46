/*
 * Coupon card that inflates its own layout in the constructor, is filled by setCoupon, and lets
 * the user claim the coupon through obtainCoupons. setCoupon keeps the coupon object. Both
 * setCoupon and a successful claim go through showObtained, so the button's enabled state, its
 * label and the check mark follow the coupon's received flag. The claim is a network call whose
 * success marks the held coupon as received, so a later setCoupon of that same object keeps the
 * obtained look.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.CouponItem;
import com.evmetro.znj.mine.coupons.SerrationView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.math.BigDecimal;

import butterknife.ButterKnife;

/** A coupon card: denomination, condition, category, expiry; obtain takes it for the user. */
public class CouponsItemLayout extends RelativeLayout {
    RelativeLayout mConatiner;
    MoneyTextView mDenomination;
    PlaceHolderTextView mUseCondition;
    AwesomeTextView mCouponsCategory;
    TextView mCouponsDesc;
    TextImageView mExpiryDate;
    ImageView mCheckBox;
    SerrationView mSerrationView;
    AwesomeTextView mObtainCouponsButton;
    private CouponItem mCoupon;

    public CouponsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_coupons_item, this);
        ButterKnife.bind(this);
    }

    public void setCoupon(CouponItem coupon) {
        mCoupon = coupon;
        mDenomination.setMoney(coupon.amount);
        // The minimum amount is shown without trailing zeros or exponent: 100.0 gives "100.0",
        // stripped to 1E+2, printed as "100"; 12.5 stays "12.5".
        mUseCondition.setPlaceHolderText(BigDecimal.valueOf(coupon.minAmount).stripTrailingZeros().toPlainString());
        mCouponsCategory.setText(coupon.type);
        mCouponsDesc.setText(coupon.name);
        mExpiryDate.setText(getContext().getString(R.string.coupons_expiry, coupon.endTime));
        showObtained(coupon.received);
    }

    private void showObtained(boolean obtained) {
        mObtainCouponsButton.setEnabled(!obtained);
        mObtainCouponsButton.setText(obtained ? R.string.coupons_obtained : R.string.coupons_obtain);
        mCheckBox.setSelected(obtained);
    }

    /**
     * Does nothing until setCoupon has run, because the claim needs the held coupon's id.
     */
    void obtainCoupons() {
        if (mCoupon == null) return;
        RetrofitManager.getInstance().getLocalLifeService().receiveCoupon(mCoupon.id)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // Updating the held coupon, not only the views, keeps the claimed state if
                        // this card is bound to the same object again.
                        mCoupon.received = true;
                        showObtained(true);
                        ToastUtil.showShortToast(R.string.coupons_obtain_success);
                    }
                });
    }
}
