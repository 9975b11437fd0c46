/*
 * Collects a real name and an ID number, checks them locally, then runs FaceChecker. Only a passed
 * face check leads to saving the name and ID under "gdmmAuthentication". On success the stored
 * real-name state is set to 1 and the screen closes. A failed face check shows a tip and leaves
 * the form filled in.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.face.FaceChecker;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

/** Real-name authentication: name and ID number, then the face check; the server records the result. */
public class FaceIdentifyActivity extends BaseActivity {
    ToolbarActionbar actionbar;
    EditText userNameEt;
    EditText idNumEt;
    TextView bindPhone;
    AwesomeTextView tips;
    AwesomeTextView nextStep;
    KeyboardView mKeyboardView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FaceIdentifyActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_identify);
    }

    @Override
    protected void initView() {
        // Shows the phone number stored in preferences as the bound phone.
        bindPhone.setText(SharedPreferenceManager.instance().getPhone());
    }

    /**
     * String.matches must match the whole string: exactly 17 digits followed by a digit or X/x. So
     * "12345678901234567X" passes, while 17 digits alone or 19 characters fail. No checksum is
     * computed.
     */
    static boolean isIdNumber(String s) {
        return s.matches("\\d{17}[\\dXx]");
    }

    void onNextStep() {
        final String name = userNameEt.getText().toString().trim();
        final String idNum = idNumEt.getText().toString().trim();
        // The name is checked first, so with an empty name the user sees only the name message,
        // even if the ID is also wrong.
        if (name.isEmpty()) {
            ToastUtil.showShortToast(R.string.identify_input_name);
        } else if (!isIdNumber(idNum)) {
            ToastUtil.showShortToast(R.string.identify_wrong_id);
        } else {
            // name and idNum are final, so the callback and the save request use exactly the
            // values that passed validation.
            FaceChecker.check(this, name, idNum, passed -> {
                if (!passed) {
                    tips.setText(R.string.identify_face_failed);
                    return;
                }
                Wallet.service().save(Wallet.params("gdmmAuthentication", null, "realName", name, "idNumber", idNum))
                        .map(RxUtil.<WalletItem>transformerJson())
                        .compose(RxUtil.<WalletItem>applySchedulers()).compose(RxUtil.<WalletItem>applyLoadingIndicator(this))
                        .subscribe(new SimpleDisposableObserver<WalletItem>(this) {
                            @Override
                            public void onNext(WalletItem result) {
                                // The local state is written only after the server accepts the
                                // save, and before the screen closes.
                                SharedPreferenceManager.instance().setRealNameAuthorityState(1);
                                ToastUtil.showShortToast(R.string.identify_success);
                                finish();
                            }
                        });
            });
        }
    }
}
