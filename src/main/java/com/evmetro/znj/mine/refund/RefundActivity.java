/*
 * Activity whose container holds RefundFragment, which later swaps in the confirm step.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/** Hosts the refund form, whose next step takes the same container. */
public class RefundActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund);
    }

    @Override
    protected void initView() {
        // Adds the form only on first creation; a restored activity already has it, possibly with
        // the confirm step on top.
        if (getSupportFragmentManager().findFragmentById(R.id.refund_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.refund_container, new RefundFragment()).commitNow();
        }
    }
}
