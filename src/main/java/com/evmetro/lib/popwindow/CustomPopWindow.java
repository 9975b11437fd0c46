/*
 * Builds a PopupWindow from a layout resource and shows it centred horizontally just above an
 * anchor view. PopupWindowBuilder collects the layout, focus, outside-touch and dismiss settings,
 * and create() inflates the layout once and configures a new window from them. The inflated view
 * and the window live as long as the object, so callers can look up children through
 * getContentView and show the same window again with showUpWindow.
 */
package com.evmetro.lib.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A PopupWindow built from a layout, shown above its anchor. */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;
    private final View mContentView;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
        // The transparent background leaves only the layout's own drawing visible around the
        // content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(builder.onDismissListener);
    }

    public CustomPopWindow showUpWindow(View anchor) {
        // The content has not been laid out before it is first shown, so it is measured without
        // constraints here to get the size the offsets need.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the window below the anchor, so the y offset lifts it by the
        // anchor's height plus the window's height, and the x offset centres it. Example: with an
        // anchor of 200x40 and content of 120x60, x = (200-120)/2 = 40 and y = -(40+60) = -100.
        mPopupWindow.showAsDropDown(anchor, (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2,
                -(anchor.getHeight() + mContentView.getMeasuredHeight()));
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        /**
         * Defaults to 0, so setView must be called before create or the inflation in the
         * constructor has no valid layout.
         */
        private int layoutId;
        /**
         * Focus and outside touch are both on unless the caller turns them off.
         */
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * Each call inflates the layout again and builds a separate window.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
