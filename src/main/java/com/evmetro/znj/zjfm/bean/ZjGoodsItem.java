/*
 * Describes one goods entry with its id, name, description, picture, two prices and order count,
 * all kept as strings, and takes part in a mixed list through ZjMultiType.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjGoodsItem implements ZjMultiType {
    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String goodsImgUrl;
    private String goodsSellPrice;
    private String goodsPrice;
    private String orderCnt;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public String getGoodsSellPrice() {
        return goodsSellPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getOrderCnt() {
        return orderCnt;
    }

    /**
     * The kind is fixed: every goods row reports TYPE_GOODS and there is no setter for it.
     */
    @Override
    public int getItemType() {
        return TYPE_GOODS;
    }
}
