/*
 * Drives the snap-up block: setGoods fills in prices and the share of stock sold, then starts
 * tick. tick runs once a second on the main thread and picks one of three states from the
 * server-adjusted clock. It toggles the countdown, the ended text, the on-sale part and the
 * reminder button, and stops rescheduling once the sale has ended. The reminder flow goes out
 * through setRemind on the activity and comes back through onRemindSet.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;

import butterknife.ButterKnife;

/** The snap-up block: price, a countdown to the start or the end, and the share of the stock sold. */
public class SnapUpLayout extends LinearLayout {
    /**
     * Sale states as returned by stateAt and getState.
     */
    public static final int NOT_STARTED = 0;
    public static final int ON_SALE = 1;
    public static final int ENDED = 2;

    MoneyTextView mMarketTextView;
    StrikeThruTextView mOriginalPrice;
    AwesomeTextView mDayTextView;
    AwesomeTextView mHourTextView;
    AwesomeTextView mMinuteTextView;
    AwesomeTextView mSecondTextView;
    TextView mRushPurchaseLabel;
    TextView mEndTextView;
    LinearLayout mCountDownContainer;
    AwesomeTextView mSettingButton;
    PlaceHolderTextView mStock;
    ProgressBar mProgressbar;
    PlaceHolderTextView mRatioLabel;
    LinearLayout mSnapUpLayout;

    /**
     * Runs on the main looper, so tick always touches the views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GoodsItem mGoods;
    /**
     * Server clock minus device clock at the moment setGoods was called; added to the device time
     * to estimate server time.
     */
    private long mOffset;

    public SnapUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_snap_up, this);
        ButterKnife.bind(this);
    }

    /**
     * The start is inclusive and the end exclusive: now equal to snapUpStart is ON_SALE, and now
     * equal to snapUpEnd is ENDED.
     */
    public static int stateAt(GoodsItem goods, long now) {
        if (now < goods.snapUpStart) return NOT_STARTED;
        return now < goods.snapUpEnd ? ON_SALE : ENDED;
    }

    /** serverTime: the server's clock when the goods was read, so the countdown follows it. */
    public void setGoods(GoodsItem goods, long serverTime) {
        mGoods = goods;
        // A server time of 1000500 against a device time of 1000000 gives an offset of 500 ms.
        mOffset = serverTime - System.currentTimeMillis();
        setVisibility(goods.snapUp ? VISIBLE : GONE);
        // Goods that are not snap-up hide the block and never start the tick loop.
        if (!goods.snapUp) return;
        mMarketTextView.setMoney(goods.snapUpPrice);
        mOriginalPrice.setText(String.format("¥%.2f", goods.price));
        mStock.setPlaceHolderText(goods.stock);
        int sold = goods.snapUpTotal - goods.stock;
        // Integer percentage of the stock sold, truncated: a total of 200 with 50 left gives 150
        // sold and 75; a total of 0 gives 0.
        int ratio = goods.snapUpTotal > 0 ? sold * 100 / goods.snapUpTotal : 0;
        mProgressbar.setProgress(ratio);
        mRatioLabel.setPlaceHolderText(ratio);
        tick();
    }

    public int getState() {
        // Needs setGoods to have run first, because mGoods is read without a null check.
        return stateAt(mGoods, System.currentTimeMillis() + mOffset);
    }

    private void tick() {
        // Drops any pending tick, so that calls from setGoods and onRemindSet never start a second
        // loop running in parallel.
        mHandler.removeCallbacksAndMessages(null);
        long now = System.currentTimeMillis() + mOffset;
        int state = stateAt(mGoods, now);
        mCountDownContainer.setVisibility(state == ENDED ? GONE : VISIBLE);
        mEndTextView.setVisibility(state == ENDED ? VISIBLE : GONE);
        mSnapUpLayout.setVisibility(state == ON_SALE ? VISIBLE : GONE);
        mSettingButton.setVisibility(state == NOT_STARTED ? VISIBLE : GONE);
        mSettingButton.setText(mGoods.remind ? R.string.ll_remind_set : R.string.ll_remind_me);
        mRushPurchaseLabel.setText(state == NOT_STARTED ? R.string.ll_snap_up_starts_in : R.string.ll_snap_up_ends_in);
        // Once ended, no further tick is posted, so the loop stops.
        if (state == ENDED) return;
        // Whole seconds until the start or the end: 90061 s shows 1 day and 01:01:01.
        long left = ((state == NOT_STARTED ? mGoods.snapUpStart : mGoods.snapUpEnd) - now) / 1000;
        mDayTextView.setText(String.valueOf(left / 86400));
        mHourTextView.setText(String.format("%02d", left / 3600 % 24));
        mMinuteTextView.setText(String.format("%02d", left / 60 % 60));
        mSecondTextView.setText(String.format("%02d", left % 60));
        mHandler.postDelayed(this::tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending tick so the handler does not keep updating a detached view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing if a reminder is already set; otherwise asks the activity, which is expected to
     * call onRemindSet when it succeeds.
     */
    void onClickSettingRemind() {
        if (!mGoods.remind) {
            ((ProductDetailActivity) getContext()).setRemind();
        }
    }

    public void onRemindSet() {
        // Marks the reminder, then re-runs tick at once so the button text switches to the "set"
        // string.
        mGoods.remind = true;
        tick();
    }
}
