/*
 * Binds the invite detail screen's views to InviteDetailActivity fields: toolbar, pull-to-refresh
 * list, total count, empty-state view and its text. Clicks on the link view call jumpLink. unbind
 * clears all five fields and then the listener, and throws if called twice.
 */
package com.evmetro.znj.mine.invite.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class InviteDetailActivity_ViewBinding implements Unbinder {
    private InviteDetailActivity target;

    private View view2131297282;

    public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
        // The decor view is the source, so setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        target.ptrfreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_detail_ptr_recyclerview, "field 'ptrfreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mTotalNums = Utils.findRequiredViewAsType(source, R.id.invite_detail_total_tv, "field 'mTotalNums'", TextView.class);
        // The empty view is kept as a plain View with no cast, so any view type at that id is
        // accepted.
        target.mEmptyView = Utils.findRequiredView(source, R.id.rel_empty, "field 'mEmptyView'");
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyText'", TextView.class);
        // The link view is bound only for its click and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.invite_detail_link, "method 'jumpLink'");
        view2131297282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpLink();
            }
        });
    }

    @Override
    public void unbind() {
        InviteDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.ptrfreshRecyclerView = null;
        target.mTotalNums = null;
        target.mEmptyView = null;
        target.emptyText = null;

        // The view reference outlives the cleared fields so its listener can still be removed
        // here.
        view2131297282.setOnClickListener(null);
        view2131297282 = null;
    }
}
