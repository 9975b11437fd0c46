/*
 * Id and display name of a news category; NewsFragment turns each into a tab and matches ids
 * against the host's categoryId.
 */
package com.evmetro.znj.main.model;

/**
 * 新闻分类
 */
public class NewsCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
