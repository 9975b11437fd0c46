/*
 * Fills a detail header for a goods order and lists its items below. The constructor inflates the
 * header, binds the holder, calls show, and then adds the header and items, so the views are bound
 * before show writes to them. show reads everything from the one order: the status picks the paid
 * or waiting texts, and optional sections are hidden or shown by the data. The amounts go both to
 * the paid figure and to the summary layout. The holder also keeps the activity for the shop link.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;

import butterknife.ButterKnife;

/** A goods order's detail: status, recipient, shop, number, payment and amounts, then the goods. */
public class PhysicalOrderDetailAdapter extends OrderGoodsAdapter {

    public PhysicalOrderDetailAdapter(Activity activity, OrderInfo order) {
        View header = LayoutInflater.from(activity).inflate(R.layout.header_physical_order_detail, null);
        HeaderViewHolder holder = new HeaderViewHolder(activity, order);
        ButterKnife.bind(holder, header);
        holder.show();
        addHeaderView(header);
        setNewData(order.items);
    }

    static class HeaderViewHolder {
        ImageView statusImg;
        TextView statusText;
        TextView statusCountTime;
        TextView nickName;
        TextView mPhone;
        TextView address;
        ImageView arrow;
        LinearLayout noteContainer;
        TextView remark;
        TextImageView storeName;
        OrderStatusLabelView orderStatusLabelView;
        LinearLayout returnGoodsContainer;
        TextView peroidTv;
        ImageView rightArrow;
        TextView refuseReason;
        TextView orderNo;
        TextView payTime;
        TextView timeType;
        TextView payStyle;
        FlexboxLayout mFlexBoxLayout;
        MoneyTextView pay;
        PlaceHolderTextView fee;
        SummaryAmountLayout amountLayout;
        private final Activity mActivity;
        private final OrderInfo mOrder;

        HeaderViewHolder(Activity activity, OrderInfo order) {
            mActivity = activity;
            mOrder = order;
        }

        void show() {
            // Status 1 is paid; every other value shows as waiting for payment.
            boolean paid = mOrder.status == 1;
            statusText.setText(paid ? R.string.ll_order_paid : R.string.ll_order_waiting_pay);
            // The countdown line and the return-goods box are always hidden here.
            statusCountTime.setVisibility(View.GONE);
            orderStatusLabelView.setStatus(mOrder.status);
            nickName.setText(mOrder.recipient);
            mPhone.setText(mOrder.phone);
            address.setText(mOrder.address);
            // The note row shows only when the remark is neither null nor empty.
            noteContainer.setVisibility(TextUtils.isEmpty(mOrder.remark) ? View.GONE : View.VISIBLE);
            remark.setText(mOrder.remark);
            storeName.setText(mOrder.shopName);
            returnGoodsContainer.setVisibility(View.GONE);
            orderNo.setText(mOrder.orderNo);
            // When unpaid, the time label reuses the waiting text; the time itself still comes
            // from payTime.
            timeType.setText(paid ? R.string.ll_pay_time : R.string.ll_order_waiting_pay);
            payTime.setText(mOrder.payTime);
            // payType must be a valid index into the pay-type array.
            payStyle.setText(mActivity.getResources().getStringArray(R.array.ll_pay_types)[mOrder.payType]);
            pay.setMoney(mOrder.realAmount);
            // Freight is shown with two decimals, so 5 shows as 5.00.
            fee.setPlaceHolderText(String.format("%.2f", mOrder.freight));
            // The summary gets the goods amount, freight and coupon separately, while pay shows
            // the real amount.
            amountLayout.setAmounts(mOrder.amount, mOrder.freight, mOrder.couponAmount);
        }

        void goToShopHome() {
            ShopHomeActivity.start(mActivity, mOrder.shopId);
        }
    }
}
