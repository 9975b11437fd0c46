/*
 * Horizontally scrolling row that reveals a delete view when swiped and snaps either fully open or
 * fully closed on release. The delete view is found once during measure; each layout change stores
 * its width as the open distance and scrolls back to closed. Down and move events notify the
 * listener, while release or cancel snap the row, and every scroll change updates the delete
 * view's translation to match. A listener has to be set before any touch arrives, because the
 * touch code calls it without checking.
 */
package com.evmetro.znj.locallife.message.fans;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.evmetro.znj.R;

public class FansSlidingView extends HorizontalScrollView {
    /**
     * Receives touch notifications and openings; closings are never reported.
     */
    private IonSlidingButtonListener mIonSlidingButtonListener;
    /**
     * Pixel distance for the fully open state, taken from the delete view's width.
     */
    private int mScrollWidth;
    /**
     * Snapped state that lets openMenu and closeMenu return early.
     */
    private Boolean isOpen = false;
    /**
     * Limits the delete view lookup to the first measure pass.
     */
    private Boolean once = false;
    private TextView mTextView_Delete;

    public FansSlidingView(Context context) {
        this(context, null);
    }

    public FansSlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 禁用掉HorizontalScrollView的OverScroll效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs in measure because measure comes before layout, where the delete view's width is
        // read.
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
        // Resets to closed and refreshes the width only when bounds changed.
        if (changed) {
            this.scrollTo(0, 0);
            mScrollWidth = mTextView_Delete.getWidth();
            Log.i("asd", "mScrollWidth:" + mScrollWidth);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Down and move also reach the base class so the row keeps following the finger.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_MOVE:
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            // Release and cancel consume the event without calling super, leaving only the two
            // snap positions.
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
        // For a width of 150, the translation is -150 when closed and 0 when fully open, moving
        // one pixel per scrolled pixel.
        mTextView_Delete.setTranslationX(l - mScrollWidth);

    }

    /**
     * 更改HorizontalScrollView的位置
     */
    public void changeScrollx() {
        // Half-way rule: with a width of 150 the threshold is 75, so a scroll of 75 opens and 74
        // closes.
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
        // Prevents a second open notification when the row is already open.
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
        // No listener call here, matching the close branch of changeScrollx.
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

        void onDownOrMove(FansSlidingView slidingButtonView);
    }
}
