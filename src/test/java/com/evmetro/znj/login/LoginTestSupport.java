/*
 * Shared fixture for the login tests. start() copies System.out into a buffer, starts the stub
 * server and resets the preference singleton, the login state, the callback and the cookies;
 * stop() reverses the server and stream. The server prints each SMS code it sends, so smsCode()
 * recovers codes from that buffer.
 */
package com.evmetro.znj.login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.TestServer;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.RetrofitManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** Server, a fresh session and the SMS codes the server "sends" (it prints them). */
public class LoginTestSupport {
    private static final PrintStream OUT = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public StubServer server;

    public void start() throws Exception {
        // Every byte goes both to the real console and to the buffer, so logs stay visible while
        // smsCode can search them.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                OUT.write(b);
                printed.write(b);
            }
        }, true));
        server = TestServer.start();
        // Setting the singleton field to null makes the next instance() call build a fresh one.
        Field f = SharedPreferenceManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        LoginManager.clearAll();
        LoginManager.setCallBack(null);
        RetrofitManager.getInstance().clearCookies();
    }

    public void stop() {
        server.stop();
        System.setOut(OUT);
    }

    public String smsCode(String phone) {
        // The loop keeps the last match, so if several codes went to one phone the newest is
        // returned; null if none was printed.
        Matcher m = Pattern.compile("SMS to " + phone + " \\([^)]*\\): (\\d{6})").matcher(printed.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
