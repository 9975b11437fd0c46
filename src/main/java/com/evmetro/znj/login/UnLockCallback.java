/*
 * Host callbacks for the login fragments: unlock success, or a switch to SMS (true) or password
 * (false) login.
 */
package com.evmetro.znj.login;

public interface UnLockCallback {

    void onSuccessUnlock();

    void onSwitchLoginWay(boolean isSwitchSmsLogin);
}
