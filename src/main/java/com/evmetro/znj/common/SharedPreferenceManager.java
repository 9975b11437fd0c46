/*
 * A single shared object over the app's private preferences file "znj", which holds the signed-in
 * user's details and the local unlock settings. Each getter reads one key with a fixed default.
 * Each setter writes through apply(), which updates memory at once and writes to disk later. The
 * remove methods delete a key, so the next read returns that key's default.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmetro.znj.ZNJApplication;

public class SharedPreferenceManager {

    private static SharedPreferenceManager instance;
    private SharedPreferenceManager() {
    }

    /** The app's preferences, taken from the running application each time. */
    private SharedPreferences sp() {
        // The preferences are looked up on every call, so the application instance must already
        // exist.
        return ZNJApplication.getInstance().getSharedPreferences("znj", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls create one instance.
     */
    public static synchronized SharedPreferenceManager instance() {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    private void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public int getUid() {
        // Returns 0 when no uid is stored, including after removeUid.
        return sp().getInt("uid", 0);
    }

    public void setUid(int uid) {
        sp().edit().putInt("uid", uid).apply();
    }

    public void removeUid() {
        remove("uid");
    }

    public void setPhone(String phone) {
        sp().edit().putString("phone", phone).apply();
    }

    public String getPhone() {
        // Returns an empty string, not null, when no phone is stored; the other string getters
        // behave the same.
        return sp().getString("phone", "");
    }

    public void removePhone() {
        remove("phone");
    }

    public boolean getHasPayPassword() {
        return sp().getBoolean("hasPayPassword", false);
    }

    public void setHasPaypassword(boolean has) {
        sp().edit().putBoolean("hasPayPassword", has).apply();
    }

    public void removeHasPayPassword() {
        remove("hasPayPassword");
    }

    public void setHeadImgUrl(String url) {
        sp().edit().putString("headImgUrl", url).apply();
    }

    public void setNickname(String nickname) {
        sp().edit().putString("nickname", nickname).apply();
    }

    public void removeRemainUnlockCount() {
        remove("remainUnlockCount");
    }

    public void removeRealNameAuthorityState() {
        remove("realNameAuthorityState");
    }

    public void removeAuthInfo() {
        remove("authInfo");
    }

    public void removePatternSha1() {
        remove("patternSha1");
    }

    public int getSensitiveWordMaxId() {
        return sp().getInt("sensitiveWordMaxId", 0);
    }

    public void setSensitiveWordMaxId(int maxId) {
        sp().edit().putInt("sensitiveWordMaxId", maxId).apply();
    }

    public void setNewsTips(String tips) {
        sp().edit().putString("newsTips", tips).apply();
    }

    public String getHeadImgUrl() {
        return sp().getString("headImgUrl", "");
    }

    public String getNickname() {
        return sp().getString("nickname", "");
    }

    /**
     * Returns the stored pattern string, or an empty string when none is stored.
     */
    public String getPatternSha1() {
        return sp().getString("patternSha1", "");
    }

    public void setPatternSha1(String sha1) {
        sp().edit().putString("patternSha1", sha1).apply();
    }

    /** Wrong unlock patterns still allowed before the password login is required. */
    public int getRemainUnlockCount() {
        // Defaults to 5 until a count is written, and again after removeRemainUnlockCount. For
        // example, after a removal this returns 5.
        return sp().getInt("remainUnlockCount", 5);
    }

    public void setRemainUnlockCount(int count) {
        sp().edit().putInt("remainUnlockCount", count).apply();
    }

    public boolean getFingerprintEnabled() {
        return sp().getBoolean("fingerprintEnabled", false);
    }

    public void setFingerprintEnabled(boolean enabled) {
        sp().edit().putBoolean("fingerprintEnabled", enabled).apply();
    }

    public void setRealNameAuthorityState(int state) {
        sp().edit().putInt("realNameAuthorityState", state).apply();
    }
}
