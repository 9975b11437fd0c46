/*
 * Builds the settings screen. The unlock-pattern status fragment sits in the settings container,
 * and the fingerprint, bank card and help rows each open their own screen. Logging out clears the
 * stored login through LoginManager, posts an event with code 6 on the event bus and closes the
 * screen.
 */
package com.evmetro.znj.mine.settings;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.settings.lockpattern.LockPatternStatusFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

/** The settings: the unlock pattern, fingerprint password, bank cards, help centre and log out. */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initView() {
        // Adds the fragment only when none is present, so a recreated activity keeps the restored
        // fragment instead of stacking a second one. commitNow makes it present before initView
        // goes on.
        if (getSupportFragmentManager().findFragmentById(R.id.settings_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_container, new LockPatternStatusFragment()).commitNow();
        }
        findViewById(R.id.settings_fingerprint).setOnClickListener(v -> FingerPrintPasswordActivity.start(this));
        findViewById(R.id.settings_bank_card).setOnClickListener(v -> MyBankCardActivity.start(this));
        findViewById(R.id.settings_help).setOnClickListener(v -> startActivity(new Intent(this, HelpCenterActivity.class)));
        findViewById(R.id.settings_logout).setOnClickListener(v -> {
            LoginManager.clearAll();
            EventBusUtil.postEvent(new EventBean<>(6));
            finish();
        });
    }
}
