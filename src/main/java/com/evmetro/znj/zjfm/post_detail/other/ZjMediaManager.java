package com.evmetro.znj.zjfm.post_detail.other;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

/** Plays one voice comment at a time. */
public class ZjMediaManager {
    /**
     * The one player shared by all callers; null when no clip is loaded.
     */
    private static MediaPlayer player;

    /** Plays url from the start, stopping any clip before and pausing the radio; listener hears the end. */
    public static void playSound(String url, MediaPlayer.OnCompletionListener listener) {
        // Any clip already playing is stopped first, so only one plays at a time.
        release();
        ZjRadioPlayManager.getInstance().autoPause();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(listener);
        // Playback starts once async preparation ends; prepareAsync does not block the calling
        // thread.
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // When the source cannot be set, the player is released and the listener is never
            // called.
            release();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
