/*
 * A ViewPager that ignores touches while setSlide(false) is in force, so swiping does not change
 * the page.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A view pager whose paging by swipe can be turned off. */
public class SlideViewPager extends ViewPager {
    private boolean mSlide = true;

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        mSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With mSlide false the super call is skipped and false is returned, so the pager never
        // takes over a drag.
        return mSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSlide && super.onTouchEvent(ev);
    }
}
