/*
 * Horizontally scrolling row that reveals a delete view when swiped and snaps either fully open or
 * fully closed on release. During measure it finds the delete view once; on a layout change it
 * records that view's width as the scroll distance and resets to closed. Touch down and move
 * report to the listener, release or cancel snap the row, and scroll changes shift the delete
 * view's translation. setSlidingButtonListener must be called before the first touch, since touch
 * handling calls the listener directly.
 */
package com.evmetro.znj.locallife.message;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.evmetro.znj.R;

public class SlidingButtonView extends HorizontalScrollView {
    /**
     * Told about touches and about openings; never told about closings.
     */
    private IonSlidingButtonListener mIonSlidingButtonListener;
    /**
     * Full open distance in pixels, equal to the delete view's width at the last layout change.
     */
    private int mScrollWidth;
    /**
     * Tracks the snapped state so openMenu and closeMenu can return early when nothing would
     * change.
     */
    private Boolean isOpen = false;
    /**
     * Makes sure the delete view is looked up only on the first measure pass.
     */
    private Boolean once = false;
    private TextView mTextView_Delete;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 禁用掉HorizontalScrollView的OverScroll效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure runs before layout, so the delete view is found before onLayout reads its width.
        if (!once) {
            mTextView_Delete = (TextView) findViewById(R.id.msg_slide_delete);
            once = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a size or position change resets the row to closed and refreshes the width; plain
        // relayouts keep the current scroll.
        if (changed) {
            this.scrollTo(0, 0);
            mScrollWidth = mTextView_Delete.getWidth();
            Log.i("asd", "mScrollWidth:" + mScrollWidth);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move fall through to the HorizontalScrollView's own handling so dragging still
        // scrolls.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_MOVE:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            // Release and cancel return true without calling super, so the row snaps to one of two
            // positions instead of continuing with the base view's release handling.
            case MotionEvent.ACTION_UP:
                changeScrollx();
                return true;
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int ox, int oy) {
        super.onScrollChanged(l, t, ox, oy);
        // With a width of 200, the delete view sits at -200 when closed, -100 halfway and 0 when
        // fully open.
        mTextView_Delete.setTranslationX(l - mScrollWidth);

    }

    /**
     * 更改HorizontalScrollView的位置
     */
    public void changeScrollx() {
        // Opens when at least half revealed: with a width of 200, a scroll of 100 opens and 99
        // closes; integer division makes a width of 201 use 100 as the threshold.
        if (getScrollX() >= (mScrollWidth / 2)) {
            this.smoothScrollTo(mScrollWidth, 0);
            isOpen = true;
            mIonSlidingButtonListener.onMenuIsOpen(this);
        } else {
            this.smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 打开菜单
     */
    public void openMenu() {
        // Returns early when already open, so the listener is not notified twice.
        if (isOpen) {
            return;
        }
        this.smoothScrollTo(mScrollWidth, 0);
        isOpen = true;
        mIonSlidingButtonListener.onMenuIsOpen(this);
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Closing does not notify the listener, unlike opening.
        if (!isOpen) {
            return;
        }
        this.smoothScrollTo(0, 0);
        isOpen = false;
    }


    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
