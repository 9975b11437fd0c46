/*
 * Finds the anchor page's views by id, stores them in the activity's fields and attaches click
 * listeners that call clickFocus for the follow button and clickHead for the header; unbind clears
 * all of them. A missing id or a wrong view type makes the lookup fail with the quoted field
 * description.
 */
package com.evmetro.znj.zjfm.anchor;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZjAnchorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ZjAnchorDetailActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view2131821517;
    private View view2131821514;

    public ZjAnchorDetailActivity_ViewBinding(ZjAnchorDetailActivity target) {
        // Binds against the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ZjAnchorDetailActivity_ViewBinding(final ZjAnchorDetailActivity target, View source) {
        this.target = target;

        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVp'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mZjToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'mZjToolbar'", ZjToolbar.class);

        // header
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivLogo'", SimpleDraweeView.class);
        target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", SimpleDraweeView.class);
        target.tv_compere_introduce = Utils.findRequiredViewAsType(source, R.id.tv_compere_introduce, "field 'tv_compere_introduce'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_anchor_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_anchor_fans_num, "field 'tv_anchor_fans_num'", TextView.class);
        // The attention view is both a field and a click target, so it is found once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'clickFocus'");
        target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", AwesomeTextView.class);
        view2131821517 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap sends one follow
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFocus();
            }
        });
        target.layout_top_info = Utils.findRequiredView(source, R.id.layout_top_info, "field 'layout_top_info'");
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_act_bottom, "field 'layoutBottom'", FrameLayout.class);

        // head_top is only a click target and is stored in no field.
        view = Utils.findRequiredView(source, R.id.head_top, "method 'clickHead'");
        view2131821514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHead();
            }
        });
    }

    @Override
    public void unbind() {
        ZjAnchorDetailActivity target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;
        target.mAppBarLayout = null;
        target.mZjToolbar = null;
        target.ivLogo = null;
        target.iv_head_bg = null;
        target.tv_compere_introduce = null;
        target.tv_name = null;
        target.tv_anchor_fans_num = null;
        target.tv_attention = null;
        target.layout_top_info = null;
        target.layoutBottom = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        view2131821517.setOnClickListener(null);
        view2131821517 = null;
        view2131821514.setOnClickListener(null);
        view2131821514 = null;
    }
}
