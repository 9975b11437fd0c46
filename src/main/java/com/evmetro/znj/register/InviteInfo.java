/*
 * Read-only inviter record with type, phone and name, handed to the register view's showInviter
 * after an inviter lookup.
 */
package com.evmetro.znj.register;

public class InviteInfo {

    private int inviterType;
    private String inviterPhone;
    private String inviterName;

    public int getInviterType() {
        return inviterType;
    }

    public String getInviterPhone() {
        return inviterPhone;
    }

    public String getInviterName() {
        return inviterName;
    }
}
