/*
 * Binds the comment dialog's total-count label and close button on top of the base dialog binding,
 * and undoes both in unbind. Clicks on R.id.iv_close are debounced and call onViewClicked on the
 * dialog.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class ZjDlgQTCmtsFragment_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {

    public ZjDlgQTCmtsFragment_ViewBinding(final ZjDlgQTCmtsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if R.id.tv_total_num is missing or is not a TextView, so the layout must contain
        // it.
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        this.ivClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ZjDlgQTCmtsFragment target = this.target;
        if (target == null) {
            // Thrown on a second unbind, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvTotalNum = null;

        // The listener is removed before the reference is dropped, so the close view no longer
        // reaches the dialog.
        ivClose.setOnClickListener(null);
        this.ivClose = null;

        // The base binding is released last, after this class has dropped its own views.
        super.unbind();
    }

    private View ivClose;

    private ZjDlgQTCmtsFragment target;
    
}
