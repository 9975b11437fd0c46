package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.content.Intent;

import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

/**
 * The app's one audio player: the controller that ZjPlayAudioService hosts. Playing starts the
 * service, which keeps the playback in the foreground with its notification.
 */
public class ZjRadioPlayManager extends ZjPlayAudioController {
    private static ZjRadioPlayManager instance;

    /**
     * Created once, lazily. Synchronized so concurrent first calls get the same instance.
     */
    public static synchronized ZjRadioPlayManager getInstance() {
        if (instance == null) {
            instance = new ZjRadioPlayManager();
        }
        return instance;
    }

    @Override
    public void startNewAudio(ZjAbsAudioPlayItem item, int urlIndex) {
        Context context = ZjBridge.instance().getContext();
        // The service is started before playback begins. Starting an already running service only
        // delivers another start.
        context.startService(new Intent(context, ZjPlayAudioService.class));
        super.startNewAudio(item, urlIndex);
    }
}
