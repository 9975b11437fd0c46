/*
 * Binds the sound comments dialog's views onto its fragment. After the parent's bindings it fills
 * tvTotalNum and sends debounced taps on the close icon to onViewClicked. unbind clears both and
 * then the parent's bindings.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg_ViewBinding;

public class ZjDlgPostCmtsSoundFragment_ViewBinding extends ZjRefreshBtmDlg_ViewBinding {
  private ZjDlgPostCmtsSoundFragment target;

  private View view7f090476;

  public ZjDlgPostCmtsSoundFragment_ViewBinding(final ZjDlgPostCmtsSoundFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZjDlgPostCmtsSoundFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalNum = null;

    view7f090476.setOnClickListener(null);
    view7f090476 = null;

    super.unbind();
  }
}
