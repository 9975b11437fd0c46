/*
 * Base for the app's fragments. onCreateView inflates getLayoutId without attaching it and binds
 * ButterKnife to it, and onDestroyView unbinds so view fields do not outlive the view. EventBus
 * registration covers onCreate to onDestroy, longer than the view's life. showStatusBarHolder adds
 * a spacer as high as the status bar above the layout.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder mUnbinder;
    private View mStatusBarHolder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, so it is null before the fragment is attached.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here rather than with the view, so events still arrive while the
        // view is destroyed.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept for onDestroyView; the fragment's view fields are valid only
        // between here and then.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(EventBean eventBean) {
    }

    /** Shows or hides a status-bar-high space at the top of the layout (translucent status bar). */
    protected void showStatusBarHolder(boolean show) {
        // Does nothing before the view exists or after it is gone, and the layout root must be a
        // ViewGroup.
        ViewGroup root = (ViewGroup) getView();
        if (root == null) {
            return;
        }
        if (mStatusBarHolder == null && show) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The system status bar height dimension is looked up by name; if it is not found, the
            // spacer is 0 pixels high.
            int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            mStatusBarHolder = new View(mContext);
            // Index 0 puts the spacer before the existing content; it is added once and only shown
            // or hidden after that.
            root.addView(mStatusBarHolder, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        if (mStatusBarHolder != null) {
            mStatusBarHolder.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Clearing the reference keeps a later onDestroyView from unbinding again, which the
            // binding rejects with an exception.
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // isRegisterEventBus must give the same answer as in onCreate.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }
}
