/*
 * Connects CropImageActivity to its layout through ButterKnife. The constructor looks up the clip
 * layout and the two buttons and routes button clicks to doCancel and doChoose. unbind later drops
 * those references. unbind may run only once, because a second call throws.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  private View cancelBtnView;
  private View chooseBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this runs, or the required lookups fail.
   */
  public CropImageActivity_ViewBinding(CropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropImageActivity_ViewBinding(final CropImageActivity target, View source) {
    this.target = target;

    target.mClipImageLayout =
        Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'mClipImageLayout'",
            ClipImageLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'doCancel'");
    cancelBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled, so
    // a double tap cannot run doCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseBtn, "method 'doChoose'");
    chooseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChoose();
      }
    });
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // Reading target into a local and nulling the field first makes any repeated call hit this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageLayout = null;

    // Clearing the listener drops the button's reference to the anonymous listener, which captures
    // target.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    chooseBtnView.setOnClickListener(null);
    chooseBtnView = null;
  }
}
