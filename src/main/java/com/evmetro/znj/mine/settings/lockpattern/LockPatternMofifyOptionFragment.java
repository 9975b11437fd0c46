package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;

/**
 * Ways to modify the unlock pattern: log in again (old pattern or password), then draw the new one;
 * or forget it and log in with the SMS code.
 */
public class LockPatternMofifyOptionFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_modify_option;
    }

    void onClickRememberPwd() {
        // The context and fragment manager are captured now, because the login callback runs
        // later.
        final Context context = getActivity();
        final FragmentManager fm = getFragmentManager();
        NavigationUtil.gotoLogin(new ICallBack() {
            @Override
            public void onPostExecute() {
                // After a successful login the new pattern is drawn. Saving it pops back to the
                // status screen.
                LockPatternStatusFragment.drawNewPattern(context, fm::popBackStack);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    void onClickForgetUnLockPwd() {
        // Forgetting the pattern logs out fully and sends the user to SMS login in place of this
        // screen.
        LoginManager.clearAll();
        EventBusUtil.postEvent(new EventBean<>(6));
        NavigationUtil.toPhoneSmsPwdLogin(getContext());
        if (getActivity() != null) getActivity().finish();
    }
}
