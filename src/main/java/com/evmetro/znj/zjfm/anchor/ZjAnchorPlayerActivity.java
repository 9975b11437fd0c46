/*
 * Plays a single video URL while pausing the app's radio playback. onCreate pauses the radio,
 * reads the URL from one of two intent keys, forces the player's global mobile-network flag on,
 * and starts an IjkVideoView with caching. onPause and onResume pause and resume the video, and
 * onResume also requests music audio focus. onDestroy releases the view, gives back focus, resumes
 * the radio, and restores the flag only if this screen changed it.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

/**
 * 主播播放页
 */

public class ZjAnchorPlayerActivity extends AppCompatActivity {

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ZjAnchorPlayerActivity.class);
        intent.putExtra("intent_key_string", path);
        context.startActivity(intent);
    }

    private IjkVideoView ijkVideoView;
    private String path;
    /**
     * True only when this screen switched PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK from false to
     * true. onDestroy then resets the shared static flag in just that case and leaves it true if
     * it was already true.
     */
    boolean isChangeNetParam=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zjjm_activity_player);
        ZjRadioPlayManager.getInstance().autoPause();
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        path = getIntent().getStringExtra("intent_key_string");
        // Falls back to a second intent key when the first is missing or empty; start fills only
        // the first one.
        if (TextUtils.isEmpty(path)) {
            path = getIntent().getStringExtra("intent_key_key_video_path");
        }
        if(!PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK){
            isChangeNetParam=true;
            PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK=true;
        }
        ijkVideoView = findViewById(R.id.video_view);
        // The config enables caching and registers the view with the player manager before the URL
        // is set and playback starts.
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder().enableCache().addToPlayerManager().build());
        ijkVideoView.setUrl(path);
        ijkVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.resume();
        }
        //请求音频焦点
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZjRadioPlayManager.getInstance().autoResume();

        if (ijkVideoView != null) {
            ijkVideoView.release();
        }
        // Gives back the audio focus that onResume requested.
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
        if(isChangeNetParam){
            PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK=false;
        }
    }

    @Override
    public void onBackPressed() {
        // The video view gets the back press first, and the activity only handles it when the view
        // does not consume it.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
