/*
 * Shows a toggle whose selected state mirrors the fingerprint-enabled preference. A click flips
 * it, storing the new value before updating the toggle. A link opens the agreement page at the
 * server base address plus "gdmmAgreement/fingerprint".
 */
package com.evmetro.znj.mine.settings.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

/** Turns the fingerprint login on or off. */
public class FingerPrintPasswordActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    ImageView mToggleButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FingerPrintPasswordActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_finger_print_password);
    }

    @Override
    protected void initView() {
        mToggleButton.setSelected(SharedPreferenceManager.instance().getFingerprintEnabled());
    }

    void onToggleClick() {
        // The new value comes from the toggle, not from preferences, so the two stay in step only
        // because both are set here together.
        boolean open = !mToggleButton.isSelected();
        SharedPreferenceManager.instance().setFingerprintEnabled(open);
        mToggleButton.setSelected(open);
    }

    void toFingerPrintAgreement() {
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "gdmmAgreement/fingerprint");
    }
}
