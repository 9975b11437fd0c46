/*
 * Wraps a single platform android.media.MediaPlayer. openVideo releases any earlier player, builds
 * a fresh one, wires its callbacks and calls prepareAsync. The prepared flag gates every call into
 * the platform player. playWhenReady keeps the latest start, pause or stop request, so the
 * prepared callback knows whether to start playback. bufferPercent is written by the buffering
 * callback and combined with the duration for secondary progress. The listener fields are read
 * only when a callback fires, so they may be set before or after openVideo.
 */
package com.evmetro.znj.player;

import android.content.Context;
import android.media.AudioManager;

import java.io.IOException;

/**
 * Plays one audio URL with Android's MediaPlayer: prepared asynchronously, started once ready.
 * A live stream (isVod false) reports no duration.
 */
public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private android.media.MediaPlayer player;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private boolean isVod;
    private boolean prepared;
    private boolean playWhenReady;
    private int bufferPercent;

    /**
     * Releasing first keeps an earlier stream from playing on. If setDataSource throws, the new
     * player stays assigned with prepared false, so playback calls do nothing until release or
     * another open.
     */
    public void openVideo(Context context, boolean isVod, String url) throws IOException {
        release();
        this.isVod = isVod;
        prepared = false;
        playWhenReady = true;
        player = new android.media.MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepared is set before start and before the outer listener runs, so calls made from that
        // listener already see a ready player. A pause or stop made during preparation clears
        // playWhenReady, and playback is then not started here.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        player.setDataSource(url);
        player.prepareAsync();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void start() {
        playWhenReady = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * A stopped platform player must be prepared again, so prepared is cleared. A later start only
     * records playWhenReady and does not resume playback.
     */
    public void stop() {
        playWhenReady = false;
        if (player != null && prepared) {
            player.stop();
        }
        prepared = false;
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
        prepared = false;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    /**
     * Ignored before preparation and for live streams. The long value is cast to int.
     */
    public void seekTo(long msec) {
        if (player != null && prepared && isVod) {
            player.seekTo((int) msec);
        }
    }

    /** True while playing, or while preparing to play. */
    public boolean isPlaying() {
        // Before preparation this reports the requested state. For example, just after openVideo
        // it returns true, because playWhenReady is true.
        return player != null && (prepared ? player.isPlaying() : playWhenReady);
    }

    public int getDuration() {
        return player != null && prepared && isVod ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /**
     * Example: a duration of 200000 ms with bufferPercent 50 gives 100000. A live stream always
     * gives 0, because getDuration returns 0.
     */
    public int getSecondaryProgress() {
        return getDuration() * bufferPercent / 100;
    }
}
