/*
 * The spec and quantity panel for the activity's goods, with ProductDetailActivity as the single
 * holder of the selected spec and quantity. Choosing a spec, or changing the number in
 * PlusMinusLayout, runs refresh. refresh works out the stock, clamps the quantity, redraws the
 * price, stock, label and buttons, then writes the selection back to the host. Buy and add-to-cart
 * pass through check before reaching the host.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.locallife.productdetail.above.widget.PlusMinusLayout;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The spec and quantity panel of the goods detail. The quantity is held to the chosen spec's stock;
 * a goods without specs uses its own stock and price.
 */
public class GoodsStandardFragment extends BaseFragment implements ShoppingButtonLayout.OnShoppingListener {
    GoodsStandardLayout mStandardLayout;
    SimpleDraweeView mThumbnail;
    MoneyTextView mMoneyTextView;
    PlaceHolderTextView mStock;
    TextView mStandardLabel;
    PlusMinusLayout mPlusMinusButotn;
    ShoppingButtonLayout mShoppingButtonLayout;
    ImageView mClose;

    private GoodsItem mGoods;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_standard;
    }

    private ProductDetailActivity host() {
        return (ProductDetailActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The goods comes from the host at view creation, and refresh relies on it.
        mGoods = host().getGoods();
        mThumbnail.setImageURI(mGoods.imgUrl);
        mShoppingButtonLayout.setOnShoppingListener(this);
        mPlusMinusButotn.setOnNumberChangeListener(n -> refresh());
        if (mGoods.specs != null && !mGoods.specs.isEmpty()) {
            // The spec callback saves the new spec with the current quantity first, so refresh
            // reads it back through getSelectedSpec.
            mStandardLayout.setSpecs(mGoods.specs, host().getSelectedSpec(), spec -> {
                host().setSelected(spec, mPlusMinusButotn.getNumber());
                refresh();
            });
        }
        // refresh runs before setNumber so the stock max is already set; otherwise the stepper's
        // default max of 1 would clamp the restored quantity to 1. setNumber then fires the
        // listener and refreshes again if the value changed.
        refresh();
        mPlusMinusButotn.setNumber(host().getSelectedNum());
    }

    private void refresh() {
        GoodsItem.GoodsSpec spec = host().getSelectedSpec();
        boolean hasSpecs = mGoods.specs != null && !mGoods.specs.isEmpty();
        // A chosen spec uses its own stock; specs with none chosen give 0; goods without specs use
        // the goods' stock.
        int stock = spec != null ? spec.stock : hasSpecs ? 0 : mGoods.stock;
        // Re-clamps the quantity, which can fire the number listener and run refresh again from
        // inside this call; a stock of 0 sets the quantity to 0.
        mPlusMinusButotn.setMax(stock);
        int num = mPlusMinusButotn.getNumber();
        // Uses at least 1, so a quantity of 0 still shows the unit price: a unit price of 9.9 and
        // a quantity of 3 give 29.7.
        mMoneyTextView.setMoney(host().unitPrice() * Math.max(num, 1));
        mStock.setPlaceHolderText(stock);
        mStandardLabel.setText(spec != null ? spec.name : hasSpecs ? getString(R.string.ll_choose_standard) : mGoods.name);
        // While no spec is chosen the buy buttons stay visible, so a tap reaches check and its
        // prompt; the cart button also needs physical goods (type 1).
        mShoppingButtonLayout.setState(!hasSpecs && stock > 0 || hasSpecs && (spec == null || stock > 0), mGoods.goodsType == 1);
        host().setSelected(spec, num);
    }

    @Override
    public void onBuyNow() {
        if (check()) host().buyNow();
    }

    @Override
    public void onAddCart() {
        if (check()) host().addCart();
    }

    /**
     * Refuses when the goods has specs and none is chosen, with a prompt; otherwise it passes only
     * for a quantity above 0, which is false when the stock is 0.
     */
    private boolean check() {
        if (mGoods.specs != null && !mGoods.specs.isEmpty() && host().getSelectedSpec() == null) {
            ToastUtil.showShortToast(R.string.ll_choose_standard);
            return false;
        }
        return mPlusMinusButotn.getNumber() > 0;
    }

    void onCloseClick() {
        host().closePanel();
    }
}
