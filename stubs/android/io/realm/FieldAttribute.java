/* Stand-in for Realm's field attributes (see Realm). */
package io.realm;

public enum FieldAttribute {
    /**
     * Realm also has INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
