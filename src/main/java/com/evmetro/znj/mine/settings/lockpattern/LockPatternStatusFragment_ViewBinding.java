/*
 * Binds a lock pattern status fragment's toggle image and modify button. Each is stored on the
 * fragment and given a debounced listener: the toggle calls onCloseLockPattern and the modify
 * button calls onModifyPatternClick. The same two views are held here too, so unbind can detach
 * the listeners after clearing the fragment's fields.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class LockPatternStatusFragment_ViewBinding implements Unbinder {
  private LockPatternStatusFragment target;

  private View togglePatternView;

  private View modifyPatternView;

  public LockPatternStatusFragment_ViewBinding(final LockPatternStatusFragment target,
      View source) {
    this.target = target;

    View view;
    // Every tap on the toggle goes to onCloseLockPattern whatever it currently shows, so any
    // on/off decision has to be made inside that method.
    view = Utils.findRequiredView(source, R.id.toggle_pattern, "field 'mToggleButton' and method 'onCloseLockPattern'");
    target.mToggleButton = Utils.castView(view, R.id.toggle_pattern, "field 'mToggleButton'", ImageView.class);
    togglePatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseLockPattern();
      }
    });
    // castView requires the view at modify_pattern to be a TextImageView; any other widget type in
    // the layout fails here rather than at a later use of mModifyButton.
    view = Utils.findRequiredView(source, R.id.modify_pattern, "field 'mModifyButton' and method 'onModifyPatternClick'");
    target.mModifyButton = Utils.castView(view, R.id.modify_pattern, "field 'mModifyButton'", TextImageView.class);
    modifyPatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyPatternClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled so the fragment's fields can still be cleared
    // below.
    LockPatternStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggleButton = null;
    target.mModifyButton = null;

    togglePatternView.setOnClickListener(null);
    togglePatternView = null;
    modifyPatternView.setOnClickListener(null);
    modifyPatternView = null;
  }
}
