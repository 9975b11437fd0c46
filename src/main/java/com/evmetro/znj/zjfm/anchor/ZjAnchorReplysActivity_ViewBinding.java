/*
 * Butter Knife binding for ZjAnchorReplysActivity: it binds the bottom bar and the stateful
 * container from the window's decor view or from a given root. unbind clears both.
 */
package com.evmetro.znj.zjfm.anchor;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;

public class ZjAnchorReplysActivity_ViewBinding implements Unbinder {
    private ZjAnchorReplysActivity target;

    public ZjAnchorReplysActivity_ViewBinding(ZjAnchorReplysActivity target) {
        // With no root given, the lookups search the activity's whole window, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ZjAnchorReplysActivity_ViewBinding(ZjAnchorReplysActivity target, View source) {
        this.target = target;

        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
        target.state_full_layout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'state_full_layout'", StatefulLayout.class);
    }

    @Override
    public void unbind() {
        ZjAnchorReplysActivity target = this.target;
        // Throws when called again after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutBottom = null;
        target.state_full_layout = null;
    }
}
