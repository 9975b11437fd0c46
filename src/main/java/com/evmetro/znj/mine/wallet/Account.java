package com.evmetro.znj.mine.wallet;

/**
 * The logged-in user's account: balance, free refunds left, refund fee rate, bound phone and bank
 * card.
 */
public class Account {
    /**
     * Read from gdmm/findById through WalletService.getAccount.
     */
    public double balance;
    public int freeRefundTimes;
    public double feeRate;
    public String phone;
    public String nickname;
    public String headImgUrl;
    public String bankName;
    public String cardNo;
    public String realName;
    public String idNumber;
}
