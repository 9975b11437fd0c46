/*
 * Holds one mobile number string, readable only through its getter.
 */
package com.evmetro.znj.login.entity;

public class MobileEntity {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
