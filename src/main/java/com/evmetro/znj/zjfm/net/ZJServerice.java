/*
 * Declares the Retrofit endpoint set for the radio, live video, album, anchor, topic, question and
 * reward features. Each method stands for one HTTP call to an absolute URL, which replaces any
 * base URL the Retrofit instance has. Every method except uploadData sends the caller's token in
 * the authentication header. Reads return a ZjJsonCallback envelope typed with their payload;
 * write-style calls return the raw envelope. Nothing is sent until the returned Observable is
 * subscribed. The interface keeps no state and enforces no call order.
 */
package com.evmetro.znj.zjfm.net;

import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.zjfm.banner.ChannelLivingItem;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.bean.ZjChannelItem;
import com.evmetro.znj.zjfm.bean.ZjChoiceAlbumDetailItem;
import com.evmetro.znj.zjfm.bean.ZjChosenRadioItem;
import com.evmetro.znj.zjfm.bean.ZjCityItem;
import com.evmetro.znj.zjfm.bean.ZjCommentItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjHotSearchItem;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.bean.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjProgrameInfo;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.bean.ZjReplyItem;
import com.evmetro.znj.zjfm.bean.ZjRewardItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjUploadRsp;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.bean.rsp.RspGetAlbumList;
import com.evmetro.znj.zjfm.bean.rsp.RspRadioBcList;
import com.evmetro.znj.zjfm.city_broadcast.ZjCityChannelItem;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ZJServerice {

    /**
     * 电台节目
     */
    @GET("https://api.radio-service.example/app/radio/bcList")
    Observable<ZjJsonCallback<RspRadioBcList>> getRadioBcList(@Header("authentication") String authentication,
                                                              @QueryMap Map<String, String> map);

    /**
     * 首页海报
     */
    @GET("https://api.radio-service.example/app/user/adv")
    Observable<ZjJsonCallback<List<ZjAdItem>>> getAdList(@Header("authentication") String authentication,
                                                         @QueryMap Map<String, String> map);

    /**
     * 获取电台频道列表
     */
    @GET("https://api.radio-service.example/app/radio/channelList")
    Observable<ZjJsonCallback<List<ZjChannelItem>>> getHomeChannelList(@Header("authentication") String authentication);

    /**
     * 获取当前播放
     */
    @GET("https://api.radio-service.example/app/radio/bcNowList")
    Observable<ZjJsonCallback<List<ZjProgrameInfo>>> getBcNowList(@Header("authentication") String authentication,
                                                                  @QueryMap Map<String, String> map);

    /**
     * 热门推荐
     */
    @GET("https://api.radio-service.example/app/radio/bcTopList")
    Observable<ZjJsonCallback<List<ZjProgramPlayItem>>> getBcTopList(@Header("authentication") String authentication);

    /**
     * 搜索热词
     */
    @GET("https://api.radio-service.example/app/user/hotList")
    Observable<ZjJsonCallback<List<ZjHotSearchItem>>> getHomeHotSearchList(@Header("authentication") String authentication,
                                                                           @QueryMap Map<String, String> map);

    /**
     * 获取历史记录
     */
    @GET("https://api.radio-service.example/app/user/lastActList")
    Observable<ZjJsonCallback<List<ZjLastActivities>>> getLastActList(@Header("authentication") String authentication,
                                                                      @QueryMap Map<String, String> map);

    /**
     * 获取节目播放地址
     */
    @GET("https://api.radio-service.example/app/radio/bcPlayList")
    Observable<ZjJsonCallback<List<ZjProgramPlayItem>>> getBcPlayList(@Header("authentication") String authentication,
                                                                      @QueryMap Map<String, String> map);

    /**
     * 搜索
     */
    @GET("https://api.radio-service.example/app/user/search")
    Observable<ZjJsonCallback<SearchItemInfo>> getSearchResult(@Header("authentication") String authentication,
                                                               @QueryMap Map<String, String> map);

    /**
     * 节目详情
     */
    @GET("https://api.radio-service.example/app/radio/bcInfo")
    Observable<ZjJsonCallback<ZjProgrameInfo>> getBcInfo(@Header("authentication") String authentication,
                                                         @QueryMap Map<String, String> map);

    /**
     * 节目播放地址
     */
    @GET("https://api.radio-service.example/app/radio/bcPlayInfo")
    Observable<ZjJsonCallback<ZjProgramPlayItem>> getBcPlayInfo(@Header("authentication") String authentication,
                                                                @QueryMap Map<String, String> map);

    /**
     * 热门商品
     */
    @GET("https://api.radio-service.example/app/user/goodsList")
    Observable<ZjJsonCallback<List<ZjGoodsItem>>> getHotGoodsList(@Header("authentication") String authentication,
                                                                  @QueryMap Map<String, String> map);

    /**
     * 根据分类查询房间列表
     */
    @GET("https://api.radio-service.example/app/video/liveList")
    Observable<ZjJsonCallback<List<ZjLiveListItem>>> getLivingList(@Header("authentication") String authentication,
                                                                   @QueryMap Map<String, String> map);

    /**
     * 获取回看列表
     */
    @GET("https://api.radio-service.example/app/video/reviewList")
    Observable<ZjJsonCallback<List<ZjLiveListItem>>> getReviewList(@Header("authentication") String authentication,
                                                                   @QueryMap Map<String, String> map);

    /**
     * 获取全部直播列表
     */
    @GET("https://api.radio-service.example/app/video/liveListAll")
    Observable<ZjJsonCallback<List<ZjLiveListItem>>> getLiveList(@Header("authentication") String authentication,
                                                                 @QueryMap Map<String, String> map);

    /**
     * 获取即将直播列表
     */
    @GET("https://api.radio-service.example/app/video/toLiveList")
    Observable<ZjJsonCallback<List<ZjLiveListItem>>> getToLiveList(@Header("authentication") String authentication);

    /**
     * 直播分类列表
     */
    @GET("https://api.radio-service.example/app/video/liveTypeList")
    Observable<ZjJsonCallback<List<ZjLiveTypeItem>>> getLiveTypeList(@Header("authentication") String authentication,
                                                                     @QueryMap Map<String, String> map);

    /**
     * 直播详情
     */
    @GET("https://api.radio-service.example/app/video/liveInfo")
    Observable<ZjJsonCallback<ZjLiveListItem>> getLiveDetailInfo(@Header("authentication") String authentication,
                                                                 @QueryMap Map<String, String> map);

    /**
     * 专辑详情
     */
    @GET("https://api.radio-service.example/app/album/albumInfo")
    Observable<ZjJsonCallback<ZjChoiceAlbumDetailItem>> getAlbumDetail(@Header("authentication") String authentication,
                                                                       @QueryMap Map<String, String> map);

    /**
     * 单集详情
     */
    @GET("https://api.radio-service.example/app/album/episodeInfo")
    Observable<ZjJsonCallback<ZjEpisodeItem>> getEpisodeDetail(@Header("authentication") String authentication,
                                                               @QueryMap Map<String, String> map);

    /**
     * 单集列表
     */
    @GET("https://api.radio-service.example/app/album/episodeList")
    Observable<ZjJsonCallback<List<ZjEpisodeItem>>> getEpisodeList(@Header("authentication") String authentication,
                                                                   @QueryMap Map<String, String> map);

    /**
     * 我的单集列表
     */
    @GET("https://api.radio-service.example/app/album/myEpisodeList")
    Observable<ZjJsonCallback<RspGetAlbumList>> getMyMultAlbumList(@Header("authentication") String authentication,
                                                                   @QueryMap Map<String, String> map);

    /**
     * 我的专辑
     */
    @GET("https://api.radio-service.example/app/album/myAlbumList")
    Observable<ZjJsonCallback<SearchItemInfo>> getMyAlbumList(@Header("authentication") String authentication,
                                                              @QueryMap Map<String, String> map);

    /**
     * 获取专辑
     */
    @GET("https://api.radio-service.example/app/album/albumShowList")
    Observable<ZjJsonCallback<List<ZjQualityItem>>> getAlbumShowList(@Header("authentication") String authentication,
                                                                     @QueryMap Map<String, String> map);

    /**
     * 获取主播专辑
     */
    @GET("https://api.radio-service.example/app/album/anchorAlbumList")
    Observable<ZjJsonCallback<List<ZjQualityItem>>> getAnchorAlbumList(@Header("authentication") String authentication,
                                                                       @QueryMap Map<String, String> map);

    /**
     * 随机获取专辑
     */
    @GET("https://api.radio-service.example/app/album/albumInfoRandom")
    Observable<ZjJsonCallback<List<ZjQualityItem>>> getRandomAlbumList(@Header("authentication") String authentication,
                                                                       @Query("queryType") String queryType);

    /**
     * 获取专辑
     */
    @GET("https://api.radio-service.example/app/album/albumList")
    Observable<ZjJsonCallback<List<ZjQualityItem>>> getAlbumSList(@Header("authentication") String authentication,
                                                                  @QueryMap Map<String, String> map);

    /**
     * 获取精选电台
     */
    @GET("https://api.radio-service.example/app/radio/chosenRadioList")
    Observable<ZjJsonCallback<List<ZjChosenRadioItem>>> getChosenRadioListObservable(@Header("authentication") String authentication,
                                                                                     @QueryMap TreeMap<String, String> map);

    /**
     * 获取城市分组
     */
    @GET("https://api.radio-service.example/app/radio/radioCityList")
    Observable<ZjJsonCallback<List<ZjCityItem>>> getCityListObservable(@Header("authentication") String authentication,
                                                                       @QueryMap TreeMap<String, String> map);

    /**
     * 获取城市内的电台
     */
    @GET("https://api.radio-service.example/app/radio/cityRadioList")
    Observable<ZjJsonCallback<List<ZjCityChannelItem>>> getChannelListObservable(@Header("authentication") String authentication,
                                                                                 @QueryMap TreeMap<String, String> map);

    /**
     * 主题推荐
     */
    @GET("https://api.radio-service.example/app/radio/bcTopicList")
    Observable<ZjJsonCallback<List<ZjTopicItem>>> getBcTopicList(@Header("authentication") String authentication,
                                                                 @QueryMap Map<String, String> map);

    /**
     * 我的节目列表
     */
    @GET("https://api.radio-service.example/app/radio/myBcList")
    Observable<ZjJsonCallback<List<ZjAlbumItem>>> getMyBcList(@Header("authentication") String authentication,
                                                              @QueryMap Map<String, String> map);

    /**
     * 我的话题列表
     */
    @GET("https://api.radio-service.example/app/radio/myTopicList")
    Observable<ZjJsonCallback<List<ZjTopicItem>>> getMyTopicList(@Header("authentication") String authentication,
                                                                 @QueryMap Map<String, String> map);

    /**
     * 获取直播与回看分页列表
     */
    @GET("https://api.radio-service.example/app/video/liveAndReviewList")
    Observable<ZjJsonCallback<List<ChannelLivingItem>>> getChannelLivingBannerList(@Header("authentication") String authentication,
                                                                                   @Query("channelId") String channelId,
                                                                                   @Query("currentPage") int currentPage,
                                                                                   @Query("pageSize") int pageSize);

    /**
     * 推荐商品
     */
    @GET("https://api.radio-service.example/app/user/recGoodsList")
    Observable<ZjJsonCallback<List<ZjGoodsItem>>> getAnchorRecGoods(@Header("authentication") String authentication,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);

    /**
     * 主播图片列表
     */
    @GET("https://api.radio-service.example/app/anchor/imageList")
    Observable<ZjJsonCallback<List<ZjAnchorImg>>> getAnchorImgList(@Header("authentication") String authentication,
                                                                   @QueryMap Map<String, String> map);

    //主播视频列表
    @GET("https://api.radio-service.example/app/anchor/videoList")
    Observable<ZjJsonCallback<List<ZjAnchorVideo>>> getAnchorVideoList(@Header("authentication") String authentication,
                                                                       @QueryMap Map<String, String> map);

    //我的主播列表
    @GET("https://api.radio-service.example/app/anchor/myAnchorList")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getMyAnchorList(@Header("authentication") String authentication,
                                                                  @QueryMap Map<String, String> map);

    //主播节目列表
    @GET("https://api.radio-service.example/app/radio/anchorBcList")
    Observable<ZjJsonCallback<List<ZjProgramPlayItem>>> getAnchorProgramList(@Header("authentication") String authentication,
                                                                             @QueryMap Map<String, String> map);

    //添加主播动态
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/anchor/addNews")
    Observable<ZjJsonCallback> postAchorAddNews(@Header("authentication") String authentication,
                                                @FieldMap Map<String, String> map);

    //获取主播信息
    @GET("https://api.radio-service.example/app/anchor/anchorInfo")
    Observable<ZjJsonCallback<ZjZhuBoItem>> getAnchorInfo(@Header("authentication") String authentication,
                                                          @QueryMap Map<String, String> map);

    //获取主播动态列表
    @GET("https://api.radio-service.example/app/anchor/newsList")
    Observable<ZjJsonCallback<List<ZjAnchorMsg>>> getAnchorNewsList(@Header("authentication") String authentication,
                                                                    @QueryMap Map<String, String> map);

    //主播信息点赞
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/anchor/praise")
    Observable<ZjJsonCallback> postAnchorPraise(@Header("authentication") String authentication,
                                                @FieldMap Map<String, String> map);

    //删除主播动态
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/anchor/deleteNews")
    Observable<ZjJsonCallback> postAchorDelNews(@Header("authentication") String authentication,
                                                @FieldMap Map<String, String> map);

    //修改主播动态
    @FormUrlEncoded
    @PUT("https://api.radio-service.example/app/anchor/editNews")
    Observable<ZjJsonCallback> postAnchorEditNews(@Header("authentication") String authentication,
                                                  @FieldMap Map<String, String> map);

    //活动计数
    @GET("https://api.radio-service.example/app/user/activityCount")
    Observable<ZjJsonCallback> doActivityCount(@Header("authentication") String authentication,
                                               @QueryMap Map<String, String> map);

    /**
     * 主播动态评论
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/anchor/doComment")
    Observable<ZjJsonCallback> postAchorDoComment(@Header("authentication") String authentication,
                                                  @FieldMap Map<String, String> map);

    //获取评论列表
    @GET("https://api.radio-service.example/app/anchor/newsCommentList")
    Observable<ZjJsonCallback<List<ZjCommentItem>>> getAnchorCommentList(@Header("authentication") String authentication,
                                                                         @QueryMap Map<String, String> map);

    //删除评论
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/anchor/deleteComment")
    Observable<ZjJsonCallback> postAchorDelComment(@Header("authentication") String authentication,
                                                   @FieldMap Map<String, String> map);

    //获取主播专题
    @GET("https://api.radio-service.example/app/anchor/anchorIssue")
    Observable<ZjJsonCallback<ZjAnchorPrivate>> getAnchorIssue(@Header("authentication") String authentication,
                                                               @QueryMap Map<String, String> map);

    /**
     * 主播排序列表
     */
    @GET("https://api.radio-service.example/app/anchor/sortList")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorSortList(@Header("authentication") String authentication);

    /**
     * Takes no parameters beyond the header, so the server alone decides which anchors come back.
     * The elements are ZjZhuBoItem, the same type returned by getAnchorSortList, getAnchorTopList
     * and getMyAnchorList.
     */
    @GET("https://api.radio-service.example/app/anchor/anchorRecList")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRecList(@Header("authentication") String authentication);

    /**
     * 获取主播置顶
     */
    @GET("https://api.radio-service.example/app/anchor/anchorTopList")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorTopList(@Header("authentication") String authentication,
                                                                   @QueryMap Map<String, String> map);

    /**
     * 打赏
     */
    @GET("https://api.radio-service.example/app/user/reward")
    Observable<ZjJsonCallback> reward(@Header("authentication") String authentication,
                                      @QueryMap Map<String, String> map);

    /**
     * 提交话题
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/submitTopic")
    Observable<ZjJsonCallback> postSubmitTopic(@Header("authentication") String authentication,
                                               @FieldMap Map<String, String> map);

    /**
     * 我的话题
     */
    @GET("https://api.radio-service.example/app/radio/myPostList")
    Observable<ZjJsonCallback<List<ZjRadioPost>>> getMyPostList(@Header("authentication") String authentication,
                                                                @QueryMap Map<String, String> map);

    /**
     * 话题分类
     */
    @GET("https://api.radio-service.example/app/radio/topicList")
    Observable<ZjJsonCallback<List<ZjTopicItem>>> getTopicList(@Header("authentication") String authentication);

    /**
     * Each map entry becomes one query parameter. For example, {"a":"1","b":"2"} yields ?a=1&b=2
     * for a map that iterates in that order. An empty map sends the request with no query string.
     * Elements are ZjQuestionItem, shared with getQtList and getChoicePostList.
     */
    @GET("https://api.radio-service.example/app/radio/myQuestionList")
    Observable<ZjJsonCallback<List<ZjQuestionItem>>> getMyQuestionList(@Header("authentication") String authentication, @QueryMap Map<String, String> map);

    // 删除精选帖子
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/album/deletePost")
    Observable<ZjJsonCallback> deleteChoicePostById(@Header("authentication") String authentication,
                                                    @Field("postId") String postId,
                                                    @Field("userId") String operator);

    // 删除精选帖子评论
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/album/deletePostComment")
    Observable<ZjJsonCallback> deleteChoiceReplyById(@Header("authentication") String authentication,
                                                     @FieldMap Map<String, String> map);

    /**
     * Plain GET with the caller's query map as parameters. It returns a list of ZjReplyItem, the
     * only method here that uses that element type.
     */
    @GET("https://api.radio-service.example/app/radio/myReplyList")
    Observable<ZjJsonCallback<List<ZjReplyItem>>> getMyReplyList(@Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Returns the same ZjQuestionItem element type as getMyQuestionList. The difference between
     * the two lies only in the endpoint and in the parameters the caller puts in the map.
     */
    @GET("https://api.radio-service.example/app/radio/qtList")
    Observable<ZjJsonCallback<List<ZjQuestionItem>>> getQtList(@Header("authentication") String authentication, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/askQt")
    Observable<ZjJsonCallback> postAskQt(@Header("authentication") String authentication,
                                         @FieldMap Map<String, String> map);

    //删除提问
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/deleteQt")
    Observable<ZjJsonCallback> postDelQt(@Header("authentication") String authentication,
                                         @FieldMap Map<String, String> map);

    //热门推荐
    @GET("https://api.radio-service.example/app/radio/topShowList")
    Observable<ZjJsonCallback<List<ZjTopicItem>>> getTopShowList(@Header("authentication") String authentication,
                                                                 @QueryMap Map<String, String> map);

    /**
     * Returns ZjRadioPostCmt elements. The same type is used by getChoiceReplyList,
     * getTopicPostCmtList and getTopicPostSoundList, so all four comment lists parse into one
     * model. The parameter list is split across lines only for width.
     */
    @GET("https://api.radio-service.example/app/radio/qtCommentList")
    Observable<ZjJsonCallback<List<ZjRadioPostCmt>>> getQTCommentList(
            @Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Returns a single ZjRadioPost object rather than a list. getMyPostList and getTopicPostList
     * return lists of the same type, so one post can be fetched in full after it is picked from
     * either list.
     */
    @GET("https://api.radio-service.example/app/radio/postInfo")
    Observable<ZjJsonCallback<ZjRadioPost>> getPostInfo(@Header("authentication") String authentication,
                                                        @QueryMap Map<String, String> map);

    /**
     * Form-encoded POST that answers a question; the map entries become the body fields. A reply
     * posted here is removed with postDelQtReply, which uses the same form-map shape.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/replyQt")
    Observable<ZjJsonCallback> postReplyQt(@Header("authentication") String authentication,
                                           @FieldMap Map<String, String> map);

    /**
     * Form-encoded POST with the raw envelope as its result. Which reply is removed depends
     * entirely on the fields the caller puts in the map, because no parameter is fixed by name
     * here.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/deleteQtReply")
    Observable<ZjJsonCallback> postDelQtReply(@Header("authentication") String authentication,
                                              @FieldMap Map<String, String> map);

    /**
     * Adds a comment under an album-section post. It is listed with getChoiceReplyList and
     * deleteChoiceReplyById, which read and remove comments from the same section. All three take
     * their parameters as a string map.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/album/doComment")
    Observable<ZjJsonCallback> postChoiceReply(@Header("authentication") String authentication,
                                               @FieldMap Map<String, String> map);

    /**
     * Creates an album-section post from the form map. Removal goes through deleteChoicePostById,
     * which, unlike this method, takes named fields: its operator argument is sent under the field
     * name userId.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/album/doPost")
    Observable<ZjJsonCallback> postChoiceTopic(@Header("authentication") String authentication,
                                               @FieldMap Map<String, String> map);

    /**
     * Reads comments for album-section posts into ZjRadioPostCmt, the same element type used by
     * the radio question and topic comment lists.
     */
    @GET("https://api.radio-service.example/app/album/postCommentList")
    Observable<ZjJsonCallback<List<ZjRadioPostCmt>>> getChoiceReplyList(
            @Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Album-section post list. Its elements are ZjQuestionItem, not ZjRadioPost, so these posts
     * share their model with the radio question lists rather than with the topic posts.
     */
    @GET("https://api.radio-service.example/app/album/postList")
    Observable<ZjJsonCallback<List<ZjQuestionItem>>> getChoicePostList(
            @Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Returns ZjInteractionInfo elements, the only method in this interface that uses that type.
     * The program it belongs to is chosen by whatever the caller puts in the query map.
     */
    @GET("https://api.radio-service.example/app/radio/bcContentList")
    Observable<ZjJsonCallback<List<ZjInteractionInfo>>> getBcContentList(
            @Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Despite its name, it posts to the generic user interaction endpoint with a form map. The
     * kind of interaction is therefore decided by the fields supplied, and the result is the raw
     * envelope.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/user/interaction")
    Observable<ZjJsonCallback> sendFlower(@Header("authentication") String authentication,
                                          @FieldMap Map<String, String> map);


    /**
     * 话题广场
     */
    @GET("https://api.radio-service.example/app/radio/topicPostList")
    Observable<ZjJsonCallback<List<ZjRadioPost>>> getTopicPostList(
            @Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Form-encoded POST that sets a follow status. The desired state travels in the map, so one
     * method covers both setting and clearing it, depending on the values the caller sends.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/user/focus")
    Observable<ZjJsonCallback> setFocusStatus(@Header("authentication") String authentication,
                                              @FieldMap Map<String, String> map);

    /**
     * Works like setFocusStatus but against the favorite endpoint. The collect state and its
     * target are both given as form fields, and the raw envelope comes back with no typed payload.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/user/favorite")
    Observable<ZjJsonCallback> setCollectStatus(@Header("authentication") String authentication,
                                                @FieldMap Map<String, String> map);

    /**
     * Topic post comments as ZjRadioPostCmt. getTopicPostSoundList returns the same type from a
     * separate endpoint, so text and sound comments parse alike and differ only in the URL called.
     */
    @GET("https://api.radio-service.example/app/radio/topicPostComment")
    Observable<ZjJsonCallback<List<ZjRadioPostCmt>>> getTopicPostCmtList(
            @Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Same shape as getTopicPostCmtList: GET, query map, ZjRadioPostCmt list. Only the endpoint
     * path differs.
     */
    @GET("https://api.radio-service.example/app/radio/topicPostSoundComment")
    Observable<ZjJsonCallback<List<ZjRadioPostCmt>>> getTopicPostSoundList(
            @Header("authentication") String authentication, @QueryMap Map<String, String> map);

    /**
     * Form-encoded POST that adds a comment to a topic post. Comments added here are removed
     * through postRadioDelTopicPostCmt and read back through getTopicPostCmtList or
     * getTopicPostSoundList.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/submitTopicComment")
    Observable<ZjJsonCallback> postRadioSubmitTopicCmt(@Header("authentication") String authentication,
                                                       @FieldMap Map<String, String> map);

    /**
     * Form-encoded POST whose result is the raw envelope. Each subscription sends a new request,
     * so subscribing twice, or resubscribing after an error, submits the view a second time.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/addTopicPostViews")
    Observable<ZjJsonCallback> postAddTopicViews(
            @Header("authentication") String authentication, @FieldMap Map<String, String> map);

    /**
     * Deletes a topic post using the fields in the map. Its comments have a separate delete call,
     * postRadioDelTopicPostCmt.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/deleteTopicPost")
    Observable<ZjJsonCallback> postRadioDelTopicPost(@Header("authentication") String authentication,
                                                     @FieldMap Map<String, String> map);

    /**
     * Form-encoded POST for removing one topic post comment. It mirrors postRadioDelTopicPost in
     * form but uses its own endpoint.
     */
    @FormUrlEncoded
    @POST("https://api.radio-service.example/app/radio/deleteTopicPostComment")
    Observable<ZjJsonCallback> postRadioDelTopicPostCmt(@Header("authentication") String authentication,
                                                        @FieldMap Map<String, String> map);


    /**
     * Multipart POST, and the only method here without an authentication header. The three
     * RequestBody parts are sent under the form-data names fileName, type and fileSize, each with
     * its own content type. The unnamed MultipartBody.Part must carry its own Content-Disposition
     * name, because Retrofit does not allow a name in the annotation for that parameter type. A
     * null RequestBody part is left out. The typed ZjUploadRsp payload carries the server's
     * answer.
     */
    @Multipart
    @POST("https://api.radio-service.example/app/anchor/uploadData")
    Observable<ZjJsonCallback<ZjUploadRsp>> uploadData(@Part("fileName") RequestBody fileName,
                                                       @Part("type") RequestBody type,
                                                       @Part("fileSize") RequestBody fileSize,
                                                       @Part MultipartBody.Part path);

    @GET("https://api.radio-service.example/app/user/gdmmCat/findById")
    Observable<ZjJsonCallback<FoodstampCountBean>> getFoodstampsCount(@Header("authentication") String authentication,
                                                                      @Query("userId") String userId);


    /**
     * Takes its parameters as params rather than map, with the same query-map behaviour. The
     * result is a single ZjRewardItem, not a list, and the path segment names are used as they
     * stand.
     */
    @GET("https://api.radio-service.example/app/user/gdmmCatFlow/findBtResourceId")
    Observable<ZjJsonCallback<ZjRewardItem>> getRewardRecord(@Header("authentication") String authentication,
                                                             @QueryMap Map<String, String> params);

    /**
     * GET that returns the raw envelope, so only the envelope's own fields carry the outcome. It
     * shares its query-map handling with getRewardRecord, which reads from the same reward flow
     * path.
     */
    @GET("https://api.radio-service.example/app/user/gdmmCatFlow/check")
    Observable<ZjJsonCallback> checkReward(@Header("authentication") String authentication,
                                           @QueryMap Map<String, String> params);


}
