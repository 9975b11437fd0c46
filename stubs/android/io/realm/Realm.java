/*
 * Stand-in for Realm's database (io.realm), whose native library does not load on the JVM: the
 * objects live in memory for the life of the process. Only the members the app calls.
 */
package io.realm;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static final Map<String, List<RealmObject>> TABLES = new LinkedHashMap<>();
    private static RealmConfiguration config;
    private static Context context;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Records the schema version; an older recorded one is brought up to date by the migration. */
    public static void setDefaultConfiguration(RealmConfiguration c) {
        // Migrates now, not when the file is opened as in Realm; a raised version without a
        // migration is just recorded, where Realm throws.
        config = c;
        SharedPreferences sp = context.getSharedPreferences("realm", Context.MODE_PRIVATE);
        long old = sp.getLong("schemaVersion", -1);
        if (old >= 0 && old < c.schemaVersion && c.migration != null) {
            c.migration.migrate(new DynamicRealm(), old, c.schemaVersion);
        }
        sp.edit().putLong("schemaVersion", c.schemaVersion).apply();
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    static List<RealmObject> table(String name) {
        List<RealmObject> t = TABLES.get(name);
        if (t == null) {
            t = new ArrayList<>();
            TABLES.put(name, t);
        }
        return t;
    }

    /**
     * Earlier changes survive an exception; Realm cancels the transaction.
     */
    public void executeTransaction(Transaction t) {
        synchronized (TABLES) {
            t.execute(this);
        }
    }

    /**
     * Keeps obj itself; Realm copies it and throws without a primary key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E obj) {
        List<RealmObject> t = table(obj.getClass().getSimpleName());
        Field pk = primaryKey(obj.getClass());
        if (pk != null) {
            Object key = RealmQuery.value(pk, obj);
            for (int i = 0; i < t.size(); i++) {
                if (key != null && key.equals(RealmQuery.value(pk, t.get(i)))) {
                    t.set(i, obj);
                    return obj;
                }
            }
        }
        t.add(obj);
        return obj;
    }

    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objs) {
        for (E e : objs) copyToRealmOrUpdate(e);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(table(cls.getSimpleName()));
    }

    public void delete(Class<? extends RealmObject> cls) {
        table(cls.getSimpleName()).clear();
    }

    public void close() {
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : c.getDeclaredFields()) {
            if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return f;
        }
        return null;
    }
}
