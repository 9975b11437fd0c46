/*
 * Links the dialog's total-count text and close button to the fragment, on top of the parent
 * dialog's bindings, and releases them again on unbind.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg_ViewBinding;

public class ZjDlgQTCmtsSoundFragment_ViewBinding extends ZjRefreshBtmDlg_ViewBinding {
  private ZjDlgQTCmtsSoundFragment target;

  private View view1498;

  public ZjDlgQTCmtsSoundFragment_ViewBinding(final ZjDlgQTCmtsSoundFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view1498 = view;
    // The debouncing listener passes close taps on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZjDlgQTCmtsSoundFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalNum = null;

    // Removing the listener means the button no longer holds a reference to the fragment.
    view1498.setOnClickListener(null);
    view1498 = null;

    super.unbind();
  }
}
