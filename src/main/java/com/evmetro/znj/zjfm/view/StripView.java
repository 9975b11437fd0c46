/*
 * Inflates a fixed layout into a vertical LinearLayout and sets the title once from a styled
 * attribute. The inner RecyclerView is handed out for the caller to give it a layout manager and
 * adapter. The two links stay as the layout has them until their setters are called.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * A titled section of the radio home: its title (attribute stripTitle), a list, and the "more"
 * and "other city" links, each shown once a listener is set.
 */
public class StripView extends LinearLayout {
    private final RecyclerView rvContent;
    private final TextView tvMore;
    private final TextView tvOtherCity;
    private final View flPostDynamic;

    public StripView(Context context) {
        this(context, null);
    }

    public StripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true adds the layout's views directly under this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.zjfm_layout_strip_view, this, true);
        rvContent = findViewById(R.id.rv_strip_content);
        // Nested scrolling is off so the list does not scroll by itself inside an outer scrolling
        // parent.
        rvContent.setNestedScrollingEnabled(false);
        tvMore = findViewById(R.id.tv_strip_more);
        tvOtherCity = findViewById(R.id.tv_other_city);
        flPostDynamic = findViewById(R.id.fl_post_dynamic);
        // attrs is null when the one-argument constructor is used; getString then returns null and
        // the title shows empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StripView);
        ((TextView) findViewById(R.id.tv_strip_title)).setText(a.getString(R.styleable.StripView_stripTitle));
        a.recycle();
    }

    public RecyclerView getRvContent() {
        return rvContent;
    }

    public void setClickMore(OnClickListener listener) {
        // Setting a listener also makes the link visible, and no setter here hides it again.
        tvMore.setVisibility(VISIBLE);
        tvMore.setOnClickListener(listener);
    }

    public void setClickOtherCity(OnClickListener listener) {
        tvOtherCity.setVisibility(VISIBLE);
        tvOtherCity.setOnClickListener(listener);
    }

    /**
     * Only handed out; this class does nothing else with it.
     */
    public View getFlPostDynamic() {
        return flPostDynamic;
    }
}
