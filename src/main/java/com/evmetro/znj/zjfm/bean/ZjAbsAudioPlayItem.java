/*
 * Defines a playable audio item, leaving URLs, name, ids, times, live flag and page type to
 * subclasses. The one shared method checks whether a given URL is among the item's play URLs.
 */
package com.evmetro.znj.zjfm.bean;

import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

public abstract class ZjAbsAudioPlayItem implements Serializable {
    public abstract List<String> getAudioPlayUrl();
    public abstract String getAudioPlayName();
    public abstract String getAudioPlayId();
    public abstract String getAudioDetailId();
    public abstract String getAudioPlayBgEdTime();
    public abstract String getAudioPlayTotalTime();
    public abstract boolean isAudioLive();
    public abstract int getAudioPageType();

    /**
     * Returns false for a null or empty url and for a null or empty URL list. The URL list is
     * fetched twice, so a subclass that builds a new list on each call builds it twice.
     */
    public boolean isHasUrlInPlaying(String url) {
        return !TextUtils.isEmpty(url) && !ListUtils.isEmpty(getAudioPlayUrl()) &&
                getAudioPlayUrl().contains(url);
    }
}
