/* Stand-in for Realm's untyped view used by migrations (see Realm). */
package io.realm;

public class DynamicRealm {
    public RealmSchema getSchema() {
        // A new schema each call; Realm returns the open Realm's own schema.
        return new RealmSchema();
    }
}
