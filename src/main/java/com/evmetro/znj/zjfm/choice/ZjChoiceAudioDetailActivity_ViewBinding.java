/*
 * Connects the audio detail activity's view fields to views in its layout, and later clears them.
 * The constructor looks up each id under the source view, checks that the view is present and of
 * the field's type, and stores it on the target. unbind sets the same fields back to null. Build
 * the binding after the layout is set, and call unbind once, when the views are no longer wanted.
 */
package com.evmetro.znj.zjfm.choice;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.radio.custom.ZjProgramPlayControl;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZjChoiceAudioDetailActivity_ViewBinding implements Unbinder {
    private ZjChoiceAudioDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or every lookup fails.
     */
    public ZjChoiceAudioDetailActivity_ViewBinding(ZjChoiceAudioDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZjChoiceAudioDetailActivity_ViewBinding(ZjChoiceAudioDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error message. A new field needs both its lookup here and its
        // clearing in unbind.
        target.playControl = Utils.findRequiredViewAsType(source, R.id.play_control, "field 'playControl'", ZjProgramPlayControl.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFrameLayout'", ContentFrameLayout.class);
        target.picIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picIv'", SimpleDraweeView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
        target.playNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'playNum'", TextView.class);
        target.mTvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'mTvCurTime'", TextView.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
        target.mZjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'headView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        ZjChoiceAudioDetailActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playControl = null;
        target.mFrameLayout = null;
        target.picIv = null;
        target.layoutBottom = null;
        target.playNum = null;
        target.mTvCurTime = null;
        target.mTvTotalTime = null;
        target.mZjToolbar = null;
        target.mAppBarLayout = null;
        target.headView = null;
    }
}
