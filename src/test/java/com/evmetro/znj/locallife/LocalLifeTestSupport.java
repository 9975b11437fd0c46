/*
 * Shared fixture for the local-life tests. start copies System.out into a buffer, starts the stub
 * server, and resets the preferences singleton, login state and cookies; when given a phone, it
 * also logs that phone in and sets user 1001's balance to 200. stop must follow start, because it
 * stops the server and restores System.out. click and drag run the main looper after acting so
 * posted work finishes before assertions. fetch reads server pages, and payCode reads the last pay
 * SMS code from the captured output.
 */
package com.evmetro.znj.locallife;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.TestServer;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.RetrofitManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.LocalLifeApi;
import server.StubServer;

/** The server stand-in, a user logged in (or none), and helpers to drive screens. */
public class LocalLifeTestSupport {
    /**
     * The user id the logged-in phone maps to; start credits this id with the balance.
     */
    static final int UID = 1001;
    /**
     * Captured when the class loads, so it is the real console; stop puts it back.
     */
    private static final PrintStream OUT = System.out;
    /**
     * Holds everything printed during the test, for payCode to search.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    StubServer server;

    void start(String phone) throws Exception {
        // Each byte goes both to the real console and to the buffer; the true argument makes the
        // stream flush automatically.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                OUT.write(b);
                printed.write(b);
            }
        }, true));
        server = TestServer.start();
        // Reflection sets the SharedPreferenceManager singleton to null, so the next instance()
        // call builds a fresh one and does not reuse one left from an earlier test.
        Field f = SharedPreferenceManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        LoginManager.clearAll();
        // Cookies are cleared so that no server session carries over from a previous test.
        RetrofitManager.getInstance().clearCookies();
        if (phone != null) {
            // A one-element array lets the lambda set the flag that waitFor polls, until the login
            // reply arrives.
            boolean[] done = {false};
            LoginManager.getUserInfo(phone, "123456").subscribe(u -> done[0] = true);
            TestServer.waitFor(() -> done[0]);
            // The balance is set after login, so every logged-in test starts at exactly 200.
            api().setBalance(UID, 200);
        }
    }

    void stop() {
        server.stop();
        System.setOut(OUT);
    }

    static LocalLifeApi api() {
        return LocalLifeApi.current();
    }

    String payCode() {
        // The loop keeps the last match, so the newest pay code wins; the result is null if no pay
        // SMS was printed.
        Matcher m = Pattern.compile("SMS to user \\d+ \\(pay\\): (\\d{6})").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        v.performClick();
        // Idling runs the tasks that the click handler posted, so their effects are visible to the
        // next line.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Measures and lays the view out on a phone-sized screen, so lists create their rows. */
    static void layout(View v) {
        // Exact 1080 by 1920 specs fix the size whatever the layout parameters ask for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** A finger drag on the view from one height to another, as a pull to refresh or to load more. */
    static void drag(View v, float fromY, float toY) {
        // All events share down time t, and the move times step by 10 ms up to 100 ms for the up
        // event.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, fromY, 0));
        // The five moves walk evenly between the two heights; from 1500 to 300 they land at 1260,
        // 1020, 780, 540 and 300.
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 500,
                    fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 500, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The page the server answers at the url (rewritten to the stand-in as the app's requests are). */
    static String fetch(String url) throws java.io.IOException {
        // serverUrl rewrites the url the way the app's requests are rewritten; the "\\A" delimiter
        // makes the whole stream one token, and an empty body makes next throw.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(RetrofitManager.serverUrl(url)).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    static Intent nextStarted() {
        // Starts made from the application context are recorded on the application's shadow, not
        // on any activity's shadow.
        return Shadows.shadowOf(ZNJApplication.getInstance()).getNextStartedActivity();
    }

    /** The next activity the app started, built and shown. */
    static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // A wrong or missing start fails with the intent that was actually started in the message.
        if (i == null || !cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", started " + i);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }
}
