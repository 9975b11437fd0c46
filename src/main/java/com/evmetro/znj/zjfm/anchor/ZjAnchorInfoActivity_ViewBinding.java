/*
 * Finds the info page's four text and image views plus the close button by id and stores them in
 * the activity's fields, with a debounced click on the close button that calls clickClose. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.evmetro.znj.zjfm.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class ZjAnchorInfoActivity_ViewBinding implements Unbinder {
    private ZjAnchorInfoActivity target;

    /**
     * Kept so unbind can remove the close button's listener.
     */
    private View view2131821135;

    public ZjAnchorInfoActivity_ViewBinding(ZjAnchorInfoActivity target) {
        // Uses the window's decor view as the root, so the content view must be set by then.
        this(target, target.getWindow().getDecorView());
    }

    public ZjAnchorInfoActivity_ViewBinding(final ZjAnchorInfoActivity target, View source) {
        this.target = target;

        target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
        target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", SimpleDraweeView.class);
        target.mTvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTvInfoTitle'", TextView.class);
        target.mTvInfoDes = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'mTvInfoDes'", TextView.class);
        // The close button is both a field and a click target, so it is found once and then cast
        // to ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'clickClose'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view2131821135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
    }

    @Override
    public void unbind() {
        ZjAnchorInfoActivity target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemFmImage = null;
        target.iv_head_bg = null;
        target.mTvInfoTitle = null;
        target.mTvInfoDes = null;
        target.mIvClose = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        view2131821135.setOnClickListener(null);
        view2131821135 = null;
    }
}
