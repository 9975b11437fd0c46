/*
 * Generic one-method callback that receives one value of type T.
 */
package com.evmetro.znj.zjfm.view;

public interface ZjCallBack<T> {
    void call(T t);
}
