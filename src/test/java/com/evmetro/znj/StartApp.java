/*
 * Runs under Robolectric on a fixed 360x640dp xhdpi screen with native graphics, so that drawing
 * the window gives real pixels. After the launch it loops up to five times: it idles the main
 * looper in short steps until the current activity has started another one, then launches that
 * one. Progress is printed as SERVER, STARTED, SHOWN, TEXTS and SCREENSHOT lines.
 */
package com.evmetro.znj;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * The start command (see README): starts the server stand-in, launches the manifest's launcher
 * activity (or -Dactivity=<class>), follows the activities it starts, prints the shown activity and
 * its visible texts, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity is created, and stopped as the last step.
        StubServer server = TestServer.start();
        System.out.println("SERVER: " + server.url());
        Context ctx = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            assertNotNull("no LAUNCHER activity", intent);
        } else {
            // A name starting with "." is taken as relative to com.evmetro.znj, so
            // -Dactivity=.SomeActivity becomes com.evmetro.znj.SomeActivity.
            intent = new Intent().setClassName(ctx, name.startsWith(".") ? "com.evmetro.znj" + name : name);
        }
        Activity a = launch(intent);
        // At most 5 hops, so screens that keep starting others still end the run.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = null;
            // Each hop waits up to 50 rounds of a 50 ms sleep plus 200 ms of looper time, so
            // delayed posts can run before the hop decides that nothing was started.
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                next = shadowOf(a).getNextStartedActivity();
            }
            // An intent without a component ends the chain too, since launch needs a class name.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("STARTED: " + next.getComponent().getClassName());
            a = launch(next);
        }
        View decor = a.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("SHOWN: " + a.getClass().getName());
        System.out.println("TEXTS: " + texts);
        // After setup() the decor view has its laid-out size, and drawing it into the bitmap
        // relies on the native graphics mode set on the class.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File out = new File("target/screen.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("SCREENSHOT: " + out.getAbsolutePath());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, so its views are
        // laid out before they are read.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void collect(View v, StringBuilder out) {
        // Hidden views and everything under them are skipped; isShown() is false when the view or
        // any ancestor is not visible.
        if (!v.isShown()) {
            return;
        }
        // Texts are collected depth-first, each after a " | " separator.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
