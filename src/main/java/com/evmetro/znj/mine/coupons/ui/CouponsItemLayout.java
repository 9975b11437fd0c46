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
import com.evmetro.znj.mine.coupons.SerrationView;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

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
    private WalletItem mCoupon;

    public CouponsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_coupons_item, this);
        ButterKnife.bind(this);
    }

    public void setCoupon(WalletItem coupon) {
        mCoupon = coupon;
        mDenomination.setMoney(coupon.amount);
        mUseCondition.setPlaceHolderText(coupon.title);
        mCouponsCategory.setText(coupon.type);
        mCouponsDesc.setText(coupon.name);
        mExpiryDate.setText(getContext().getString(R.string.coupons_expiry, coupon.endTime));
        showObtained(coupon.status == 1);
    }

    private void showObtained(boolean obtained) {
        mObtainCouponsButton.setEnabled(!obtained);
        mObtainCouponsButton.setText(obtained ? R.string.coupons_obtained : R.string.coupons_obtain);
        mCheckBox.setSelected(obtained);
    }

    void obtainCoupons() {
        if (mCoupon == null) return;
        Wallet.service().save(Wallet.params("gdmmCouponsUser", null, "couponId", mCoupon.id))
                .map(RxUtil.<WalletItem>transformerJson())
                .compose(RxUtil.<WalletItem>applySchedulers())
                .subscribe(new SimpleDisposableObserver<WalletItem>() {
                    @Override
                    public void onNext(WalletItem result) {
                        mCoupon.status = 1;
                        showObtained(true);
                        ToastUtil.showShortToast(R.string.coupons_obtain_success);
                    }
                });
    }
}
