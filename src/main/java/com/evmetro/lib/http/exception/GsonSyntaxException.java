/*
 * Unchecked wrapper that carries another throwable as its cause and holds no extra state.
 */
package com.evmetro.lib.http.exception;

public class GsonSyntaxException extends RuntimeException {

    public GsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
