/*
 * Holds one phone number string, readable only through its getter.
 */
package com.evmetro.znj.login.retrieve;

public class RetrieveInfo {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
