package com.evmetro.znj.zjfm;

import android.view.LayoutInflater;

import com.evmetro.lib.http.exception.ApiException;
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
    /**
     * Compared with the code an ApiException carries. RxUtil keeps the server's own code.
     */
    public static final int CODE_MEDAL_TOO_LOW = 3004;

    protected ZjToolbar zjToolbar;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /** Sets the layout under the radio title bar. */
    protected void setContentViewWithTitle(int layoutId) {
        // Order matters: the title layout goes in first, then the toolbar is found and the
        // screen's layout is attached inside it.
        setContentView(R.layout.zjfm_activity_with_title);
        zjToolbar = findViewById(R.id.zj_title_bar);
        LayoutInflater.from(this).inflate(layoutId, findViewById(R.id.layout_title_content), true);
    }

    public void setPageTitle(String title) {
        // zjToolbar is null unless setContentViewWithTitle ran, so title calls are ignored then.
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

    /** The server's refusal for a too-low medal level goes to neetToUpgradeMedal. */
    @Override
    public void showErrorCallback(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getCode() == CODE_MEDAL_TOO_LOW) {
            neetToUpgradeMedal(e.getMessage());
        } else {
            super.showErrorCallback(e);
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes every subscription before super.onDestroy, so callbacks stop reaching a
        // screen being destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
