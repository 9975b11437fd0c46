/*
 * Binds HomeChoiceHeadView's three strips, its change button and its banner from the layout, and
 * wires the change button to the view's change() method. unbind() clears the fields and removes
 * the click listener, and may run only once.
 */
package com.evmetro.znj.zjfm.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeChoiceHeadView_ViewBinding implements Unbinder {
  private HomeChoiceHeadView target;

  /**
   * Kept apart from the target's field so unbind() can still remove the listener after
   * target.changeView has been nulled.
   */
  private View changeViewClickTarget;

  public HomeChoiceHeadView_ViewBinding(HomeChoiceHeadView target) {
    this(target, target);
  }

  public HomeChoiceHeadView_ViewBinding(HomeChoiceHeadView target, View source) {
    this.target = target;

    target.sv_choice_hot = Utils.findRequiredViewAsType(source, R.id.sv_choice_hot, "field 'sv_choice_hot'", StripView.class);
    target.sv_choice_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_audio, "field 'sv_choice_audio'", StripView.class);
    target.sv_choice_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_video, "field 'sv_choice_video'", StripView.class);
    // The description names both the field and the method, so a missing btn_change is reported
    // against both.
    View view = Utils.findRequiredView(source, R.id.btn_change, "field 'changeView' and method 'change'");
    target.changeView = view;
    changeViewClickTarget = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so
    // rapid taps do not start several change() requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    // The banner is looked up under the same banner_ad id that the anchors header uses for its own
    // banner field.
    target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
  }

  @Override
  public void unbind() {
    HomeChoiceHeadView target = this.target;
    // Calling unbind() a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_choice_hot = null;
    target.sv_choice_audio = null;
    target.sv_choice_video = null;
    target.changeView = null;
    target.bannerRadio = null;

    // Detaching the listener drops the click handler's reference to the target view.
    changeViewClickTarget.setOnClickListener(null);
    changeViewClickTarget = null;
  }
}
