/*
 * A row of equal-width buttons, one for each entry in STEPS. A tap passes that button's step count
 * to the listener set through setOnAddListener, and the order screen turns that count into a
 * price.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/** Quick-add buttons: one, two or five price steps above the current price. */
public class AuctionRiseOrderItem extends LinearLayout {
    public interface OnAddListener {
        void onAdd(int steps);
    }

    /**
     * The order of this array sets the order of the buttons, and each value is both the label
     * argument and the count passed to the listener.
     */
    static final int[] STEPS = {1, 2, 5};
    private OnAddListener mListener;

    public AuctionRiseOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (final int steps : STEPS) {
            TextView tv = new TextView(context);
            tv.setText(context.getString(R.string.auction_add_steps, steps));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 20, 0, 20);
            tv.setBackgroundResource(R.drawable.selector_wallet_option);
            // Each lambda captures its own loop value. A tap before any listener is set does
            // nothing.
            tv.setOnClickListener(v -> {
                if (mListener != null) mListener.onAdd(steps);
            });
            // A width of 0 with weight 1 splits the row equally among the buttons.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnAddListener(OnAddListener listener) {
        mListener = listener;
    }
}
