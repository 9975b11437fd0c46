/*
 * Realm record holding a single sensitive word in name.
 */
package com.evmetro.znj.splash;

import io.realm.RealmObject;

public class SensitiveWord extends RealmObject {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
