/*
 * Sets the register layout, titles the toolbar and places RegisterFragment into its container.
 */
package com.evmetro.znj.register;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * Hosts {@link RegisterFragment}.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.register_title));
        // After a recreation the restored fragment is already in the container, so this check
        // prevents adding a second copy. commitNow attaches the fragment before initView returns.
        if (getSupportFragmentManager().findFragmentById(R.id.register_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.register_fragment_container, new RegisterFragment())
                    .commitNow();
        }
    }
}
