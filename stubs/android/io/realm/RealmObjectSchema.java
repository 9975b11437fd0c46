/*
 * Stand-in for Realm's class schema (see Realm). Objects are plain Java objects, so fields and keys
 * are those of the class; transform() runs the function over every stored object.
 */
package io.realm;

public class RealmObjectSchema {
    private final String className;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /**
     * Does nothing; Realm changes the stored schema.
     */
    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String field) {
        return this;
    }

    public RealmObjectSchema transform(Function f) {
        for (RealmObject o : Realm.table(className)) {
            f.apply(new DynamicRealmObject(o));
        }
        return this;
    }
}
