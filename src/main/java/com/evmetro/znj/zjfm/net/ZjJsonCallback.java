package com.evmetro.znj.zjfm.net;

import com.evmetro.lib.http.BaseJsonCallback;

/**
 * The radio service's answer: code/msg as the app's other answers, the payload in data.
 * actionType tags an answer when several requests are merged into one stream.
 */
public class ZjJsonCallback<T> extends BaseJsonCallback {
    /**
     * Null when the service sends no payload; transformerJson turns that into an error.
     */
    private T data;
    public String actionType;

    public T getData() {
        return data;
    }
}
