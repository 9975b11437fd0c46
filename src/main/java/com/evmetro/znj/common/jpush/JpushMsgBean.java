/*
 * A holder with one string, extraMsg, that has a getter and no setter.
 */
package com.evmetro.znj.common.jpush;

public class JpushMsgBean {

    private String extraMsg;

    public String getExtraMsg() {
        return extraMsg;
    }
}
