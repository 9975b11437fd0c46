/*
 * An RxJava observer whose onNext and onComplete do nothing, so callers override only what they
 * need. Errors go to the BaseView given to the constructor, or become a toast when there is no
 * view.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    private BaseView mView;

    public SimpleDisposableObserver() {
    }

    public SimpleDisposableObserver(BaseView view) {
        mView = view;
    }

    @Override
    public void onNext(T t) {
    }

    /** Shows the error on the view, or as a toast when there is none. */
    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.showErrorCallback(e);
        } else if (e.getMessage() != null) {
            // With no view and a null message, the error is dropped without any feedback.
            ToastUtil.showShortToast(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
