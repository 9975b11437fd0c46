/*
 * Dialog content with free and normal radio buttons. setup preselects the current way and disables
 * free when none remain, and each button click reports its way to the listener.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evmetro.znj.R;

import butterknife.ButterKnife;

/** Chooses the refund way: free (uses a free refund, slower) or normal (with a fee, faster). */
public class RefundWayOptionsLayout extends LinearLayout {
    /**
     * Receives true for free, false for normal.
     */
    public interface OnRefundWayListener {
        void onRefundWay(boolean free);
    }

    RadioGroup mRadioGroup;
    RadioButton mFreeRefundButton;
    RadioButton mNormalRefundButton;
    private OnRefundWayListener mListener;

    public RefundWayOptionsLayout(Context context) {
        this(context, null);
    }

    public RefundWayOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_refund_way_options, this);
        ButterKnife.bind(this);
    }

    public void setup(boolean free, boolean freeAllowed, OnRefundWayListener listener) {
        // Only preselects; the way changes when a button's click handler reports it.
        mRadioGroup.check(free ? R.id.radio_button_free : R.id.radio_button_normal);
        mFreeRefundButton.setEnabled(freeAllowed);
        mListener = listener;
    }

    void onClickFreeButton() {
        // Clicks before setup are ignored, as no listener is set yet.
        if (mListener != null) mListener.onRefundWay(true);
    }

    void onClickNormalButton() {
        if (mListener != null) mListener.onRefundWay(false);
    }
}
