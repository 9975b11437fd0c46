/* Stand-in for the dueeeke video player library (dkplayer): its log helper. */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {
    public static void e(String msg) {
        Log.e("dkplayer", msg);
    }
}
