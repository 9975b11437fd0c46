/*
 * Contract for presenters: unSubscribe releases whatever work the presenter still holds.
 */
package com.evmetro.lib.base;

public interface BasePresenter {

    void unSubscribe();
}
