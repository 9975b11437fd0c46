/*
 * Callback pair for a task: one method for completion and one for cancellation.
 */
package com.evmetro.znj.login.interfaces;

public interface ICallBack {

    void onPostExecute();

    void onCancelled();
}
