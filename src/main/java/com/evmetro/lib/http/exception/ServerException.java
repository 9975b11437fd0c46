/*
 * Unchecked exception carrying a numeric code and a message, read back through getCode and
 * getMessage.
 */
package com.evmetro.lib.http.exception;

public class ServerException extends RuntimeException {

    private final int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
