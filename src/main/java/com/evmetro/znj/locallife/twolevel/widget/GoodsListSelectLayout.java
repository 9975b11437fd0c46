/*
 * A bar of equal-width tabs, one for each string in the sort names array resource. Clicking a tab
 * stores its index, highlights only that tab and passes the index to the listener. getSort returns
 * the stored index, which is 0 until the first click.
 */
package com.evmetro.znj.locallife.twolevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/** The sort bar of a goods list: default, sales, price low to high, newest. */
public class GoodsListSelectLayout extends LinearLayout {

    public interface OnSortListener {
        void onSort(int sort);
    }

    private OnSortListener mListener;
    /**
     * Index into the sort names array. It starts at 0 to match the first tab, which the
     * constructor marks selected, and only select changes it.
     */
    private int mSort;

    public GoodsListSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = context.getResources().getStringArray(R.array.ll_goods_sorts);
        for (int i = 0; i < names.length; i++) {
            // A final copy, so each click lambda captures its own index.
            final int sort = i;
            TextView tv = new TextView(context);
            tv.setText(names[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 16, 0, 16);
            tv.setSelected(i == 0);
            tv.setTextColor(context.getResources().getColorStateList(R.color.ll_tab_text));
            tv.setOnClickListener(v -> select(sort));
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSortListener(OnSortListener listener) {
        mListener = listener;
    }

    public int getSort() {
        return mSort;
    }

    private void select(int sort) {
        mSort = sort;
        // Only the clicked child is selected, so the colour state list highlights one tab. The
        // listener fires even when the same tab is clicked again.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == sort);
        if (mListener != null) mListener.onSort(sort);
    }
}
