/*
 * Realm record of the newest known app version for a package. packageName is the primary key, and
 * it is the only field with a setter; the rest are read through getters.
 */
package com.evmetro.znj.upgrade;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UpgradeInfo extends RealmObject {

    /**
     * As the primary key, it allows one stored record per package name.
     */
    @PrimaryKey
    private String packageName;
    private int versionCode;
    private String versionName;
    private String content;
    private String downloadUrl;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
