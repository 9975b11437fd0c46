package com.evmetro.znj.zjfm.radio;

/** A row's control was used: viewId names it, position is the row's data position. */
public interface ClickMore {
    void callback(int viewId, int position);
}
