/*
 * Contract a view offers its presenter: receiving it, reporting errors, and showing or hiding
 * loading.
 */
package com.evmetro.lib.base;

public interface BaseView<P> {

    void setPresenter(P presenter);

    void showErrorCallback(Throwable e);

    void showLoading();

    void hideLoading();
}
