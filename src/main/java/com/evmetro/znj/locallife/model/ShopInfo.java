/*
 * Plain data holder for a shop's profile, counts, contact details and map position.
 */
package com.evmetro.znj.locallife.model;

public class ShopInfo {
    public int id;
    public String name;
    public String logo;
    public int goodsNum;
    public int salesNum;
    public String intro;
    public String address;
    public String phone;
    public double lat;
    public double lng;
}
