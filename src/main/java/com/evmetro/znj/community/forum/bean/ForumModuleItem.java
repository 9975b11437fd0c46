package com.evmetro.znj.community.forum.bean;

import java.util.List;

/** A module (group) of the community tab with its boards. */
public class ForumModuleItem {
    private int id;
    private String name;
    /**
     * May be null. The module list then shows the group with no boards.
     */
    private List<ForumItem> forumList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ForumItem> getForumList() {
        return forumList;
    }
}
