/*
 * Builds a quantity stepper in code from three TextViews: a minus button, the number and a plus
 * button. Every change goes through setNumber, which clamps the value to the range 1..mMax, or
 * forces it to 0 when mMax is 0. It then refreshes the text and the enabled state of both buttons
 * and tells the listener only if the value actually changed. setMax re-clamps the current value,
 * so lowering the max can itself fire the listener.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/** A quantity stepper: minus, the number, plus; the number stays between 1 and the max (the stock). */
public class PlusMinusLayout extends LinearLayout {

    public interface OnNumberChangeListener {
        void onNumberChange(int number);
    }

    private final TextView mMinus;
    private final TextView mNumber;
    private final TextView mPlus;
    /**
     * Both start at 1, so before any setMax the stepper shows 1 with both buttons disabled.
     */
    private int mValue = 1;
    private int mMax = 1;
    private OnNumberChangeListener mListener;

    public PlusMinusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are added in the order they are created, which gives the left-to-right order
        // minus, number, plus.
        mMinus = button("－");
        mNumber = new TextView(context);
        addView(mNumber);
        mPlus = button("＋");
        mMinus.setId(R.id.plus_minus_minus);
        mPlus.setId(R.id.plus_minus_plus);
        mNumber.setId(R.id.plus_minus_number);
        mMinus.setOnClickListener(v -> setNumber(mValue - 1));
        mPlus.setOnClickListener(v -> setNumber(mValue + 1));
        refresh();
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setPadding(24, 8, 24, 8);
        addView(tv);
        return tv;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        mListener = listener;
    }

    /** The largest number allowed; 0 (no stock) shows 0 and allows nothing. */
    public void setMax(int max) {
        // A negative max is treated as 0.
        mMax = Math.max(max, 0);
        // Re-applies the clamp to the current value: with a value of 5, setMax(3) moves it to 3
        // and notifies the listener.
        setNumber(mValue);
    }

    public void setNumber(int number) {
        int old = mValue;
        // With max 5, an input of 0 becomes 1 and an input of 9 becomes 5; with max 0 any input
        // becomes 0.
        mValue = mMax == 0 ? 0 : Math.max(1, Math.min(number, mMax));
        refresh();
        if (old != mValue && mListener != null) mListener.onNumberChange(mValue);
    }

    public int getNumber() {
        return mValue;
    }

    private void refresh() {
        mNumber.setText(String.valueOf(mValue));
        mMinus.setEnabled(mValue > 1);
        mPlus.setEnabled(mValue < mMax);
    }
}
