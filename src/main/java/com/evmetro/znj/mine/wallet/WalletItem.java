package com.evmetro.znj.mine.wallet;

/**
 * One row of a wallet list (red envelope, voucher, bank card, invited user, help entry,
 * shop) or the answer of a wallet call; each kind fills the fields it has.
 */
public class WalletItem {
    /**
     * For vouchers, id is what createQrCode receives in its comma-joined ids.
     */
    public int id;
    public String name;
    public String title;
    public double amount;
    public String endTime;
    public String imgUrl;
    public String url;
    public String code;
    public String phone;
    public String type;
    public int status;
    public int total;
}
