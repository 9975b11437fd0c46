/*
 * Sets up the top area of the radio station screen. It styles the collect button, hands the
 * toolbar and app bar to ZjAppBarTop, and keeps the arrow icon in step with the description text.
 * Every view it touches comes from the hosting activity, so it only works when built with that
 * activity as its context.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

public class ZjRadioStationTop {

    private Context mContext;

    /**
     * top处理动画
     */

    private long timeDuration = 300;

    private ZjRadioStationActivity rsActivity;


    private ZjAppBarTop zjAppBarTop;//top

    public ZjRadioStationTop(Context context) {
        this.mContext = context;
        initView();
        initListenr();
    }

    private void initView() {
        // Throws ClassCastException unless the context is a ZjRadioStationActivity.
        rsActivity = (ZjRadioStationActivity) mContext;

        GradientDrawable gBg = (GradientDrawable) DrawableUtils.makeGradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFFA68C, 0xFFFF6167});
        // An 18 dp corner radius over a left-to-right gradient gives the collect button a pill
        // shape.
        gBg.setCornerRadius(DensityUtils.dpToPixel(mContext, 18));
        ViewUtils.setBackgroundDrawable(rsActivity.mTvCollect, gBg);

        // Created here because initListenr, which the constructor runs next, calls into it.
        zjAppBarTop = new ZjAppBarTop(mContext, rsActivity.mZjToolbar);
    }


    /**
     * 箭头指示动画
     */
    public void toggle(boolean expand) {
	// Rotation is absolute, so repeated calls with the same flag leave the arrow where it is. 180
	// turns it around while the text is expanded, and 0 puts it back.
	if(expand){
	    rsActivity.mIvArrow.animate().setDuration(timeDuration).rotation(180.0f).start();
	}else{
	    rsActivity.mIvArrow.animate().setDuration(timeDuration).rotation(0.0f).start();
	}
    }

    public void initListenr() {
        // The arrow only toggles the text. It turns through the expand listener below, so it also
        // follows an expansion started anywhere else.
        rsActivity.mIvArrow.setOnClickListener(v -> rsActivity.tv_bc_desc.toggle());
        rsActivity.tv_bc_desc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                toggle(true);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                toggle(false);
            }
        });

        zjAppBarTop.initAppbarLayoutLis(rsActivity.mAppBarLayout);
    }

}
