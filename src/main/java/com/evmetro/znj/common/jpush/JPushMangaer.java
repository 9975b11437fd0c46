package com.evmetro.znj.common.jpush;

import com.evmetro.znj.login.LoginManager;

/**
 * Push alias of the device: the logged-in user's uid, so that pushes can be addressed to the
 * user. The push service itself is not part of this build; the alias is kept here.
 */
public class JPushMangaer {

    /**
     * Null until setAlias and again after clearAlias. It is kept in memory only.
     */
    private static String alias;

    public static void setAlias() {
        // The uid is read at call time, so this must run after login.
        alias = String.valueOf(LoginManager.getUid());
    }

    public static void clearAlias() {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }
}
