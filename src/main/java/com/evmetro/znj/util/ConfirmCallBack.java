package com.evmetro.znj.util;

/**
 * Called when the user confirms a dialog.
 */
public interface ConfirmCallBack {
    /**
     * Not called when the dialog is cancelled.
     */
    void callBack();
}
