/*
 * Stand-in for the dueeeke video player library (dkplayer) IjkVideoView: no decoder, no picture.
 * It walks through the play states a real player reports (preparing, prepared, playing, paused,
 * error when there is no url) and hands each to its controller.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String url;
    private PlayerConfig config;
    private BaseVideoController controller;
    private int state = STATE_IDLE;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The config is stored but never read in this stub, so looping, caching and rotation have no
     * effect, unlike the library, which applies them to playback.
     */
    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setVideoController(BaseVideoController controller) {
        removeView(this.controller);
        this.controller = controller;
        if (controller != null) addView(controller);
    }

    public void start() {
        if (state != STATE_IDLE && state != STATE_ERROR) return;
        if (TextUtils.isEmpty(url)) {
            setState(STATE_ERROR);
            return;
        }
        // The library only starts an asynchronous prepare here, and prepared and playing arrive
        // later from the decoder. Here all three states reach the controller within this call.
        setState(STATE_PREPARING);
        setState(STATE_PREPARED);
        setState(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) setState(STATE_PLAYING);
    }

    public void release() {
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    public void refresh() {
        release();
        start();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return state;
    }

    public boolean onBackPressed() {
        return false;
    }

    private void setState(int s) {
        state = s;
        if (controller != null) controller.setPlayState(s);
    }
}
