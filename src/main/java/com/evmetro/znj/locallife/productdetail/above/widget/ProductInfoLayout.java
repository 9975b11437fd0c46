/*
 * Fills the main block of the goods detail from one GoodsItem in setGoods, showing or hiding rows
 * by the goods' flags. goodsType 1 is treated as physical goods, with freight and stock rows; any
 * other type shows sales and purchase instructions instead. setSelected updates only the spec row.
 * Every click handler forwards to the hosting ProductDetailActivity through host(), so the view
 * must be placed inside that activity.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;

import butterknife.ButterKnife;

/** The goods detail's main block: name, prices, freight, stock, coupons, labels, spec and instructions. */
public class ProductInfoLayout extends LinearLayout {
    BabushkaText mProductName;
    TextImageView mShare;
    TextView mProductDesc;
    LinearLayout mPriceContainer;
    MoneyTextView mMarketPrice;
    StrikeThruTextView mOriginalPrice;
    RelativeLayout mFreightFeeContainer;
    PlaceHolderTextView mFreightFee;
    PlaceHolderTextView mFreeShipping;
    PlaceHolderTextView mPhysicalStock;
    PlaceHolderTextView mVirtualStock;
    TextImageView mCoupons;
    RelativeLayout mCouponsContainer;
    LabelLayout mLabelLayout;
    LinearLayout mLabelContainer;
    TextImageView mSelectCountTextView;
    TextImageView mPurchaseInstructionTextView;
    LinearLayout mPurchaseInstructionContainer;
    TextImageView mCanRefundTextView;
    TextImageView mExpiredCanRefundTextView;
    TextImageView mExpiredCanAutoRefundTextView;
    TextView mSelectedTextView;
    TextView mSecondaryZoneName;
    TextView mMoreSecondaryZone;

    public ProductInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_product_info, this);
        ButterKnife.bind(this);
    }

    /**
     * The cast throws if the view is hosted by any other context, so every click handler below
     * depends on it.
     */
    private ProductDetailActivity host() {
        return (ProductDetailActivity) getContext();
    }

    public void setGoods(GoodsItem goods) {
        // Clears the earlier pieces so that calling setGoods again rebuilds the name instead of
        // appending to it.
        mProductName.reset();
        if (goods.snapUp) {
            // Snap-up goods get a red prefix in front of the black name.
            mProductName.addPiece("[抢购] ", Color.RED);
        }
        mProductName.addPiece(goods.name, Color.BLACK);
        mProductName.display();
        mProductDesc.setText(goods.desc);
        // Snap-up goods hide this price row, because SnapUpLayout shows the snap-up price and the
        // regular price for them.
        mPriceContainer.setVisibility(goods.snapUp ? GONE : VISIBLE);
        mMarketPrice.setMoney(goods.price);
        // Two decimals after the yen sign: 12.5 shows as "¥12.50".
        mOriginalPrice.setText(String.format("¥%.2f", goods.originalPrice));
        boolean physical = goods.goodsType == 1;
        mFreightFeeContainer.setVisibility(physical ? VISIBLE : GONE);
        // A freight of 0 or less shows the free-shipping text instead of the fee; both sit in the
        // freight container, which is hidden for non-physical goods.
        mFreightFee.setVisibility(goods.freight > 0 ? VISIBLE : GONE);
        mFreightFee.setPlaceHolderText(String.format("%.2f", goods.freight));
        mFreeShipping.setVisibility(goods.freight > 0 ? GONE : VISIBLE);
        mPhysicalStock.setVisibility(physical ? VISIBLE : GONE);
        mVirtualStock.setVisibility(physical ? GONE : VISIBLE);
        // Physical goods show the remaining stock, while other goods show sales in the slot the
        // layout names as virtual stock.
        mPhysicalStock.setPlaceHolderText(goods.stock);
        mVirtualStock.setPlaceHolderText(goods.sales);
        mCouponsContainer.setVisibility(goods.couponCount > 0 ? VISIBLE : GONE);
        mCoupons.setText(getContext().getString(R.string.ll_coupons_count, goods.couponCount));
        // Null or empty labels hide the container, but setLabels is still called with the same
        // value.
        mLabelContainer.setVisibility(goods.labels == null || goods.labels.isEmpty() ? GONE : VISIBLE);
        mLabelLayout.setLabels(goods.labels);
        // Purchase instructions appear only for non-physical goods; the three refund flags each
        // toggle their own line independently.
        mPurchaseInstructionContainer.setVisibility(physical ? GONE : VISIBLE);
        mCanRefundTextView.setVisibility(goods.canRefund ? VISIBLE : GONE);
        mExpiredCanRefundTextView.setVisibility(goods.expiredRefund ? VISIBLE : GONE);
        mExpiredCanAutoRefundTextView.setVisibility(goods.expiredAutoRefund ? VISIBLE : GONE);
        mSecondaryZoneName.setText(goods.zoneName);
        // The link to more of the secondary zone appears only when the goods has a positive zone
        // category id.
        mMoreSecondaryZone.setVisibility(goods.zoneCatId > 0 ? VISIBLE : GONE);
    }

    /** Shows the chosen spec and quantity in the spec row. */
    public void setSelected(String label) {
        // A null label falls back to the "choose standard" prompt.
        mSelectedTextView.setText(label == null ? getContext().getString(R.string.ll_choose_standard) : label);
    }

    void onShareClick() {
        host().share();
    }

    void onCouponsClick() {
        host().showCoupons();
    }

    void onClickStandard() {
        host().showStandard();
    }

    void onPurchaseInstructionClick() {
        host().showServiceHelp();
    }

    void onMoreSecondaryZoneClick() {
        host().toSecondaryZone();
    }
}
