/*
 * Holds one goods line: the goods, its chosen spec, unit price, quantity, stock and checked flag.
 */
package com.evmetro.znj.locallife.model;

public class CartItem {
    public int id;
    public int goodsId;
    public String goodsName;
    public String imgUrl;
    public int specId;
    public String specName;
    public double price;
    public int num;
    public int stock;
    public boolean checked;
}
