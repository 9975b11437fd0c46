/*
 * Wires the face identification screen's widgets and its next-step click into the activity's
 * fields. The constructor looks up each required view by id under a source view, casts it to the
 * declared widget type and stores it on the target. unbind later clears those fields. The
 * next-step view is also kept in a field of its own so unbind can detach the debounced listener
 * that forwards taps to onNextStep. The constructor must run before unbind, and a second unbind
 * throws.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FaceIdentifyActivity_ViewBinding implements Unbinder {
  private FaceIdentifyActivity target;

  /**
   * Held here as well as in target.nextStep because unbind nulls the target's fields first and
   * still needs this reference to remove the listener.
   */
  private View nextStepView;

  /**
   * Searches from the window's decor view, so every bound id must be somewhere in the activity's
   * inflated layout.
   */
  public FaceIdentifyActivity_ViewBinding(FaceIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceIdentifyActivity_ViewBinding(final FaceIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.id_identify_name_et, "field 'userNameEt'", EditText.class);
    target.idNumEt = Utils.findRequiredViewAsType(source, R.id.face_identify_id_number_et, "field 'idNumEt'", EditText.class);
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.face_identify_tips, "field 'tips'", AwesomeTextView.class);
    // Found once as a plain View and then cast, so one lookup serves both the field and the click
    // listener; the description names both uses in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.face_identify_next_step, "field 'nextStep' and method 'onNextStep'");
    target.nextStep = Utils.castView(view, R.id.face_identify_next_step, "field 'nextStep'", AwesomeTextView.class);
    nextStepView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a rapid double tap reaches onNextStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
  }

  @Override
  public void unbind() {
    FaceIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.userNameEt = null;
    target.idNumEt = null;
    target.bindPhone = null;
    target.tips = null;
    target.nextStep = null;
    target.mKeyboardView = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
