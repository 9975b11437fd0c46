/*
 * Binds the play-list dialog's title view and close button on top of the base dialog binding, and
 * undoes both in unbind. The constructor takes R.id.tv_1 as the title and sends debounced clicks
 * on R.id.iv_close to onViewClicked.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class ZjProgramSelectPlayListDlg_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {

    public ZjProgramSelectPlayListDlg_ViewBinding(final ZjProgramSelectPlayListDlg target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or is not a TextView, and names the field in the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_title'", TextView.class);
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
        ZjProgramSelectPlayListDlg target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tv_title = null;

        ivClose.setOnClickListener(null);
        this.ivClose = null;

        // The base binding is released last, after this class has dropped its own views.
        super.unbind();
    }

    private View ivClose;

    private ZjProgramSelectPlayListDlg target;

}
