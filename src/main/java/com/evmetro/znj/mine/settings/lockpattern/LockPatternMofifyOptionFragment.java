package com.evmetro.znj.mine.settings.lockpattern;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;

/** Ways to modify the unlock pattern: draw the old one, or forget it and log in with the password. */
public class LockPatternMofifyOptionFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_modify_option;
    }

    void onClickRememberPwd() {
        NavigationUtil.toLogin(getContext());
    }

    void onClickForgetUnLockPwd() {
        LoginManager.clearAll();
        NavigationUtil.toPhoneSmsPwdLogin(getContext());
        if (getActivity() != null) getActivity().finish();
    }
}
