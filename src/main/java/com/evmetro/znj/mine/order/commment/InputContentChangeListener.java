package com.evmetro.znj.mine.order.commment;

/**
 * Told when a picture is added (true) or removed (false).
 */
public interface InputContentChangeListener {
    /**
     * Called after the row is rebuilt, so the path list already holds the change.
     */
    void onChange(boolean addOrDel);
}
