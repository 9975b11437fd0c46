/*
 * Inflates the buy, add-to-cart and sold-out buttons and shows them according to setState. Clicks
 * are forwarded to the OnShoppingListener, if one is set.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evmetro.znj.R;

import butterknife.ButterKnife;

/** Buy now and add to cart; a single "sold out" button when there is no stock. */
public class ShoppingButtonLayout extends LinearLayout {

    public interface OnShoppingListener {
        void onBuyNow();

        void onAddCart();
    }

    Button mBtnNoStock;
    Button mBtnBuy;
    Button mBtnAddCart;
    private OnShoppingListener mListener;

    public ShoppingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_shopping_button, this);
        ButterKnife.bind(this);
    }

    public void setOnShoppingListener(OnShoppingListener listener) {
        mListener = listener;
    }

    /** Voucher goods can't go in the cart. */
    public void setState(boolean hasStock, boolean canAddCart) {
        // With stock, buy always shows and add-to-cart shows only when carting is allowed; without
        // stock, only sold-out shows.
        mBtnNoStock.setVisibility(hasStock ? GONE : VISIBLE);
        mBtnBuy.setVisibility(hasStock ? VISIBLE : GONE);
        mBtnAddCart.setVisibility(hasStock && canAddCart ? VISIBLE : GONE);
    }

    /**
     * Clicks before a listener is set are ignored.
     */
    void onClickBuyNow() {
        if (mListener != null) mListener.onBuyNow();
    }

    void onAddCartClick() {
        if (mListener != null) mListener.onAddCart();
    }
}
