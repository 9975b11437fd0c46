package com.evmetro.znj.zjfm;

/**
 * Shared constants for the radio feature: service URLs, paging sizes, comment types and reward
 * types.
 */
public interface ZjConfig {

    String HOST_URL = "https://api.radio.example/";

    String ZJFM_SHARE_ROOT_URL = "https://share.radio.example/zjlive/share";

    int PAGE_SIZE = 10;
    int MAX_PAGE_SIZE = 100;

    String COMMENT_TYPE_INTERACT = "1";
    String COMMENT_TYPE_POST = "2";

    String REWARD_TOPIC_POST = "11";
    String REWARD_INTERACT_POST = "13";

}
