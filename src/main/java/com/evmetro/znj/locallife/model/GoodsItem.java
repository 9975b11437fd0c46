package com.evmetro.znj.locallife.model;

import java.util.List;

/**
 * A goods of the local-life mall. goodsType 1 is physical (shipped), 2 a voucher used in the shop.
 * Snap-up goods sell at snapUpPrice between snapUpStart and snapUpEnd (server times, ms).
 */
public class GoodsItem {
    public int id;
    public String name;
    public String desc;
    public String imgUrl;
    public String videoUrl;
    public double price;
    public double originalPrice;
    public double freight;
    /**
     * Zero or less turns buying off on the detail screen.
     */
    public int stock;
    public int sales;
    public int goodsType;
    public int shopId;
    public String shopName;
    public int catId;
    public int couponCount;
    public List<String> labels;
    public String purchaseInfo;
    public boolean canRefund;
    public boolean expiredRefund;
    public boolean expiredAutoRefund;
    public String zoneName;
    /**
     * toSecondaryZone opens the goods list of this zone, with zoneName.
     */
    public int zoneCatId;
    public boolean snapUp;
    public long snapUpStart;
    public long snapUpEnd;
    /**
     * Used as the unit price only while SnapUpLayout reports ON_SALE.
     */
    public double snapUpPrice;
    public int snapUpTotal;
    public boolean remind;
    public List<GoodsSpec> specs;
    public List<Discuss> discusses;
    public int discussCount;

    /**
     * A spec's price replaces the goods price, unless a snap-up sale is running.
     */
    public static class GoodsSpec {
        public int id;
        public String name;
        public double price;
        public int stock;
    }

    public static class Discuss {
        public String nickname;
        public String content;
        public String createTime;
    }
}
