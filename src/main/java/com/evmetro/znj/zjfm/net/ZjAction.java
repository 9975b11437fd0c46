/*
 * Collects the relative request paths for the radio, anchor, album, video and user services as
 * string constants under app/radio/, app/anchor/, app/album/, app/video/ and app/user/. Fields of
 * an interface are implicitly public static final, and a String set from a literal is a
 * compile-time constant, so callers compile the value in. After changing a path, recompile the
 * code that reads it.
 */
package com.evmetro.znj.zjfm.net;

public interface ZjAction {
    // 广东之声电台、地市站列表
    String RADIO_CITY_LIST = "app/radio/radioCityList";
    // 精选直播
    String CHOSEN_RADIO_LIST = "app/radio/chosenRadioList";
    // 电台电视直播列表
    String CITY_RADIO_LIST = "app/radio/cityRadioList";
    // 频道列表
    String RADIO_CHAANEL_LIST = "app/radio/channelList";
    // 播出表列表
    String RADIO_BCLIST = "app/radio/bcList";
    // 当前频道节目
    String RADIO_BC_NOW_LIST = "app/radio/bcNowList";
    // 播出表列表（顶部）
    String RADIO_BCTOP_LIST = "app/radio/bcTopList";
    // 播出表内容列表
    String RADIO_BC_CONTENT_LIST = "app/radio/bcContentList";
    // 播出详情
    String RADIL_BC_INFO = "app/radio/bcInfo";
    // 播出表话题处理列表
    String RADIL_BC_TOPIC_LIST = "app/radio/bcTopicList";
    // 帖子列表
    String RADIO_TOPIC_LIST = "app/radio/topicList";
    // 我的帖子列表
    String MY_TOPIC_LIST = "app/radio/myTopicList";
    // 我的评论列表
    String MY_REPLY_LIST = "app/radio/myReplyList";
    // 提问列表
    String MY_QUESTION_LIST = "app/radio/myQuestionList";
    // 播出内容列表
    String RADIL_BC_PLAY_LIST = "app/radio/bcPlayList";
    // 播出内容详情
    String RADIL_BC_PLAY_INFO = "app/radio/bcPlayInfo";
    // 频道详情
    String RADIL_POST_INFO = "app/radio/postInfo";
    // 频道详情评论列表
    String ALBUM_POST_COMMENT_LIST = "app/album/postCommentList";
    // 频道话题列表
    String RADIL_TOPIC_POST_LIST = "app/radio/topicPostList";
    // 话题详情/回复列表
    String RADIL_TOPIC_POST_CMT = "app/radio/topicPostComment";
    /**
     * Sound-comment counterpart of RADIL_TOPIC_POST_CMT; both use the topicPost stem under
     * app/radio.
     */
    String RADIL_TOPIC_POST_SOUND_LIST = "app/radio/topicPostSoundComment";
    String RADIL_ADD_TOPIC_POST_VIEWS = "app/radio/addTopicPostViews";
    // 发布话题评论
    String RADIL_SUBMIT_TOPIC_COMMENT = "app/radio/submitTopicComment";
    // 删除话题频道评论
    String RADIO_DEL_TOPIC_POST_CMT = "app/radio/deleteTopicPostComment";
    // 热门
    String RADIL_TOP_SHOW_LIST = "app/radio/topShowList";
    // 快参列表
    String RADIL_QT_LIST = "app/radio/qtList";
    // 快参评论列表
    String QT_COMMENT_LIST = "app/radio/qtCommentList";
    // 关注、取消接口
    String USER_FOCUS = "app/user/focus";
    // 赞接口
    String USER_FAVORITE = "app/user/favorite";
    // 删除话题
    String RADIO_DEL_TOPIC_POST = "app/radio/deleteTopicPost";
    // 发布快参
    String RADIL_ASK_QT = "app/radio/askQt";
    // 回复快参
    String RADIL_REPLY_QT = "app/radio/replyQt";
    // 删除快参
    String RADIL_DEL_QT = "app/radio/deleteQt";
    // 删除快参回复
    String RADIL_DEL_QT_REPLY = "app/radio/deleteQtReply";
    // 发布话题
    String RADIL_SUBMIT_TOPIC = "app/radio/submitTopic";
    // 频道列表
    String MY_BC_LIST = "app/radio/myBcList";
    // 已发布频道
    String MY_POST_LIST = "app/radio/myPostList";
    /**
     * This goods list sits under app/user even though its name starts with RADIL; ANCHOR_REC_GOODS
     * also points into app/user.
     */
    String RADIL_USER_GOODS = "app/user/goodsList";
    // 主播列表
    String RADIO_ANCHOR_REC = "app/anchor/anchorRecList";
    // 主播信息
    String ANCHOR_INFO = "app/anchor/anchorInfo";
    // 专辑排序列表
    String ANCHOR_SORT_LIST = "app/anchor/sortList";
    /**
     * From here to ANCHOR_IMAGE_LIST the paths sit under app/anchor, apart from ANCHOR_ALBUM_LIST
     * (app/album), ANCHOR_REC_GOODS (app/user) and ANCHOR_BC_LIST (app/radio).
     */
    String ANCHOR_TOP_LIST = "app/anchor/anchorTopList";
    // 主播解说队列
    String ANCHOR_NEWS_LIST = "app/anchor/newsList";
    String ANCHOR_ALBUM_LIST = "app/album/anchorAlbumList";
    String ANCHOR_REC_GOODS = "app/user/recGoodsList";
    String ANCHOR_ADD_NEWS = "app/anchor/addNews";
    String ANCHOR_DEL_NEWS = "app/anchor/deleteNews";
    String ANCHOR_ISSUE = "app/anchor/anchorIssue";
    /**
     * Unlike the other constants, this name is mixed case, so refer to it exactly as
     * Anchor_EDIT_NEWS.
     */
    String Anchor_EDIT_NEWS = "app/anchor/editNews";
    String ANCHOR_UPLOAD_DATA = "app/anchor/uploadData";
    String ANCHOR_VIDEO_LIST = "app/anchor/videoList";
    String ANCHOR_BC_LIST = "app/radio/anchorBcList";
    String ANCHOR_PRAISE = "app/anchor/praise";
    String MY_ANCHOR_LIST = "app/anchor/myAnchorList";
    String ANCHOR_COMMENT_LIST = "app/anchor/newsCommentList";
    String ANCHOR_DO_COMMENT = "app/anchor/doComment";
    String ANCHOR_DEL_COMMENT = "app/anchor/deleteComment";
    String ANCHOR_IMAGE_LIST = "app/anchor/imageList";
    /**
     * Despite the BANNER name, this points at the app/video list that mixes live and review
     * entries, beside the video paths below.
     */
    String RADIO_BANNER_URL = "app/video/liveAndReviewList";
    // 直播未来
    String LIVE_FUTURE_LIST = "app/video/toLiveList";
    // 直播进行中
    String LIVE_ING_LIST = "app/video/liveList";
    // 往期回顾
    String LIVE_REVIEW = "app/video/reviewList";
    // 分类列表
    String LIVE_TYPE_LIST = "app/video/liveTypeList";
    // 直播详情
    String LIVE_DETAIL_INFO = "app/video/liveInfo";
    // 直播/回放混合搜索列表
    String LIVE_LIST = "app/video/liveListAll";
    /**
     * Album paths start here; ALBUM_POST_COMMENT_LIST, near the top of this interface, also lives
     * under app/album.
     */
    String ALBUM_SHOW_LIST = "app/album/albumShowList";
    String ALBUM_DO_COMMENT = "app/album/doComment";
    String MY_ALBUM_LIST = "app/album/myAlbumList";
    String ALBUM_LIST = "app/album/albumList";

    String ALBUM_INFO = "app/album/albumInfo";
    String ALBUM_EPISODE_LIST = "app/album/episodeList";
    /**
     * Has the same albumInfo stem as ALBUM_INFO plus a Random suffix, so the two are separate
     * endpoints.
     */
    String ALBUM_ALBUM_RANDOM = "app/album/albumInfoRandom";
    String MY_EPISODE_LIST = "app/album/myEpisodeList";
    /**
     * User activity paths under app/user, placed among the album constants.
     */
    String USER_ACTIVITY_COUNT = "app/user/activityCount";
    String USER_LAST_ACT = "app/user/lastActList";
    String ALBUM_EPISODE_DETAIL = "app/album/episodeInfo";
    // 频道帖子
    String ALBUM_POST_LIST = "app/album/postList";
    /**
     * Delete and submit paths for album posts, alongside ALBUM_POST_LIST above.
     */
    String ALBUM_DEL_POST_COMMENT = "app/album/deletePostComment";
    String ALBUM_DEL_POST = "app/album/deletePost";
    String ALBUM_DO_POST = "app/album/doPost";
    /**
     * Shares the app/user/gdmmCatFlow/ stem with CHECK_REWARDAUTHORITY, while MY_CAT_NUM uses
     * app/user/gdmmCat/.
     */
    String REWARD_NUM = "app/user/gdmmCatFlow/findBtResourceId";
    // 打赏
    String REWARD_UTL = "app/user/reward";
    // 鲜花
    String SEND_FLOWER = "app/user/interaction";
    // 获取猫粮数量
    String MY_CAT_NUM = "app/user/gdmmCat/findById";
    /**
     * Lives under app/user like the reward and cat paths around it.
     */
    String ADITEM_LIST = "app/user/adv";

    // 查询打赏权限
    String CHECK_REWARDAUTHORITY = "app/user/gdmmCatFlow/check";
    // 搜索热门用户
    String HOME_SEARCH_HOST_LIST = "app/user/hotList";
    /**
     * Search results path, paired with HOME_SEARCH_HOST_LIST; both sit under app/user.
     */
    String HOME_SEARCH_RESULT = "app/user/search";
}
