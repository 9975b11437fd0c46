/*
 * Fills a vertical voucher block from one order. The image, name and goods id come from its first
 * item, and the total and voucher count come from the order. It adds one text row per voucher
 * code. setOrder can be called again, because the code rows are cleared first.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.CartItem;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.ButterKnife;

/** A voucher order's block: the goods, the total, and each voucher code to show in the shop. */
public class OrderVoucherLayout extends LinearLayout {
    LinearLayout voucherContainer;
    SimpleDraweeView voucherImg;
    TextView productName;
    TextView totlaFee;
    TextView totalNum;
    ImageView qrcode;
    PlaceHolderTextView mEndTime;
    LinearLayout container;
    /**
     * Stays 0 until setOrder runs; toGoodsDetail then uses it.
     */
    private int mGoodsId;

    public OrderVoucherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_order_voucher, this);
        // Bound after inflate, so the inflated views exist when binding runs.
        ButterKnife.bind(this);
    }

    public void setOrder(OrderInfo order) {
        // Needs the order to have at least one item.
        CartItem item = order.items.get(0);
        mGoodsId = item.goodsId;
        voucherImg.setImageURI(item.imgUrl);
        productName.setText(item.goodsName);
        // For example, 12.5 shows as ¥12.50.
        totlaFee.setText(String.format("¥%.2f", order.realAmount));
        totalNum.setText(getContext().getString(R.string.ll_voucher_num, order.vouchers == null ? 0 : order.vouchers.size()));
        mEndTime.setPlaceHolderText(order.payTime == null ? "" : order.payTime);
        container.removeAllViews();
        // With no voucher list, the count shows 0 and no rows are added.
        if (order.vouchers == null) return;
        for (String code : order.vouchers) {
            TextView tv = new TextView(getContext());
            tv.setText(code);
            container.addView(tv);
        }
    }

    void toGoodsDetail() {
        NavigationUtil.toGoodsDetail(getContext(), mGoodsId);
    }
}
