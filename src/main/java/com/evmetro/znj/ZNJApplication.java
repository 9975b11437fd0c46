/*
 * Sets up the process at start: it keeps the application in a static field for getInstance, starts
 * Fresco image loading, and makes Realm use schema version 4 with ZNJRealmMigration by default.
 */
package com.evmetro.znj;

import android.app.Application;
import android.content.Context;

import com.evmetro.znj.db.ZNJRealmMigration;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ZNJApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private static ZNJApplication instance;

    public static ZNJApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        // Realm.init must run before the configuration builder is created.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(new ZNJRealmMigration())
                .build());
    }
}
