/* Stand-in for Realm's schema (see Realm): the tables by class name. */
package io.realm;

public class RealmSchema {
    /**
     * Never null; Realm gives null for an unknown class.
     */
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(className);
    }

    public RealmObjectSchema create(String className) {
        Realm.table(className);
        return new RealmObjectSchema(className);
    }
}
