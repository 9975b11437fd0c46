/*
 * Base for the app's screens. onCreate calls parserIntent, setContentView, the ButterKnife
 * binding, optional EventBus registration and then initView in that order, so subclasses set their
 * layout in setContentView and touch views only in initView. It also implements BaseView: errors
 * become toasts, and a spinner and an empty view are added on top of android.R.id.content the
 * first time they are needed. onDestroy undoes the registration and the binding.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P> extends AppCompatActivity implements BaseView<P> {

    protected Context mContext;
    private Unbinder mUnbinder;
    private TextView mEmptyView;
    private ProgressBar mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // parserIntent runs before any layout exists, so overrides must not look up views.
        parserIntent();
        setContentView();
        // Binding must follow setContentView; without a layout, ButterKnife finds no views.
        mUnbinder = ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        initView();
    }

    /** Sets the screen's layout. */
    protected abstract void setContentView();

    /** Reads the starting intent; runs before the layout is set. */
    protected void parserIntent() {
    }

    /** Runs after the views are bound. */
    protected void initView() {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(EventBean eventBean) {
    }

    protected boolean hasContent() {
        return true;
    }

    /** Called when the user taps the empty view to load again. */
    protected void onRetryFetchData() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    protected String getEmptyText() {
        // Default text of the empty view; subclasses override to change it.
        return "暂无数据，点击重试";
    }

    /** Shows the empty view over the content when there is no content. */
    public void showContentOrEmptyView() {
        boolean empty = !hasContent();
        // The empty view is created only on the first empty result, and its text is read only
        // then. A later change in getEmptyText does not show.
        if (empty && mEmptyView == null) {
            mEmptyView = new TextView(this);
            mEmptyView.setGravity(Gravity.CENTER);
            mEmptyView.setText(getEmptyText());
            mEmptyView.setOnClickListener(v -> onRetryFetchData());
            ((ViewGroup) findViewById(android.R.id.content)).addView(mEmptyView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Once created, the view is only shown or hidden, so content that comes back hides it
        // again.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPresenter(P presenter) {
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // A null error message falls back to a fixed text.
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : "请求失败");
    }

    @Override
    public void showLoading() {
        // The spinner is created on first use and reused, centred over the content.
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mLoadingView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // isRegisterEventBus must return the same value here as in onCreate, or registration and
        // unregistration will not match.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
