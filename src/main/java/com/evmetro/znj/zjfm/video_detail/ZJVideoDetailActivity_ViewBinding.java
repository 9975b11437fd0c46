/*
 * Binds ZJVideoDetailActivity's video view and toolbar fields by id and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the lookup root, so the content views
 * must already be in place. Each lookup throws with the field's name if the view is missing or of
 * another type.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZJVideoDetailActivity_ViewBinding implements Unbinder {
    private ZJVideoDetailActivity target;

    public ZJVideoDetailActivity_ViewBinding(ZJVideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZJVideoDetailActivity_ViewBinding(ZJVideoDetailActivity target, View source) {
        this.target = target;

        target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_video_view, "field 'ijkVideoView'", IjkVideoView.class);
        target.zjToolbar = Utils.findRequiredViewAsType(source, R.id.zj_tool_bar, "field 'zjToolbar'", ZjToolbar.class);
    }

    @Override
    public void unbind() {
        ZJVideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        target.ijkVideoView = null;
        target.zjToolbar = null;
    }
}
