package com.evmetro.znj.locallife.model;

/** A shop coupon: amount off an order of at least minAmount. */
public class CouponItem {
    public int id;
    public String name;
    public double amount;
    /**
     * chooseCoupon compares this with the goods amount only, without freight.
     */
    public double minAmount;
    public String type;
    public String endTime;
    public boolean received;
    public boolean selected;
}
