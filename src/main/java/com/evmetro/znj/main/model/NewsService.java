/*
 * Declares the Retrofit HTTP endpoints for news content: categories, article lists and details,
 * comments and replies, click counts, and short videos with their play lists and settings.
 * Retrofit generates the implementation, so none of these methods holds state. Most calls return
 * an RxJava Observable wrapping a JsonCallback or BaseJsonCallback. The one exception posts to an
 * absolute URL and returns a raw Call<ResponseBody> that the caller must execute or enqueue
 * itself. Several methods share the generic paths gdmm/list, gdmm/invoke and gdmm/save, and the
 * server tells them apart only by the service_name and method_name values the caller sends.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.shortvideo.model.ShortVideoItem;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.news.shortvideo.model.ShortVideoSet;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths without a leading slash resolve against the base URL given when the Retrofit instance that
 * creates this service is built.
 */
public interface NewsService {

    /**
     * 获取首页新闻分类
     */
    @GET("gdmmArticleCat/list")
    @Headers("Connection:close")
    Observable<JsonCallback<List<NewsCategory>>> getNewsCategories();

    /**
     * 获取分类新闻列表
     *
     * @param serviceName    服务名
     * @param catId          分类Id
     * @param subjectArticleId  专题id
     * @param keywords          关键字
     * @param nst            分页标识
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<NewsArticle>>> getNewsArticles(@Query("service_name") String serviceName,
                                                                @Query("catId") String catId,
                                                                @Query("subjectArticleId") String subjectArticleId,
                                                                @Query("keyword") String keywords,
                                                                @Query("currentPage") int currentPage,
                                                                @Query("pageSize") String pageSize,
                                                                @Query("nst") String nst);

    /**
     * 获取本地新闻详情,包括资讯，图文直播，长视频
     */
    @FormUrlEncoded
    @POST("gdmmArticle/detail")
    Observable<JsonCallback<NewsContentItem>> getLocalNewsDetail(@Field("articleId") String articleId);

    /**
     * 获取新闻详情页内容
     *
     * @param url 详情页地址
     */
    @POST
    Call<ResponseBody> getChinaSoNews(@Url String url);

    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> addClickNum(@Field("service_name") String serviceName,
                                             @Field("method_name") String methodName,
                                             @Field("id") String articleId);

    /**
     * 发送评论
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> sendNewsCommentReqest(@FieldMap Map<String, String> addMap);

    /**
     * 获取所有评论
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentList(@FieldMap Map<String, String> getMap);

    /**
     * 获取回复的评论列表
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<NewsCommentItem>>> getReplyList(@FieldMap Map<String, String> getMap);

    /**
     * Uses the same save path as sendNewsCommentReqest; only the map's entries, sent as form
     * fields, decide what the server stores.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> postSave(@FieldMap Map<String, String> map);

    /**
     * The map values are Objects, so Retrofit's string conversion turns each one into a form field
     * before sending.
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteObj(@FieldMap Map<String, Object> map);

    /**
     * 获取短视频列表每个子项
     *
     * @param serviceName 服务名
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<ShortVideoItem>>> getShortVideoItems(@Query("service_name") String serviceName);

    /**
     * 获取短视频当前子项里的视频列表
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<ShortVideoPlayItem>>> getVideoPlayList(@QueryMap Map<String, Object> params);

    /**
     * Fetches every child comment of one comment by commentId, through the invoke path with
     * caller-supplied service and method names.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentChildAll(@Field("service_name") String serviceName,
                                                                           @Field("method_name") String methodName,
                                                                           @Field("commentId") String commentId);

    /**
     * Looks up a single short video by id, with serviceName choosing the server-side table.
     */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<ShortVideoPlayItem>> getShortVideoDetailInfo(@Field("id") String id, @Field("service_name") String serviceName);

    /**
     * The params map must carry the service and method names itself, because no fixed fields are
     * declared for this call.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ShortVideoSet>> getShortVideoSetting(@FieldMap Map<String, Object> params);

    /**
     * Returns the same NewsContentItem type as getLocalNewsDetail, but through the invoke path,
     * with the operation chosen by the map's entries.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<NewsContentItem>> getTuWenDetail(@FieldMap Map<String,String> params);

}
