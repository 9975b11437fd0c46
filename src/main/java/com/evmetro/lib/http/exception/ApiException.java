/*
 * Checked exception that pairs a numeric code with a cause and reuses the cause's message, so the
 * cause must not be null.
 */
package com.evmetro.lib.http.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
