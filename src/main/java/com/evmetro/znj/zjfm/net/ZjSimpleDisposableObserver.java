package com.evmetro.znj.zjfm.net;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SimpleDisposableObserver;

/** The observer of the radio screens' merged loads: errors go to the view, as the app's other loads. */
public class ZjSimpleDisposableObserver<T> extends SimpleDisposableObserver<T> {

    public ZjSimpleDisposableObserver() {
    }

    /**
     * Errors of this observer are reported to the view given here.
     */
    public ZjSimpleDisposableObserver(BaseView view) {
        super(view);
    }
}
