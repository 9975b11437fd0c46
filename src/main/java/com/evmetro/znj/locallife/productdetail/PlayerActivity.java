/*
 * A full-screen activity whose only view is a VideoView with a media controller. start passes the
 * address as an extra, initView plays it, and onPause pauses it.
 */
package com.evmetro.znj.locallife.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evmetro.znj.common.BaseActivity;

/** Plays a video full screen; the argument is the video's address. */
public class PlayerActivity extends BaseActivity {
    private static final String KEY_URL = "intent_key_video_url";
    private VideoView mVideoView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(KEY_URL, url);
        // A context that isn't an activity needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        // Created here, before initView, which sets it up.
        mVideoView = new VideoView(this);
        setContentView(mVideoView);
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra(KEY_URL);
        mVideoView.setMediaController(new MediaController(this));
        // Without an address the player stays empty instead of failing.
        if (url != null) {
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        mVideoView.pause();
        super.onPause();
    }
}
