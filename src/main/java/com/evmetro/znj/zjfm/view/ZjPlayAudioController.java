/*
 * Plays an item's list of audio URLs one after another through a single MediaPlayer and reports
 * each state change as an EventBean on the event bus. startNewAudio releases any earlier player,
 * opens the chosen URL and requests audio focus; onCompletion then moves to the next URL until the
 * list runs out. start, pause and seekTo do nothing until startNewAudio has created a player, and
 * they do nothing again after stop() nulls it. Calls and lost focus pause playback, and regained
 * focus resumes it when both auto-resume flags allow.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evmetro.znj.player.MediaPlayer;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ZjPlayAudioController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, IAudioOpt {

    private MediaPlayer mMediaPlayer;
    private ZjAbsAudioPlayItem mPlayItem;
    private Context mContext;
    /**
     * Index into the item's URL list of the URL now open; onCompletion advances it.
     */
    private int mCurPlayUrlIndex;

    private MyPhoneStateListener mPhoneStateListener;//来电监听
    private TelephonyManager mTelephonyManager;//状态管理者
    private AudioManager mAudioManager;//音频管理者
    private MyOnAudioFocusChangeListener mAudioFocusListener;//音频焦点监听事件
    AudioFocusRequest audioFocusRequest;//音频焦点请求

    private boolean hasAudioFocus = false;//是否获取到了音频焦点

    /**
     * Set only when autoPause actually paused playing audio, so audio the user paused is not
     * resumed by a focus gain.
     */
    private boolean isNeedAutoResume = false;//是否主动中断要自动恢复

    /**
     * A caller can veto auto-resume through setBackCanAutoResume; each new audio sets it back to
     * true.
     */
    private boolean isBackCanAutoResume = true;

    public ZjPlayAudioController() {
        mContext = ZjBridge.instance().getContext();
    }

    @Override
    public void startNewAudio(ZjAbsAudioPlayItem item, int urlIndex) {
        try {
            // stop() leaves mMediaPlayer null, so the check below always creates a fresh player.
            stop();
            this.mPlayItem = item;
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            this.mCurPlayUrlIndex = urlIndex;
            // urlIndex must be a valid index into the URL list, because an
            // IndexOutOfBoundsException is not caught here. An IOException from opening only
            // prints its trace and skips the listeners, the play event and the focus request.
            mMediaPlayer.openVideo(mContext, !this.mPlayItem.isAudioLive(), mPlayItem.getAudioPlayUrl().get(mCurPlayUrlIndex));
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);

            EventBusUtil.postEvent(new EventBean<>(ZjEventCode.MSG_AUDIO_PLAY));

            // A pending auto-resume from the previous audio is cleared so it cannot carry over to
            // the new one.
            resetAutoStatus();
            beginPauseBackMusic();
            initPhoneStateListener();
            isBackCanAutoResume = true;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //初始化电话状态
    private void initPhoneStateListener() {
        if (mPhoneStateListener == null) {
            mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            //初始化电话状态的监听器
            mPhoneStateListener = new MyPhoneStateListener();
            //设置状态监听器
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void setPlayItem(ZjAbsAudioPlayItem item) {
        this.mPlayItem = item;
    }

    public void start() {
        if (mMediaPlayer != null) {
            EventBusUtil.postEvent(new EventBean<>(ZjEventCode.MSG_AUDIO_PLAY));
            mMediaPlayer.start();
            beginPauseBackMusic();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            EventBusUtil.postEvent(new EventBean<>(ZjEventCode.MSG_AUDIO_PAUSE));
            EventBusUtil.postEvent(new EventBean<>(ZjEventCode.MSG_RADIO_PROGRAM_PAUSE_LIVING));
        }
    }

    /**
     * Focus is abandoned first. pause() is then called, so every stop also posts the pause events
     * that take the service out of the foreground. Finally the player is reset, released and
     * nulled.
     */
    public synchronized void stop() {
        if (mMediaPlayer != null) {
            endStartBackMusic();
            mMediaPlayer.stop();
            pause();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void seekTo(long duration) {
        if (mMediaPlayer != null)
            mMediaPlayer.seekTo(duration);
    }

    @Override
    public void onPrepared() {
        EventBus.getDefault().post(new EventBean(ZjEventCode.MSG_PREPARED));
    }

    @Override
    public void onCompletion() {
        // Completion handling proceeds only when Util.isFastClick() returns true; otherwise the
        // event is dropped and the player is left as it is.
        if (!Util.isFastClick()) {
            return;
        }

        stop();
        // Example: with three URLs, finishing index 0 gives 2 > 0, so index 1 plays. Finishing
        // index 2 gives 2 > 2, which is false, so playback ends and the completion event is
        // posted.
        if (null != mPlayItem && mPlayItem.getAudioPlayUrl().size() - 1 > mCurPlayUrlIndex) {
            startNewAudio(mPlayItem, mCurPlayUrlIndex + 1);
        } else {
            EventBus.getDefault().post(new EventBean(ZjEventCode.MSG_AUDIO_PAUSE));
            EventBus.getDefault().post(new EventBean(ZjEventCode.MSG_AUDIO_COMPLETION));
        }
    }

    public ZjAbsAudioPlayItem getPlayItem() {
        return mPlayItem;
    }

    public String getPlayingUrl() {
        // Returns an empty string rather than null when there is no item, no list, or the index is
        // past the list's end.
        if (mPlayItem != null && mPlayItem.getAudioPlayUrl() != null && mPlayItem.getAudioPlayUrl().size() > mCurPlayUrlIndex) {
            return mPlayItem.getAudioPlayUrl().get(mCurPlayUrlIndex);
        }
        return "";
    }

    public boolean isPlayIng() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        return null == mMediaPlayer ? 0 : mMediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return null == mMediaPlayer ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public int getSecondaryProgress() {
        return null == mMediaPlayer ? 0 : mMediaPlayer.getSecondaryProgress();
    }

    @Override
    public void autoPause() {
        // Only playing audio is paused and flagged, so a repeated loss event leaves the flag as
        // the first one set it.
        if (isPlayIng()) {
            isNeedAutoResume = true;
            pause();
        }
    }

    @Override
    public void autoResume() {
        if (isNeedAutoResume && isBackCanAutoResume) {
            resetAutoStatus();
            start();
        }
    }

    public void setBackCanAutoResume(boolean backCanAutoResume) {
        isBackCanAutoResume = backCanAutoResume;
    }

    public void resetAutoStatus() {
        isNeedAutoResume = false;
    }

    /**
     * 来电监听
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Any non-idle state, ringing or off-hook, pauses playback; returning to idle does not
            // resume it here.
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                autoPause();
            }
        }
    }

    /**
     * 音频焦点监听
     */
    public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:// 重新获得焦点
                    autoResume();
                    break;
                // Even a duckable loss pauses playback rather than lowering the volume.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 瞬间丢失焦点
                    autoPause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 暂时丢失焦点
                    autoPause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:// 完全丢失焦点
                    autoPause();
                    break;

            }
        }
    }

    private void beginPauseBackMusic() {
        //音频焦点
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mAudioFocusListener = new MyOnAudioFocusChangeListener();
        }
        //申请音频焦点   参数一：监听的对象 参数二… 音频的类型 参数三：音频焦点的类型
        int result = mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // 判断是否获取到
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // hasAudioFocus is set only on a granted request, and endStartBackMusic abandons focus
            // only when it is set.
            hasAudioFocus = true;
        }
    }

    private void endStartBackMusic() {
        //去掉焦点
        try {
            // Any exception from abandoning focus is swallowed, so stop() still goes on to release
            // the player.
            if (hasAudioFocus && mAudioManager != null) {
                mAudioManager.abandonAudioFocus(mAudioFocusListener);
            }
        } catch (Exception ignored) {
        }
    }

}
