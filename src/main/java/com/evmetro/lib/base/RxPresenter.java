/*
 * Presenter base that collects RxJava subscriptions so that unSubscribe can dispose of them all
 * together.
 */
package com.evmetro.lib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxPresenter implements BasePresenter {

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unSubscribe() {
        // clear disposes every added subscription but keeps the container usable, so addSubscribe
        // still works after unSubscribe.
        mCompositeDisposable.clear();
    }
}
