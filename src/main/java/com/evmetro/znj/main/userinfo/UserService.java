package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.mine.help.HelpInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {

    @GET("gdmm/invoke")
    Observable<JsonCallback<HelpInfo>> getHelpInfo(@Query("service_name") String service, @Query("module") String module, @Query("code") String code);

    @GET("gdmm/invoke?service_name=gdmmUserCenter&method_name=getInfo")
    Observable<JsonCallback<com.evmetro.znj.main.userinfo.UserCenterInfo>> getUserCenterInfo();

    @GET("gdmm/invoke?service_name=gdmmUserPage&method_name=getMainPage")
    Observable<JsonCallback<com.evmetro.znj.mine.mainpage.model.MainPageModel>> getMainPage(@Query("uid") int uid);

    @GET("gdmm/invoke?service_name=gdmmUserPage&method_name=getDetail")
    Observable<JsonCallback<com.evmetro.znj.mine.mainpage.model.EditMyPageModel>> getUserDetail();

    @GET("gdmm/list")
    Observable<JsonCallback<java.util.List<com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean>>> getFollowOrFansList(
            @Query("service_name") String service, @Query("uid") int uid);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("gdmm/save")
    Observable<com.evmetro.lib.http.BaseJsonCallback> saveUserObj(@retrofit2.http.FieldMap java.util.Map<String, Object> params);

    @GET("gdmm/list")
    Observable<JsonCallback<java.util.List<com.evmetro.znj.locallife.message.MessageBean>>> getMessageList(
            @retrofit2.http.QueryMap java.util.Map<String, Object> params);

    @GET("gdmm/list?service_name=gdmmMsgPush")
    Observable<JsonCallback<java.util.List<com.evmetro.znj.locallife.message.system.MsgSystemBean>>> getSystemMessageList(
            @Query("currentPage") int page);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("gdmm/delete")
    Observable<com.evmetro.lib.http.BaseJsonCallback> deleteUserObj(@retrofit2.http.FieldMap java.util.Map<String, Object> params);
}
