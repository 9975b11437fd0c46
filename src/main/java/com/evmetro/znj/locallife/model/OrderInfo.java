/*
 * Plain data holder for an order from the server. The pay screen reads its amounts, goods lines,
 * recipient and status to decide whether to show the paid result or to pay.
 */
package com.evmetro.znj.locallife.model;

import java.util.List;

/** An order; status 0 waits for payment, 1 is paid. payType 1 balance, 2 WeChat, 3 Alipay. */
public class OrderInfo {
    public int id;
    public String orderNo;
    public int status;
    /**
     * 1 shows the recipient row on the pay screen; 3 leads to the pay-success screen after paying.
     */
    public int goodsType;
    public double amount;
    public double couponAmount;
    public double freight;
    public double realAmount;
    public int payType;
    public String payTime;
    public String remark;
    public String recipient;
    public String phone;
    public String address;
    public int shopId;
    public String shopName;
    public String shopLogo;
    public List<CartItem> items;
    public List<String> vouchers;
}
