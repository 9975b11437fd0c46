/*
 * Started for a result; it embeds RedEnvelopeFragment in its container. On confirm it returns the
 * chosen envelope's id and amount under KEY_ID and KEY_AMOUNT with RESULT_OK.
 */
package com.evmetro.znj.mine.redenvelope;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.ToastUtil;

/** Hosts the red envelope list; confirm hands the chosen envelope back to the caller. */
public class RedEnvelopeActivity extends BaseActivity {
    public static final String KEY_ID = "red_envelope_id";
    public static final String KEY_AMOUNT = "red_envelope_amount";
    ToolbarActionbar mToolbar;
    Button mConfirmButton;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RedEnvelopeActivity.class), requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_red_envelope);
    }

    @Override
    protected void initView() {
        // After recreation the fragment manager restores the fragment, so adding only when none is
        // present avoids a second copy. commitNow attaches it at once so later lookups by id find
        // it.
        if (getSupportFragmentManager().findFragmentById(R.id.red_envelope_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.red_envelope_container, new RedEnvelopeFragment()).commitNow();
        }
    }

    void onConfirmClick() {
        RedEnvelopeFragment f = (RedEnvelopeFragment) getSupportFragmentManager().findFragmentById(R.id.red_envelope_container);
        WalletItem chosen = f.getChosen();
        // Nothing is chosen until an item is tapped, and never while the expired list is shown, so
        // confirming then only shows a toast.
        if (chosen == null) {
            ToastUtil.showShortToast(R.string.red_envelope_choose);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_ID, chosen.id).putExtra(KEY_AMOUNT, chosen.amount));
        finish();
    }
}
