/*
 * Playback operations of an audio player: start an item at a URL index, pause and resume
 * automatically, and read the current item.
 */
package com.evmetro.znj.zjfm.view;

import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

public interface IAudioOpt {
    void startNewAudio(ZjAbsAudioPlayItem item, int urlIndex);

    void autoPause();

    void autoResume();

    ZjAbsAudioPlayItem getPlayItem();
}
