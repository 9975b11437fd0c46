/*
 * Plain data holder for a sign-in screen: the user, balance, rewards and weather. The nested
 * SignAd carries one ad's image, link and title.
 */
package com.evmetro.znj.locallife.model;

import java.util.List;

public class SignInfo {
    public String nickname;
    public String avatar;
    public double balance;
    public boolean signed;
    public double reward;
    public double yesterdayReward;
    public String yesterdayRate;
    public double totalReward;
    public String weather;
    public String temperature;
    public List<Double> history;

    public static class SignAd {
        public int id;
        public String imgUrl;
        public String url;
        public String title;
    }
}
