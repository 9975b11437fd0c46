/*
 * Binds HomeRadioHeadView to its layout. The constructor looks up each required child by resource
 * id, casts it to the field's type and stores it on the target. It also wires the "more" headline
 * view to clickMoreHeadLine through a debouncing click listener. unbind clears every field it set
 * and detaches that listener, and it can succeed only once.
 */
package com.evmetro.znj.zjfm.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;
import com.superluo.textbannerlibrary.TextBannerView;

public class HomeRadioHeadView_ViewBinding implements Unbinder {

    private HomeRadioHeadView target;
    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View viewMoreHeadLine;

    @UiThread
    public HomeRadioHeadView_ViewBinding(HomeRadioHeadView target) {
        // Uses the target itself as the view to search, matching ButterKnife.bind(this, this) in
        // onFinishInflate.
        this(target, target);
    }

    @UiThread
    public HomeRadioHeadView_ViewBinding(final HomeRadioHeadView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with the quoted field description in the message, if an
        // id is absent from the layout, so a layout mismatch fails during inflation.
        target.svListen = Utils.findRequiredViewAsType(source, R.id.sv_listen, "field 'svListen'", StripView.class);
        target.svTopic = Utils.findRequiredViewAsType(source, R.id.sv_topic, "field 'svTopic'", StripView.class);
        target.svQualityContent = Utils.findRequiredViewAsType(source, R.id.sv_quality_content, "field 'svQualityContent'", StripView.class);
        target.svNewestActivity = Utils.findRequiredViewAsType(source, R.id.sv_newest_activity, "field 'svNewestActivity'", StripView.class);
        target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
        target.rvRecommentAnchor = Utils.findRequiredViewAsType(source, R.id.rv_recomment_anchor, "field 'rvRecommentAnchor'", RecyclerView.class);
        target.tvHeadLine = Utils.findRequiredViewAsType(source, R.id.tv_head_line, "field 'tvHeadLine'", TextBannerView.class);
        target.layout_recomment_anchor = Utils.findRequiredViewAsType(source, R.id.layout_recomment_anchor, "field 'layout_recomment_anchor'", LinearLayout.class);
        target.layout_bc_top = Utils.findRequiredViewAsType(source, R.id.layout_bc_top, "field 'layout_bc_top'", FrameLayout.class);

        // The quoted method description is used in the error message if this view is missing.
        viewMoreHeadLine = Utils.findRequiredView(source, R.id.tv_more_head_line, "method 'clickMoreHeadLine'");
        viewMoreHeadLine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMoreHeadLine();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeRadioHeadView target = this.target;
        // Because target is cleared on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the view's onResume and onStop skip their work because tvHeadLine
        // is null.
        target.svListen = null;
        target.svTopic = null;
        target.svQualityContent = null;
        target.svNewestActivity = null;
        target.bannerRadio = null;
        target.rvRecommentAnchor = null;
        target.tvHeadLine = null;
        target.layout_recomment_anchor = null;
        target.layout_bc_top = null;

        // Detaching the listener stops later clicks from calling clickMoreHeadLine on the unbound
        // target.
        viewMoreHeadLine.setOnClickListener(null);
        viewMoreHeadLine = null;
    }
}
