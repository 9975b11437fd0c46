package com.evmetro.znj.util;

public class Constants {

    public static final int TAB_INDEX_FM = 0;
    public static final int TAB_INDEX_COMMUNITY = 1;
    public static final int TAB_INDEX_NEWS = 2;
    public static final int TAB_INDEX_LOCALLIFE = 3;
    public static final int TAB_INDEX_MINE = 4;

    public static class Url {
        public static final String UPGRADE = "appVersion/latest";
    }
}
