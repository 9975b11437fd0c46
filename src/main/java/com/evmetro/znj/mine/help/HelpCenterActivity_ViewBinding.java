/*
 * Binds the help center screen's refresh list and icon to HelpCenterActivity fields and wires the
 * back button to its back method. The constructor fills the fields, and unbind later clears them
 * and the listener.
 */
package com.evmetro.znj.mine.help;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    private View view2131296518;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        // Binding against the window's decor view only finds the views once the activity's content
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
        this.target = target;

        View view;
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.helpIcon = Utils.findRequiredViewAsType(source, R.id.icon_helpcenter, "field 'helpIcon'", SimpleDraweeView.class);
        // The back button is bound for its click only and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        view2131296518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerView = null;
        target.helpIcon = null;

        // Detaching the listener here releases the activity from the button's click handler.
        view2131296518.setOnClickListener(null);
        view2131296518 = null;
    }
}
