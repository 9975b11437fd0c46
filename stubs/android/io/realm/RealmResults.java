/* Stand-in for Realm's query results (see Realm). */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final List<RealmObject> table;

    RealmResults(List<RealmObject> table) {
        this.table = table;
    }

    public boolean deleteAllFromRealm() {
        // Needs no transaction, unlike Realm's.
        table.removeAll(this);
        clear();
        return true;
    }
}
