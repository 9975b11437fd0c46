package com.evmetro.znj.register;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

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
        if (getSupportFragmentManager().findFragmentById(R.id.register_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.register_fragment_container, new RegisterFragment())
                    .commitNow();
        }
    }
}
