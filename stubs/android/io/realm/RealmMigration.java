/* Stand-in for Realm's schema migration hook (see Realm). */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
