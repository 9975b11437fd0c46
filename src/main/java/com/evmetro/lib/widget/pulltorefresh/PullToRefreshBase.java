/*
 * Holds a scrollable view made by a subclass between a hidden header line and a hidden footer
 * line, and turns vertical drags past its edges into refresh requests. onInterceptTouchEvent
 * watches moves and takes over the gesture once the drag passes the touch slop in an allowed
 * direction while the subclass reports the view at that edge. onTouchEvent then updates the prompt
 * and, on a long enough release, calls startRefresh, which shows the busy line and calls a
 * listener. mRefreshing blocks new gestures and setRefreshing until onRefreshComplete clears it
 * and hides both lines.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical box holding a list (the refreshable view) between a header and a footer line: pulling
 * the list down past its top (or up past its end) and letting go asks the listener for new data.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which edges may be pulled; the field below starts at PULL_FROM_START.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Takes precedence over OnRefreshListener when both are set, and is the only one told which
     * edge was pulled.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private boolean mRefreshing;
    private float mDownY;
    /**
     * 1 while pulling down from the start, -1 while pulling up from the end, 0 when no pull is in
     * progress.
     */
    private int mPulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = line(context, "下拉刷新");
        mFooter = line(context, "上拉加载更多");
        // Called from this constructor, so subclass fields are not yet initialised when
        // createRefreshableView runs.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the list all the space the header and footer leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView line(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        // Lines start hidden, and the padding is in raw pixels.
        tv.setVisibility(GONE);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    /** A refresh asked for before this listener was set starts once the caller is done setting up. */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        // If a refresh began before any listener was set, the flag is cleared and the refresh
        // posted again so this listener receives onPullDownToRefresh; clearing is needed because
        // setRefreshing does nothing while the flag is set.
        if (mRefreshing && mListener == null && listener != null) {
            mRefreshing = false;
            // Posting to the main looper runs the call only after the current work on that thread
            // has finished.
            new Handler(Looper.getMainLooper()).post(this::setRefreshing);
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing() {
        setRefreshing(true);
    }

    public void setRefreshing(boolean doScroll) {
        // Refreshes started in code always use the header line and the pull-down callback.
        if (!mRefreshing) startRefresh(true);
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        TextView line = fromStart ? mHeader : mFooter;
        line.setText(fromStart ? "正在刷新…" : "正在加载…");
        line.setVisibility(VISIBLE);
        if (mListener2 != null) {
            if (fromStart) mListener2.onPullDownToRefresh(this);
            else mListener2.onPullUpToRefresh(this);
        } else if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled or refreshing, no touch is intercepted, so the list scrolls normally.
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // A downward drag is checked first, and both the mode and the edge check must
                // allow it. Once mPulling is set it stays set until release, and returning true
                // hands the rest of the gesture to onTouchEvent.
                if (dy > mTouchSlop && mMode.allowsStart() && isReadyForPullStart()) mPulling = 1;
                else if (-dy > mTouchSlop && mMode.allowsEnd() && isReadyForPullEnd()) mPulling = -1;
                return mPulling != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pull in progress, the touch is not consumed here.
        if (mPulling == 0) return false;
        float dy = ev.getY() - mDownY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                TextView line = mPulling > 0 ? mHeader : mFooter;
                line.setVisibility(VISIBLE);
                // The threshold is one sixth of this view's height: in a 600px view, a drag of
                // more than 100px shows the release prompt.
                line.setText(Math.abs(dy) > getHeight() / 6f ? "松开刷新" : (mPulling > 0 ? "下拉刷新" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean start = mPulling > 0;
                mPulling = 0;
                // Only lifting past the threshold refreshes; a short drag or a cancel hides the
                // lines again through onRefreshComplete.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 6f) startRefresh(start);
                else onRefreshComplete();
                return true;
        }
        return true;
    }
}
