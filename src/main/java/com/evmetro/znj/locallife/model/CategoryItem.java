/*
 * Plain data holder for a category: its id, name and icon.
 */
package com.evmetro.znj.locallife.model;

public class CategoryItem {
    public int id;
    public String name;
    public String icon;
}
