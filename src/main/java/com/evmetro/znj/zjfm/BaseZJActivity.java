package com.evmetro.znj.zjfm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the radio screens: an optional ZjToolbar title bar (setContentViewWithTitle) and the
 * screen's subscriptions, disposed with it.
 */
public abstract class BaseZJActivity extends BaseActivity<Object> {

    protected ZjToolbar zjToolbar;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /** Sets the layout under the radio title bar. */
    protected void setContentViewWithTitle(int layoutId) {
        setContentView(R.layout.zjfm_activity_with_title);
        zjToolbar = findViewById(R.id.zj_title_bar);
        LayoutInflater.from(this).inflate(layoutId, (ViewGroup) findViewById(R.id.layout_title_content), true);
    }

    public void setPageTitle(String title) {
        if (zjToolbar != null) {
            zjToolbar.setTitleText(title);
        }
    }

    public void setShowPlay(boolean show) {
        if (zjToolbar != null) {
            zjToolbar.setShowPlay(show);
        }
    }

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showNetworkOffline() {
        ToastUtil.showShortToast("网络不可用，请检查网络");
    }

    /** Called with the server's message when an action needs a higher medal level. */
    protected void neetToUpgradeMedal(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
