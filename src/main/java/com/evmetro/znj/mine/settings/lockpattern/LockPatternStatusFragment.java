package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;

/** The unlock pattern's state: close it, or go to the ways to modify it. */
public class LockPatternStatusFragment extends BaseFragment {
    ImageView mToggleButton;
    TextImageView mModifyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pattern_status;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showState();
    }

    private void showState() {
        boolean on = !TextUtils.isEmpty(SharedPreferenceManager.instance().getPatternSha1());
        mToggleButton.setSelected(on);
        mModifyButton.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    void onCloseLockPattern() {
        SharedPreferenceManager.instance().removePatternSha1();
        showState();
    }

    void onModifyPatternClick() {
        getFragmentManager().beginTransaction()
                .replace(((ViewGroup) getView().getParent()).getId(), new LockPatternMofifyOptionFragment())
                .addToBackStack(null).commit();
    }
}
