/*
 * App-wide constants: five tab indices 0 to 4, relative endpoint paths, the agreement page URL and
 * an action string.
 */
package com.evmetro.znj.util;

public class Constants {

    public static final int TAB_INDEX_FM = 0;
    public static final int TAB_INDEX_COMMUNITY = 1;
    public static final int TAB_INDEX_NEWS = 2;
    public static final int TAB_INDEX_LOCALLIFE = 3;
    public static final int TAB_INDEX_MINE = 4;

    public static class Url {
        /**
         * Paths carry no leading slash and no host.
         */
        public static final String UPGRADE = "appVersion/latest";
        public static final String LOGIN = "gdmmUser/login";
        public static final String OBTAIN_VERIFY_CODE = "gdmmUser/sendVcode";
        public static final String CHECK_VERIFY_CODE = "gdmmUser/checkVcode";
        public static final String RETRIEVE_PWD = "gdmmUser/findPwdVcode";
        public static final String REGISTER = "gdmmUser/register";
    }

    public static class Agreement {
        /**
         * Built from BASE_URL when Agreement is first initialised.
         */
        public static final String USER_AGREEMENT = RetrofitManager.BASE_URL + "gdmmUser/agreement";
    }

    public static class Action {
        public static final String LOGIN_ACTION = "com.evmetro.znj.action.LOGIN";
    }
}
