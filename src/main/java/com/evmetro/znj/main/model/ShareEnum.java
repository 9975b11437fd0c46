/*
 * Lists share targets, each as three strings: a name, a module and the key under which the shared
 * object's identifier is sent. The static lookup scans constants in declaration order and maps a
 * module back to the first matching name. The setters change the single shared constant instance,
 * so a change is seen by every later caller and by the lookup.
 */
package com.evmetro.znj.main.model;

public enum ShareEnum {

    //话题帖子详情
    TOPIC_POST_DETAIL("topicDetail", "1", "id"),
    //节目单详情页
    RADIO_PROGRAM_DETAIL("programDetail", "2", "id"),
    //正在播放界面
    RADIO_PROGRAM_PLAYING("programPlaying", "3", "id"),
    //点播音频播放页
    CHOICE_AUDIO_PLAYING("selectAudio", "33", "id"),
    //点播视频播放页
    CHOICE_VIDEO_PLAYING("selectVideo", "35", "id"),
    //视频列表
    VIDEO_PLAYING_LIST("","",""),
    //直播详情
    CHOICE_AUDIO_LIVING("videoLive", "100", "id"),
    //主播个人信息页
    PERSONAL_ANCHOR_USERINFO("anchorPersonal", "101", "id"),
    //音频专辑详情页
    AUDIO_ALBUM("audioAlbum", "102", "id"),
    //视频专辑详情页
    VIDEO_ALBUM("videoAlbum", "103", "id"),
    //市县广播详情
    CITY_RADIO_DETAIL("cityRadioPlaying", "106", "id"),

    //邀请注册
    INVITE("gdmmInvitationPreRegister", "shareJsp", "uid"),
    //图文资讯
    NEWS("gdmmArticle", "shareJsp", "id"),
    //短视频
    SHORT_VIDEO("gdmmVideo", "shareJsp", "id"),
    //图文直播
    IMAGE_TEXT_NEWS("gdmmArticle", "shareJspArticleLive", "id"),
    //中国新闻
    CHINA_NEWS("gdmmArticle", "shareJspChinaSearch", "articleDetailUrl"),

    //商品详情
    GOODS_DETAIL("gdmmGoods", "shareJspGoods", "id"),
    //一口价详情
    AUCTION("gdmmGoods", "shareJspAuction", "id"),
    //直播应价商品
    AUCTION_ZJP("gdmmGoods", "shareJspAuctionZjp", "id"),
    //商铺
    SHOP("gdmmShop", "shareJsp", "id"),

    //电台话题非视频时，话题详情（三级页面）
    FM_FORUM("bcForum", "shareJsp", "id"),

    //电台话题详情（三级页面）
    FM_POST("bcPost", "shareJsp", "id"),

    //电台直播间
    FM_TV_LIVE("bcProgramTvLive", "shareJsp", "id"),

    //社区
    COMMUNOTY_FORUM("sqForum", "shareById", "id"),
    /**
     * Shares the module "shareById" with COMMUNOTY_FORUM, so getName("shareById") always returns
     * "sqForum".
     */
    COMMUNOTY_POST("sqPost", "shareById", "id"),

    //浙fm app分享
    SHARE_ZNJ("wap", "shareJsp", null);


    /**
     * This field shadows nothing, but getName() returns it and not the constant's identifier from
     * Enum.name().
     */
    private String name;
    private String module;
    /**
     * Null for SHARE_ZNJ and empty for VIDEO_PLAYING_LIST, so callers must not assume a usable
     * key.
     */
    private String id;

    ShareEnum(String name, String module, String id) {
        this.name = name;
        this.module = module;
        this.id = id;
    }

    /**
     * The first match wins, e.g. "shareJsp" yields "gdmmInvitationPreRegister" because INVITE is
     * the first constant with that module; an unknown or null module returns null.
     */
    public static String getName(String module) {
        for(ShareEnum shareEnum : ShareEnum.values()){
            if (shareEnum.getModule().equals(module)) {
                return shareEnum.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Mutates the enum singleton for the whole process, also affecting getName(module) results.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
