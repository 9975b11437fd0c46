/*
 * Says whether the user is new; the int flag counts as true only when it equals 1.
 */
package com.evmetro.znj.login.entity;

public class UserStateInfo {

    private int isNewUser;

    public boolean isNewUser() {
        return isNewUser == 1;
    }
}
