package com.evmetro.znj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.util.RetrofitManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Starts the server stand-in on a free port and points the app at it. */
public class TestServer {

    public static StubServer start() throws Exception {
        // Port 0 lets the system pick a free port, so runs never collide on a fixed one. url()
        // then carries the chosen port.
        StubServer s = StubServer.start(0);
        // Set before any screen is built, so the app's first request already goes to this server.
        System.setProperty(RetrofitManager.SERVER_PROPERTY, s.url());
        return s;
    }

    /** The page at this address (one of the stand-in's). */
    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The pattern matches only at the start of input, so the single token is the whole
            // body. An empty body throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** The page the web screen loads when started with this intent. */
    public static String page(Intent html5) throws Exception {
        Html5Activity a = Robolectric.buildActivity(Html5Activity.class, html5).setup().get();
        return fetch(shadowOf((WebView) a.findViewById(R.id.html5_webview)).getLastLoadedUrl());
    }

    /** Runs the main looper until the condition holds, or fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock, not looper time. Replies come from the server's own threads
        // and only reach the main looper as real time passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 15 s");
            }
            // Sleeping between idles lets those threads post their results. A busy loop would only
            // spin the looper.
            Thread.sleep(20);
        }
    }
}
