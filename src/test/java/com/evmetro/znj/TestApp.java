package com.evmetro.znj;

import com.facebook.soloader.SoLoader;

/** The app under Robolectric: Fresco's native loader runs in its test mode. */
public class TestApp extends ZNJApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
