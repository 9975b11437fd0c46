/*
 * Horizontal LinearLayout that treats each child present when inflation ends as a tab.
 * onFinishInflate gives each such child a click handler that calls selectTab. selectTab checks the
 * index, stores mCurrentPosition, marks only that child selected and notifies the listener.
 * setDefaultTabPosition goes through the same path.
 */
package com.evmetro.lib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row of tabs: each child view is one tab; the selected one is marked selected. */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private OnTabSelectListener mListener;
    /**
     * Starts at 0, so the first child is marked selected when inflation ends.
     */
    private int mCurrentPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current tab again still notifies the listener.
                    selectTab(position);
                }
            });
        }
        markSelected();
    }

    public int getCurrentTabPosition() {
        return mCurrentPosition;
    }

    public void setDefaultTabPosition(int position) {
        selectTab(position);
    }

    /** Sets the listener and tells it the tab that is selected now. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onTabSelected(mCurrentPosition);
        }
    }

    private void selectTab(int position) {
        // Positions out of range are ignored, with no change to the selection and no notification.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        mCurrentPosition = position;
        markSelected();
        if (mListener != null) {
            mListener.onTabSelected(position);
        }
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrentPosition);
        }
    }
}
