package com.evmetro.znj.zjfm.net;

import com.evmetro.lib.http.exception.ServerException;

import io.reactivex.functions.Function;

/**
 * Maps the radio service's answers inside Rx streams; a thrown ServerException ends the stream
 * through onError.
 */
public class ZjRxUtil {

    /** The payload of a successful answer; a failed one, or one without data, becomes a ServerException. */
    public static <T> Function<ZjJsonCallback<T>, T> transformerJson() {
        return callback -> {
            check(callback);
            // A success without data still fails, so subscribers never get null, which RxJava does
            // not allow as a value.
            if (callback.getData() == null) {
                throw new ServerException(callback.getCode(), callback.getMsg());
            }
            return callback.getData();
        };
    }

    /** The whole answer, tagged with actionType, so merged streams can tell their answers apart. */
    public static <T> Function<ZjJsonCallback<T>, ZjJsonCallback<T>> transformeModel(String actionType) {
        return callback -> {
            check(callback);
            callback.actionType = actionType;
            return callback;
        };
    }

    private static void check(ZjJsonCallback<?> callback) {
        if (!callback.isSuccess()) {
            throw new ServerException(callback.getCode(), callback.getMsg());
        }
    }
}
