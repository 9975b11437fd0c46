/*
 * Reusable RxJava 2 pieces for Retrofit calls. Functions unwrap the server's JSON answer into its
 * data or a ServerException. Transformers choose threads, drive a view's loading indicator, retry
 * dropped connections and turn each error into an ApiException with a numeric code.
 */
package com.evmetro.znj.util;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public class RxUtil {

    /**
     * This is the number of extra attempts after the first, so a call that keeps failing with
     * IOException runs three times in all.
     */
    private static final int RETRY_TIMES = 2;

    /** The answer's data; a failed answer, or one without data, becomes a ServerException. */
    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) {
                if (!callback.isSuccess() || callback.getData() == null) {
                    throw new ServerException(callback.getCode(), callback.getMsg());
                }
                return callback.getData();
            }
        };
    }

    public static <T> Function<BaseJsonCallback, Boolean> transformerBaseJson() {
        return new Function<BaseJsonCallback, Boolean>() {
            @Override
            public Boolean apply(BaseJsonCallback callback) {
                // Success yields true, and failure becomes a ServerException with the server's
                // code and message.
                if (!callback.isSuccess()) {
                    throw new ServerException(callback.getCode(), callback.getMsg());
                }
                return true;
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The indicator shows on subscribe and hides on completion, error or disposal,
                // since doFinally covers all three.
                return upstream.doOnSubscribe(d -> view.showLoading()).doFinally(view::hideLoading);
            }
        };
    }

    /** Runs on io, answers on main, retries a failed connection and turns errors into ApiException. */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Only IOException triggers a retry, so server, HTTP and parse errors go straight
                // to transformError. Although subscribeOn comes after retry, it still applies to
                // the whole upstream, so retries also run on io.
                return upstream.retry(RETRY_TIMES, e -> e instanceof IOException)
                        .onErrorResumeNext(RxUtil.<T>transformError())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> transformerRetryWhen(final BaseView view) {
        // Uses the view's simple class name as the tag.
        return transformerRetryWhen(view, view.getClass().getSimpleName());
    }

    /** As {@link #transformerRetryWhen()}; an error also hides the view's loading indicator. */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(final BaseView view, String tag) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // doOnError sits after the mapping, so the view hides its indicator and the
                // ApiException still reaches the subscriber.
                return upstream.compose(RxUtil.<T>transformerRetryWhen()).doOnError(e -> view.hideLoading());
            }
        };
    }

    public static <T> Function<Throwable, ObservableSource<T>> transformError() {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable e) {
                return Observable.error(toApiException(e));
            }
        };
    }

    /**
     * An ApiException passes through unchanged, and a ServerException keeps the server's code. An
     * HTTP error keeps its status, so 500 becomes code 500 with a try-later message. Any other
     * IOException gets -1, a JSON parse failure gets -2, and anything else gets -3.
     */
    private static Throwable toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return e;
        } else if (e instanceof ServerException) {
            return new ApiException(e, ((ServerException) e).getCode());
        } else if (e instanceof HttpException) {
            return new ApiException(new IOException("网络异常，请稍后重试", e), ((HttpException) e).code());
        } else if (e instanceof IOException) {
            return new ApiException(new IOException("网络异常，请检查网络", e), -1);
        } else if (e instanceof JsonParseException) {
            return new ApiException(new GsonSyntaxException(e), -2);
        }
        return new ApiException(e, -3);
    }
}
