/*
 * Shows the time left until an end timestamp in milliseconds and posts its own tick until that
 * time runs out; start sets the end and the listener, and detaching from the window stops the
 * ticks.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evmetro.znj.R;

/** Counts down to an auction's end each second; at the end it says so and tells the listener once. */
public class AuctionTimerTextView extends AppCompatTextView {
    public interface OnEndListener {
        void onEnd();
    }

    private long mEndTime;
    private OnEndListener mListener;
    private final Runnable mTick = this::tick;

    public AuctionTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long endTime, OnEndListener listener) {
        mEndTime = endTime;
        mListener = listener;
        removeCallbacks(mTick);
        tick();
    }

    static String format(Context context, long left) {
        long s = left / 1000;
        // For 90061000 ms left, s is 90061, which gives 1 day, 1 hour, 1 minute and 1 second.
        return context.getString(R.string.auction_time_left, s / 86400, s / 3600 % 24, s / 60 % 60, s % 60);
    }

    private void tick() {
        long left = mEndTime - System.currentTimeMillis();
        if (left <= 0) {
            setText(R.string.auction_ended);
            OnEndListener l = mListener;
            // The listener is cleared before it runs, so it fires at most once per start.
            mListener = null;
            if (l != null) l.onEnd();
            return;
        }
        setText(format(getContext(), left));
        // The next tick lands on a whole second of the time left: with 5300 ms left it waits 300
        // ms, and 1000 ms each time after that.
        postDelayed(mTick, 1000 - left % 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
