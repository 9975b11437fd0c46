package com.evmetro.znj.zjfm.banner;

/** A live show or replay of a channel, shown in the channel's banner. */
public class ChannelLivingItem extends ZjAdItem {
    /**
     * There is no setter; videoId is filled without one.
     */
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
