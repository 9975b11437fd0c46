package com.evmetro.znj.locallife.model;

/** A water-bill account; amount is the bill now due (0: nothing to pay), status 1 out of service. */
public class WaterAccount {
    public int id;
    public String account;
    public String groupName;
    public String company;
    public double amount;
    public int status;
}
