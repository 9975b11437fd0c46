/*
 * Connects ZjCityRadioDetailActivity's view fields and click handling to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and assigns the typed
 * ones to the activity's fields. It attaches debounced click listeners that all call the
 * activity's clickListener with the tapped view. unbind may run once, after which the activity's
 * view fields are null.
 */
package com.evmetro.znj.zjfm.city_broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class ZjCityRadioDetailActivity_ViewBinding implements Unbinder {
    private ZjCityRadioDetailActivity target;

    /**
     * Views that carry listeners are kept so unbind can detach them.
     */
    private View view2131298959;

    private View view2131298951;

    private View view2131297444;

    public ZjCityRadioDetailActivity_ViewBinding(ZjCityRadioDetailActivity target) {
        // With no explicit root, the search starts at the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ZjCityRadioDetailActivity_ViewBinding(final ZjCityRadioDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.tv_channel_desc, "field 'desc'", TextView.class);
        target.radioBg = Utils.findRequiredViewAsType(source, R.id.iv_radio_bg, "field 'radioBg'", SimpleDraweeView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'playIv' and method 'clickListener'");
        target.playIv = Utils.castView(view, R.id.iv_play, "field 'playIv'", ImageView.class);
        view2131297444 = view;
        // The debouncing listener drops a click that follows too closely after one already
        // handled, so a quick double tap starts the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickListener(p0);
            }
        });
        // The toolbar icon and back button get no field, only the shared clickListener, which has
        // to tell the three views apart by id.
        view = Utils.findRequiredView(source, R.id.toolbar_title_icon, "method 'clickListener'");
        view2131298959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'clickListener'");
        view2131298951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZjCityRadioDetailActivity target = this.target;
        // A second unbind fails at once instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.desc = null;
        target.radioBg = null;
        target.ivPic = null;
        target.playIv = null;

        // Detaching the listeners releases the anonymous classes that hold the activity.
        view2131297444.setOnClickListener(null);
        view2131297444 = null;
        view2131298959.setOnClickListener(null);
        view2131298959 = null;
        view2131298951.setOnClickListener(null);
        view2131298951 = null;
    }
}
