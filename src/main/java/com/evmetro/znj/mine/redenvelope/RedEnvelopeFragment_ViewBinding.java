/*
 * Extends the shared recycler-fragment binding with RedEnvelopeFragment's expired-envelope button,
 * whose debounced clicks call onClickQueryExpiredRedEnvelope. The parent binding runs first in the
 * constructor, and unbind clears this class's field and listener before handing off to the
 * parent's unbind.
 */
package com.evmetro.znj.mine.redenvelope;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment_ViewBinding;

public class RedEnvelopeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RedEnvelopeFragment target;

  private View view2131298328;

  public RedEnvelopeFragment_ViewBinding(final RedEnvelopeFragment target, View source) {
    // The parent constructor binds the base fragment's views against the same source before this
    // subclass adds its own.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.red_envelope_button, "field 'mBtnQueryExpired' and method 'onClickQueryExpiredRedEnvelope'");
    target.mBtnQueryExpired = Utils.castView(view, R.id.red_envelope_button, "field 'mBtnQueryExpired'", Button.class);
    view2131298328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQueryExpiredRedEnvelope();
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnQueryExpired = null;

    view2131298328.setOnClickListener(null);
    view2131298328 = null;

    // Parent cleanup runs last, after this class has released the view it alone tracks.
    super.unbind();
  }
}
