/*
 * Reply envelope that adds a typed payload and a server timestamp to the inherited status fields.
 */
package com.evmetro.lib.http;

public class JsonCallback<T> extends BaseJsonCallback {

    private T data;
    private long serverTime;

    public T getData() {
        return data;
    }

    public long getServerTime() {
        return serverTime;
    }
}
