/* Stand-in for Realm's untyped object (see Realm): reads and writes a stored object's fields. */
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {
    private final RealmObject obj;

    DynamicRealmObject(RealmObject obj) {
        this.obj = obj;
    }

    private Field field(String name) throws NoSuchFieldException {
        Field f = obj.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    public String getString(String name) {
        try {
            return (String) field(name).get(obj);
        } catch (ReflectiveOperationException e) {
            // A missing field gives null in this stub, unlike Realm, which throws
            // IllegalArgumentException.
            return null;
        }
    }

    public void setString(String name, String value) {
        try {
            field(name).set(obj, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
