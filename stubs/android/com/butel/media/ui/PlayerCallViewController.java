/*
 * Stand-in for the Butel live-stream SDK (com.butel.media), which can't be had: its player view.
 * It plays nothing; it keeps the stream address and reports the states a player goes through.
 */
package com.butel.media.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerCallViewController extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;

    public interface OnStateListener {
        void onState(int state);
    }

    private OnStateListener listener;
    private int state = STATE_IDLE;
    private String url;

    public PlayerCallViewController(Context context) {
        super(context);
    }

    public PlayerCallViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateListener(OnStateListener listener) {
        this.listener = listener;
    }

    public void play(String url) {
        this.url = url;
        setState(STATE_PREPARING);
        setState(url == null || url.isEmpty() ? STATE_STOPPED : STATE_PLAYING);
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void onPause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void onResume() {
        if (state == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public void onConfigurationChanged(Configuration config) {
    }

    /** True when the player used the back key itself (it has no full screen to leave). */
    public boolean onBackPressed() {
        return false;
    }

    public void release() {
        setState(STATE_STOPPED);
    }

    private void setState(int s) {
        state = s;
        if (listener != null) listener.onState(s);
    }
}
