package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evmetro.znj.R;

/** The status label of an order: waiting for payment or paid. */
public class OrderStatusLabelView extends AppCompatTextView {

    public OrderStatusLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only 1 shows as paid; any other value, unknown ones too, shows as waiting.
     */
    public void setStatus(int status) {
        setText(status == 1 ? R.string.ll_order_paid : R.string.ll_order_waiting_pay);
    }
}
