/* Stand-in for the dueeeke video player library (dkplayer): its global switches. */
package com.dueeeke.videoplayer.util;

public class PlayerConstants {
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;
}
