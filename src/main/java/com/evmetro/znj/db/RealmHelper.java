/*
 * Static reads and writes over the default Realm for sensitive words, the stored upgrade record,
 * per-item comment and album sort choices, and the logged-in user. Each write opens the default
 * instance, runs one transaction and closes it. Reads by id return the first matching object, or
 * null when none matches.
 */
package com.evmetro.znj.db;

import com.evmetro.znj.news.shortvideo.model.VideoCmtSort;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.splash.SensitiveWord;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import io.realm.Realm;
import java.util.List;

public class RealmHelper {

    public static void deleteSensitiveWordList() {
        Realm realm = Realm.getDefaultInstance();
        // Removes every SensitiveWord row. Calling this before insertSensitiveWordList leaves only
        // the new list; without it, rows whose keys are not in the new list remain.
        realm.executeTransaction(r -> r.delete(SensitiveWord.class));
        realm.close();
    }

    public static void insertSensitiveWordList(final List<SensitiveWord> list) {
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate replaces rows that share a primary key and adds the rest.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(list));
        realm.close();
    }

    /** The first stored sensitive word that the text holds, or "" when it holds none. */
    public static String getSensitiveWord(String content) {
        if (content == null) {
            return "";
        }
        // Returns the first hit in findAll's order, not the earliest match in the text. With "ab"
        // stored before "cd", the text "xcdab" gives "ab".
        for (SensitiveWord word : Realm.getDefaultInstance().where(SensitiveWord.class).findAll()) {
            // Null and empty names are skipped, because contains of an empty string is true for
            // any text and would flag everything.
            if (word.getName() != null && !word.getName().isEmpty() && content.contains(word.getName())) {
                return word.getName();
            }
        }
        return "";
    }

    public static void saveAppVersionInfo(final UpgradeInfo info) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(info));
        realm.close();
    }

    public static void deleteAppVersionInfo() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(UpgradeInfo.class));
        realm.close();
    }

    public static UpgradeInfo getAppVersionInfo(String packageName) {
        return Realm.getDefaultInstance().where(UpgradeInfo.class).equalTo("packageName", packageName).findFirst();
    }

    public static VideoCmtSort getShortVCmtSort(String resId) {
        return Realm.getDefaultInstance().where(VideoCmtSort.class).equalTo("resId", resId).findFirst();
    }

    public static void insertShortVCmtSort(final VideoCmtSort sort) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(sort));
        realm.close();
    }

    public static void insertUserInfo(final DbUserInfo userInfo) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Clearing first keeps at most one user row, so getUserInfo's findFirst sees the user
            // stored last.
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

    public static ZjAlbumSort getAlbumSort(String albumId) {
        return Realm.getDefaultInstance().where(ZjAlbumSort.class).equalTo("albumId", albumId).findFirst();
    }

    public static void insertAlbumSort(final ZjAlbumSort sort) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(sort));
        realm.close();
    }
}
