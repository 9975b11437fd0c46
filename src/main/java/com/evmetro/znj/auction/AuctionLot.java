package com.evmetro.znj.auction;

import java.util.List;

/**
 * An auction lot as the server answers it, with the logged-in user's offer and, once ended, the
 * final price; an order's and a provider's answers use the same shape.
 */
public class AuctionLot {
    public int id;
    public String name;
    public List<String> imgs;
    public long endTime;
    public int offerNum;
    public int clickNum;
    public int stock;
    public String detail;
    public double startPrice;
    public double currentPrice;
    public double step;
    public double fee;
    public double myOffer;
    public boolean ended;
    public double endPrice;
    public boolean won;
    public boolean paid;
    public int num;
    public double balance;
    public List<Offer> offers;
    public int providerId;
    public String providerName;
    public String providerIcon;
    public String providerAddress;
    public String providerPhone;
    public String timeLimit;

    public static class Offer {
        public String nickname;
        public double price;
        public String time;
    }

    /** The lowest offer the lot takes now: the start price, or one step above the current price. */
    public double minOffer() {
        return offerNum == 0 ? startPrice : currentPrice + step;
    }
}
