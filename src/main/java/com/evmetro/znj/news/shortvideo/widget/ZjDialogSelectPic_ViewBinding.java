/*
 * Butter Knife binding for ZjDialogSelectPic that sends taps on the take-picture, gallery and
 * cancel views to the dialog's single onViewClicked handler, which tells them apart by the view it
 * receives. Nothing is stored in the dialog itself; the three views are held here only so unbind
 * can detach their listeners, and a second unbind throws IllegalStateException.
 */
package com.evmetro.znj.news.shortvideo.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ZjDialogSelectPic_ViewBinding implements Unbinder {
  private ZjDialogSelectPic target;

  private View dialogTakePictureView;
  private View dialogGalleryView;
  private View shopTellCancelView;

  public ZjDialogSelectPic_ViewBinding(final ZjDialogSelectPic target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_take_picture, "method 'onViewClicked'");
    dialogTakePictureView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_gallery, "method 'onViewClicked'");
    dialogGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tell_cancel_tv, "method 'onViewClicked'");
    shopTellCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZjDialogSelectPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dialogTakePictureView.setOnClickListener(null);
    dialogTakePictureView = null;
    dialogGalleryView.setOnClickListener(null);
    dialogGalleryView = null;
    shopTellCancelView.setOnClickListener(null);
    shopTellCancelView = null;
  }
}
