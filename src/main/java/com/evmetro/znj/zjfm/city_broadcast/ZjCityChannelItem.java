/*
 * Describes one city radio channel and adapts it to the audio player through the
 * ZjAbsAudioPlayItem getters. The channel's URL list, name and id answer the play queries, and the
 * city id serves as the detail id. As a live stream it reports empty end and total times and the
 * fixed page type 3.
 */
package com.evmetro.znj.zjfm.city_broadcast;

import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;
import java.util.List;

/** A city's radio channel, played live (page type 3). */
public class ZjCityChannelItem extends ZjAbsAudioPlayItem {
    private String cityId;
    private String cityName;
    private String channelId;
    private String channelName;
    private String channelDesc;
    private String channelImgUrl;
    private List<String> playUrlList;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public String getChannelImgUrl() {
        return channelImgUrl;
    }

    public List<String> getPlayUrlList() {
        return playUrlList;
    }

    @Override
    public List<String> getAudioPlayUrl() {
        // Returns the same list as getPlayUrlList, not a copy.
        return playUrlList;
    }

    @Override
    public String getAudioPlayName() {
        return channelName;
    }

    @Override
    public String getAudioPlayId() {
        return channelId;
    }

    @Override
    public String getAudioDetailId() {
        // The detail id is the city's, not the channel's, so two channels of one city share it.
        return cityId;
    }

    @Override
    public String getAudioPlayBgEdTime() {
        // Empty, because a live stream has no end or length.
        return "";
    }

    @Override
    public String getAudioPlayTotalTime() {
        return "";
    }

    @Override
    public boolean isAudioLive() {
        return true;
    }

    @Override
    public int getAudioPageType() {
        return 3;
    }
}
