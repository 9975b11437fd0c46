/*
 * Builds the header for a paid voucher order above its goods list. The constructor inflates and
 * binds the header, lets the holder fill it, then adds the header and the items. show decides
 * between the code box and the no-code box. The holder keeps the activity and the order for the
 * query and go-on actions.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;

import butterknife.ButterKnife;

/** A paid voucher order: the header with the voucher codes (or a note that none came), then the goods. */
public class PaySuccessCouponAdapter extends OrderGoodsAdapter {

    public PaySuccessCouponAdapter(Activity activity, OrderInfo order) {
        View header = LayoutInflater.from(activity).inflate(R.layout.header_pay_success_coupon, null);
        HeaderViewHolder holder = new HeaderViewHolder(activity, order);
        ButterKnife.bind(holder, header);
        holder.show();
        addHeaderView(header);
        setNewData(order.items);
    }

    static class HeaderViewHolder {
        LinearLayout mButtonConatiner;
        AwesomeTextView queryOrder;
        FlexboxLayout mFlexboxLayout;
        FlexboxLayout mNoFlexboxLayout;
        private final Activity mActivity;
        private final OrderInfo mOrder;

        HeaderViewHolder(Activity activity, OrderInfo order) {
            mActivity = activity;
            mOrder = order;
        }

        void show() {
            // A null list and an empty list both count as no vouchers.
            boolean hasVouchers = mOrder.vouchers != null && !mOrder.vouchers.isEmpty();
            mFlexboxLayout.setVisibility(hasVouchers ? View.VISIBLE : View.GONE);
            // Exactly one of the two boxes is visible.
            mNoFlexboxLayout.setVisibility(hasVouchers ? View.GONE : View.VISIBLE);
            if (!hasVouchers) return;
            // One text view per code, so two codes give two entries in the flex box.
            for (String code : mOrder.vouchers) {
                TextView tv = new TextView(mActivity);
                tv.setText(code);
                mFlexboxLayout.addView(tv);
            }
        }

        void queryOrder() {
            OrderDetailActivity.startDetail(mActivity, mOrder.id);
        }

        void goOn() {
            OrderDetailActivity.backHome(mActivity);
        }
    }
}
