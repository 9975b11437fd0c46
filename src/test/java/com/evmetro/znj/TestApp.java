package com.evmetro.znj;

import android.support.v4.content.FileProvider;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app under Robolectric: Fresco's native loader runs in its test mode. Static state that
 * would carry over from an earlier test is reset: FileProvider's path cache (that test's data
 * directory) and ButterKnife's click debouncer (left off when that test ended before it re-enabled).
 */
public class TestApp extends ZNJApplication {
    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the app's own start-up already sees test mode and the
        // cleared static state.
        SoLoader.setInTestMode();
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed field or missing class stops every test here, instead of letting state
            // from the test before leak through.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
