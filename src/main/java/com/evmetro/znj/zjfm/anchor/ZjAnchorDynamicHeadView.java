package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;

/**
 * Head of the anchor's dynamics: the publish entry and the tip above the posts.
 */
public class ZjAnchorDynamicHeadView extends LinearLayout {

    public ZjAnchorDynamicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The publish-dynamic area, looked up among the inflated children on each call.
     */
    public View getContainer() {
        return findViewById(R.id.layout_pub_dynamic);
    }

    /**
     * A hidden tip is GONE, so it takes no space.
     */
    public void setTopTipVisiable(boolean visiable) {
        findViewById(R.id.tv_top_tip).setVisibility(visiable ? VISIBLE : GONE);
    }
}
