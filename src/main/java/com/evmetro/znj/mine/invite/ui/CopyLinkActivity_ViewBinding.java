/*
 * Binds the invite link screen's views to CopyLinkActivity fields: toolbar, QR area, user avatar,
 * name, level and share button. Clicks on the share button go to shareEvent. The constructor must
 * run after the activity's content is set, and unbind undoes it once, clearing fields before the
 * listener.
 */
package com.evmetro.znj.mine.invite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CopyLinkActivity_ViewBinding implements Unbinder {
    private CopyLinkActivity target;

    private View view2131297288;

    public CopyLinkActivity_ViewBinding(CopyLinkActivity target) {
        // Using the decor view as the source means the lookup covers the whole window, toolbar
        // included.
        this(target, target.getWindow().getDecorView());
    }

    public CopyLinkActivity_ViewBinding(final CopyLinkActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the id is absent or the view
        // has another type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        target.qrLayout = Utils.findRequiredViewAsType(source, R.id.copy_link_qr_ll, "field 'qrLayout'", LinearLayout.class);
        target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.invite_user_icon_iv, "field 'userHeadImg'", SimpleDraweeView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.invite_username_tv, "field 'userName'", TextView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.invite_link_level_tv, "field 'userLevelTv'", AwesomeTextView.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.invite_qrcode_iv, "field 'qrCodeIv'", ImageView.class);
        // This view is both stored as shareBtn and given the click listener, so it is fetched once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.invite_share_btn, "field 'shareBtn' and method 'shareEvent'");
        target.shareBtn = Utils.castView(view, R.id.invite_share_btn, "field 'shareBtn'", AwesomeTextView.class);
        // This separate reference lets unbind reach the button after shareBtn is nulled.
        view2131297288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareEvent();
            }
        });
    }

    @Override
    public void unbind() {
        CopyLinkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.qrLayout = null;
        target.userHeadImg = null;
        target.userName = null;
        target.userLevelTv = null;
        target.qrCodeIv = null;
        target.shareBtn = null;

        // Clearing the listener removes the last link from the button back to the activity.
        view2131297288.setOnClickListener(null);
        view2131297288 = null;
    }
}
