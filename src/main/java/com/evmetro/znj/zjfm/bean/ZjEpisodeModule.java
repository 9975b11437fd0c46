/*
 * A mutable container grouping one episode, a list of episodes and a list of ZjQuestionItem
 * comments. No field is initialized, so each getter returns null until its setter has been called.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public class ZjEpisodeModule {

    private ZjEpisodeItem zjEpisodeItem;
    private List<ZjEpisodeItem> episodeItems;
    /**
     * Comments here are typed as ZjQuestionItem, not ZjCommentItem.
     */
    private List<ZjQuestionItem> commentList;

    public ZjEpisodeItem getZjEpisodeItem() {
        return zjEpisodeItem;
    }

    public void setZjEpisodeItem(ZjEpisodeItem zjEpisodeItem) {
        this.zjEpisodeItem = zjEpisodeItem;
    }

    public List<ZjEpisodeItem> getEpisodeItems() {
        return episodeItems;
    }

    public void setEpisodeItems(List<ZjEpisodeItem> episodeItems) {
        this.episodeItems = episodeItems;
    }

    public List<ZjQuestionItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ZjQuestionItem> commentList) {
        this.commentList = commentList;
    }
}
