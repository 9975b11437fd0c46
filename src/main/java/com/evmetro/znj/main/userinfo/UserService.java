/*
 * Declares the Retrofit endpoints for user, message and help calls, each returning an Observable
 * of a JSON wrapper: JsonCallback with a typed payload, or BaseJsonCallback where no payload is
 * read. Many calls go through generic gdmm/ endpoints where service_name and method_name values,
 * fixed in the path or passed by the caller, select the server operation.
 */
package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.login.entity.MobileEntity;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.locallife.message.MessageBean;
import com.evmetro.znj.locallife.message.system.MsgSystemBean;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.register.InviteInfo;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UserService {

    /**
     * service_name is a query parameter here, while later invoke calls fix it in the path or send
     * it as a form field.
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<HelpInfo>> getHelpInfo(@Query("service_name") String service, @Query("module") String module, @Query("code") String code);


    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> login(@Url String url, @FieldMap Map<String, Object> params);

    @POST("gdmmUser/getUserInfo")
    Observable<JsonCallback<UserInfo>> getUserInfo();

    /**
     * Same invoke endpoint as a form POST; the service and method names come from the caller,
     * together with the token and a device type.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<MobileEntity>> queryPhone(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                     @Field("token") String token, @Field("deviceType") int deviceType);

    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<InviteInfo>> queryInviteer(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                      @Field("phone") String phone);

    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> register(@Url String url, @Field("registerType") int registerType, @Field("phone") String phone,
                                          @Field("vcode") String code, @Field("inviterType") int inviterType,
                                          @Field("inviterPhone") String inviterPhone, @Field("password") String password,
                                          @Field("deviceType") int deviceType, @Field("appType") int appType);

    /**
     * Query text fixed in the path is sent as is; UserInfoFragment calls this on every refresh.
     */
    @GET("gdmm/invoke?service_name=gdmmUserCenter&method_name=getInfo")
    Observable<JsonCallback<UserCenterInfo>> getUserCenterInfo();

    /**
     * Retrofit appends uid after the fixed service and method query values.
     */
    @GET("gdmm/invoke?service_name=gdmmUserPage&method_name=getMainPage")
    Observable<JsonCallback<MainPageModel>> getMainPage(@Query("uid") int uid);

    @GET("gdmm/invoke?service_name=gdmmUserPage&method_name=getDetail")
    Observable<JsonCallback<EditMyPageModel>> getUserDetail();

    /**
     * The caller's service name decides what gdmm/list returns for the given uid.
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<FollowAndFansItemBean>>> getFollowOrFansList(
            @Query("service_name") String service, @Query("uid") int uid);

    /**
     * Generic save, like the delete below, takes the whole request as a form field map, so the
     * map's keys decide what is sent.
     */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> saveUserObj(@FieldMap Map<String, Object> params);

    /**
     * Every query value comes from the map.
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<MessageBean>>> getMessageList(
            @QueryMap Map<String, Object> params);

    /**
     * Only the page number varies; the service is fixed in the path.
     */
    @GET("gdmm/list?service_name=gdmmMsgPush")
    Observable<JsonCallback<List<MsgSystemBean>>> getSystemMessageList(
            @Query("currentPage") int page);

    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteUserObj(@FieldMap Map<String, Object> params);
    /**
     * A GET whose two values go as query strings; only the base result wrapper is read.
     */
    @GET("gdmmCatFlow/check")
    Observable<BaseJsonCallback> checkReward(@Query("rewardType") String rewardType, @Query("beRewardUid") String beRewardUid);
}
