/*
 * Shows whether an unlock pattern is set, judged by a non-empty stored SHA-1, and shows the modify
 * button only when one is. The toggle either removes the stored hash or, when off, opens a dialog
 * to draw a new pattern. drawNewPattern is static so the modify-options fragment can reuse it
 * after a login. Modify swaps this fragment for the options fragment in its parent and adds the
 * step to the back stack.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.app.AlertDialog;
import android.content.Context;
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
import com.evmetro.znj.login.widget.UnLockView;

/** The unlock pattern's state: set or close it, or go to the ways to modify it. */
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
        // Refreshed once the views exist; it is called again after each change.
        showState();
    }

    private void showState() {
        boolean on = !TextUtils.isEmpty(SharedPreferenceManager.instance().getPatternSha1());
        mToggleButton.setSelected(on);
        mModifyButton.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    void onCloseLockPattern() {
        // Off leads to drawing a new pattern. showState runs only once a pattern is saved, so
        // dismissing the dialog early leaves the toggle off.
        if (!mToggleButton.isSelected()) {
            drawNewPattern(getContext(), this::showState);
            return;
        }
        SharedPreferenceManager.instance().removePatternSha1();
        showState();
    }

    /** The new pattern is drawn twice on the unlock view; when both match its SHA-1 is saved and onSaved runs. */
    static void drawNewPattern(Context context, final Runnable onSaved) {
        final UnLockView view = new UnLockView(context, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.pattern_draw_new).setView(view).show();
        // A one-element array lets the listener lambda replace the first drawing, which a captured
        // local variable could not.
        final String[] first = new String[1];
        view.setOnPatternListener(pattern -> {
            view.clearPattern();
            if (first[0] == null) {
                first[0] = pattern;
                dialog.setTitle(R.string.pattern_draw_again);
            } else if (first[0].equals(pattern)) {
                SharedPreferenceManager.instance().setPatternSha1(UnLockView.toSha1(pattern));
                dialog.dismiss();
                onSaved.run();
            } else {
                // On a mismatch the first drawing is dropped, so the user must draw twice again.
                first[0] = null;
                dialog.setTitle(R.string.pattern_not_same);
            }
        });
    }

    void onModifyPatternClick() {
        getFragmentManager().beginTransaction()
                .replace(((ViewGroup) getView().getParent()).getId(), new LockPatternMofifyOptionFragment())
                .addToBackStack(null).commit();
    }
}
