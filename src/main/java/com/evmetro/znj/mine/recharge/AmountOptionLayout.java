/*
 * Builds one equal-width tile per fixed amount and keeps the chosen amount. A tap calls select,
 * which records the amount, marks the matching tile and tells the listener.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/** A row of fixed top-up amounts; one can be chosen at a time. */
public class AmountOptionLayout extends LinearLayout {
    public interface OnAmountSelectedListener {
        void onAmountSelected(int amount);
    }

    /**
     * Child i is the tile for AMOUNTS[i]; select relies on that order.
     */
    private static final int[] AMOUNTS = {50, 100, 200, 500};
    private OnAmountSelectedListener mListener;
    private int mSelected;

    public AmountOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (final int amount : AMOUNTS) {
            TextView tv = new TextView(context);
            tv.setText(context.getString(R.string.recharge_amount_option, amount));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 24, 0, 24);
            tv.setBackgroundResource(R.drawable.selector_wallet_option);
            tv.setOnClickListener(v -> select(amount));
            // Width 0 with weight 1 splits the row evenly among the four tiles.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnAmountSelectedListener(OnAmountSelectedListener listener) {
        mListener = listener;
    }

    public void select(int amount) {
        mSelected = amount;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(AMOUNTS[i] == amount);
        }
        // select(0) clears every tile without notifying; an amount not in the list selects no tile
        // but still notifies.
        if (mListener != null && amount > 0) mListener.onAmountSelected(amount);
    }

    public int getSelectedAmount() {
        return mSelected;
    }
}
