/* Stand-in for Realm's configuration (see Realm): the schema version and its migration. */
package io.realm;

public class RealmConfiguration {
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(long schemaVersion, RealmMigration migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {
        private long version;
        private RealmMigration migration;

        public Builder schemaVersion(long v) {
            // Negative versions are accepted; Realm throws IllegalArgumentException.
            version = v;
            return this;
        }

        public Builder migration(RealmMigration m) {
            migration = m;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(version, migration);
        }
    }
}
