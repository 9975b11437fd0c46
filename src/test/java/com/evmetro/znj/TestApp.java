package com.evmetro.znj;

import android.support.v4.content.FileProvider;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app under Robolectric: Fresco's native loader runs in its test mode, and FileProvider's
 * static path cache, which would keep an earlier test's data directory, is emptied.
 */
public class TestApp extends ZNJApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
