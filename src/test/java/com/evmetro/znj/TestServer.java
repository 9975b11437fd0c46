package com.evmetro.znj;

import static org.junit.Assert.fail;

import com.evmetro.znj.util.RetrofitManager;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Starts the server stand-in on a free port and points the app at it. */
public class TestServer {

    public static StubServer start() throws Exception {
        StubServer s = StubServer.start(0);
        System.setProperty(RetrofitManager.SERVER_PROPERTY, s.url());
        return s;
    }

    /** Runs the main looper until the condition holds, or fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 15 s");
            }
            Thread.sleep(20);
        }
    }
}
