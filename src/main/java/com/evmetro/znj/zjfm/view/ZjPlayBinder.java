/*
 * Local Binder that hands a bound client the ZjPlayAudioService instance itself; it is usable only
 * inside the same process.
 */
package com.evmetro.znj.zjfm.view;

import android.os.Binder;

public class ZjPlayBinder extends Binder {
    private final ZjPlayAudioService service;

    public ZjPlayBinder(ZjPlayAudioService service) {
        this.service = service;
    }

    public ZjPlayAudioService getService() {
        return service;
    }
}
