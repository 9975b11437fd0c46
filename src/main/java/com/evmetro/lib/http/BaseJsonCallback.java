/*
 * Common envelope of a JSON reply: a status code and a message, where success means the code
 * equals 200.
 */
package com.evmetro.lib.http;

public class BaseJsonCallback {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
