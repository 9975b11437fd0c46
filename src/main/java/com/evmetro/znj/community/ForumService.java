/*
 * Retrofit endpoints for the community forum, all on the generic gdmm paths. The service_name
 * parameter selects the entity in three ways: it is fixed in the module-list URL, passed as a
 * field for detail lookups, and taken from the caller's map for save, delete and the two lists.
 */
package com.evmetro.znj.community;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.community.forum.bean.ForumItem;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ForumService {

    @GET("gdmm/list?service_name=sqForumModule")
    Observable<JsonCallback<List<ForumModuleItem>>> getForumModuleList();

    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<ForumItem>> getForumDetail(@Field("service_name") String service, @Field("id") int id);

    /**
     * The map is form-encoded and must carry service_name along with the entity's fields. The same
     * rule holds for deleteObj.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> saveObj(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteObj(@FieldMap Map<String, Object> params);

    /**
     * getPostList and getReplyList call the same path. Only the caller's params and the parsed
     * element type differ.
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<PostItemBean>>> getPostList(@QueryMap Map<String, Object> params);

    @GET("gdmm/list")
    Observable<JsonCallback<List<ReplyItemBean>>> getReplyList(@QueryMap Map<String, Object> params);
}
