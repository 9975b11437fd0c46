/*
 * Checks RxUtil's response transformers on hand-built JSON envelopes, and RetrofitManager's
 * request redirection to the stub server. The envelopes use unquoted keys and single quotes, which
 * Gson's fromJson accepts because it reads leniently. One test maps envelopes directly, one runs a
 * failure through an Observable with the retry transformer, and one compares redirect() before and
 * after a stub server starts.
 */
package com.evmetro.znj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.znj.TestServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {

    private static JsonCallback<String> answer(String json) {
        // The anonymous TypeToken keeps the String type argument, so the data field is read as a
        // String.
        return new Gson().fromJson(json, new TypeToken<JsonCallback<String>>() {}.getType());
    }

    @Test
    public void unwrapsDataAndMapsFailuresToServerException() throws Exception {
        // Code 200 with data yields the data itself; the next two cases show that a non-200 code
        // or a missing data field throws a ServerException.
        assertEquals("x", RxUtil.<String>transformerJson().apply(answer("{code:200,data:'x'}")));
        try {
            RxUtil.<String>transformerJson().apply(answer("{code:2017,msg:'limited'}"));
            throw new AssertionError("no exception");
        } catch (ServerException e) {
            assertEquals(2017, e.getCode());
            assertEquals("limited", e.getMessage());
        }
        try {
            RxUtil.<String>transformerJson().apply(answer("{code:200}"));
            throw new AssertionError("no exception");
        } catch (ServerException e) {
            // A 200 envelope without data still fails, and the exception carries the 200 code.
            assertEquals(200, e.getCode());
        }
        BaseJsonCallback ok = new Gson().fromJson("{code:200}", BaseJsonCallback.class);
        // The base transformer only checks the code and returns true for 200; the 500 case below
        // throws with code 500.
        assertTrue(RxUtil.transformerBaseJson().apply(ok));
        try {
            RxUtil.transformerBaseJson().apply(new Gson().fromJson("{code:500,msg:'bad'}", BaseJsonCallback.class));
            throw new AssertionError("no exception");
        } catch (ServerException e) {
            assertEquals(500, e.getCode());
        }
    }

    @Test
    public void retryWhenTurnsServerErrorIntoApiExceptionWithItsCode() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // The ServerException thrown inside map reaches the retry transformer, which hands the
        // subscriber an ApiException that keeps code 2017.
        Observable.<JsonCallback<String>>just(answer("{code:2017,msg:'limited'}"))
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen())
                .subscribe(s -> { }, errors::add);
        // Waits instead of asserting at once, so the test holds whether the error arrives on this
        // thread or later.
        TestServer.waitFor(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof ApiException);
        assertEquals(2017, ((ApiException) errors.get(0)).getCode());
    }

    @Test
    public void everyRequestGoesToTheServerTheSettingNames() throws Exception {
        // With the property cleared, redirect returns an equal request and leaves it pointing at
        // its own host.
        System.clearProperty(RetrofitManager.SERVER_PROPERTY);
        Request r = new Request.Builder().url("https://api.radio-service.example/app/radio/channelList?a=1").build();
        assertEquals(r, RetrofitManager.redirect(r));
        StubServer s = TestServer.start();
        try {
            // Once the stub server has started, the same path and query go to its loopback port,
            // and the original host moves into the X-Orig-Host header.
            Request to = RetrofitManager.redirect(r);
            assertEquals("http://127.0.0.1:" + s.port() + "/app/radio/channelList?a=1", to.url().toString());
            assertEquals("api.radio-service.example", to.header("X-Orig-Host"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            s.stop();
        }
    }
}
