/*
 * Builds a header for a paid goods order and lists the order's items below it. The constructor
 * inflates the header, binds a holder to it and fills it, then adds the header and the items.
 * Binding must come before show, which writes into the bound views. The holder keeps the activity
 * and the order for its two actions.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;

import butterknife.ButterKnife;

/** A paid goods order: the header with the amount and the recipient, then the goods. */
public class PaySuccessAdapter extends OrderGoodsAdapter {

    public PaySuccessAdapter(Activity activity, OrderInfo order) {
        // Inflated with no parent, since the adapter attaches it as a header.
        View header = LayoutInflater.from(activity).inflate(R.layout.header_pay_success, null);
        HeaderViewHolder holder = new HeaderViewHolder(activity, order);
        ButterKnife.bind(holder, header);
        holder.show();
        addHeaderView(header);
        setNewData(order.items);
    }

    static class HeaderViewHolder {
        BabushkaText mBuyerPayAmount;
        TextView mRecipient;
        TextView mPhone;
        ImageView payStatusImg;
        TextView mPayStatus;
        private final Activity mActivity;
        private final OrderInfo mOrder;

        HeaderViewHolder(Activity activity, OrderInfo order) {
            mActivity = activity;
            mOrder = order;
        }

        void show() {
            mPayStatus.setText(R.string.ll_pay_success);
            // Cleared first; then the label in dark grey and the amount in red (12.5 becomes
            // ¥12.50) are shown as one text.
            mBuyerPayAmount.reset();
            mBuyerPayAmount.addPiece(mActivity.getString(R.string.ll_paid_amount), Color.DKGRAY);
            mBuyerPayAmount.addPiece(String.format("¥%.2f", mOrder.realAmount), Color.RED);
            mBuyerPayAmount.display();
            mRecipient.setText(mOrder.recipient);
            mPhone.setText(mOrder.phone);
        }

        void queryOrderDetail() {
            OrderDetailActivity.startDetail(mActivity, mOrder.id);
        }

        void goOn() {
            OrderDetailActivity.backHome(mActivity);
        }
    }
}
