/* Stand-in for Realm's queries over the in-memory tables (see Realm). */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> table;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(List<RealmObject> table) {
        this.table = table;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        conditions.add(new Object[]{field, value});
        return this;
    }

    static Object value(Field f, Object o) {
        try {
            f.setAccessible(true);
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean matches(RealmObject o) {
        for (Object[] c : conditions) {
            try {
                Object v = value(o.getClass().getDeclaredField((String) c[0]), o);
                if (v == null ? c[1] != null : !v.equals(c[1])) return false;
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // A snapshot taken now, not live like Realm's results; an unknown field fails here, where
        // Realm's equalTo throws.
        RealmResults<E> r = new RealmResults<>(table);
        for (RealmObject o : table) {
            if (matches(o)) r.add((E) o);
        }
        return r;
    }

    public E findFirst() {
        RealmResults<E> r = findAll();
        return r.isEmpty() ? null : r.get(0);
    }
}
