/*
 * Groups the lists shown in one home section: two lists of ZjZhuBoItem (rcdAnchor and
 * orderAnchors) and one of ZjGoodsItem. Each list has a setter, so a caller can fill the section
 * piece by piece.
 */
package com.evmetro.znj.zjfm.bean;

import java.util.List;

public class ZjHomeAnchorMoudle {
    /**
     * Any of the three lists stays null until it is set, because nothing here creates an empty
     * list.
     */
    private List<ZjZhuBoItem> rcdAnchor;
    private List<ZjZhuBoItem> orderAnchors;
    private List<ZjGoodsItem> goodsItems;

    public List<ZjZhuBoItem> getRcdAnchor() {
        return rcdAnchor;
    }

    public void setRcdAnchor(List<ZjZhuBoItem> rcdAnchor) {
        this.rcdAnchor = rcdAnchor;
    }

    public List<ZjZhuBoItem> getOrderAnchors() {
        return orderAnchors;
    }

    public void setOrderAnchors(List<ZjZhuBoItem> orderAnchors) {
        this.orderAnchors = orderAnchors;
    }

    public List<ZjGoodsItem> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(List<ZjGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
    }
}
