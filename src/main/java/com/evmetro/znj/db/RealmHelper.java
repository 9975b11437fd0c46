package com.evmetro.znj.db;

import com.evmetro.znj.login.entity.DbUserInfo;
import io.realm.Realm;

public class RealmHelper {

    public static void insertUserInfo(final DbUserInfo userInfo) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(DbUserInfo.class);
            r.copyToRealmOrUpdate(userInfo);
        });
        realm.close();
    }

    public static DbUserInfo getUserInfo() {
        Realm realm = Realm.getDefaultInstance();
        DbUserInfo userInfo = realm.where(DbUserInfo.class).findFirst();
        realm.close();
        return userInfo;
    }

    public static void deleteUserInfo() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(DbUserInfo.class));
        realm.close();
    }
}
