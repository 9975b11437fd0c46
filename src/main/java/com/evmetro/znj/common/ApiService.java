/*
 * Declares the app's Retrofit HTTP calls. Each call returns an RxJava Observable of the parsed
 * response wrapper. Methods with an @Url parameter take their address from the caller, and the
 * rest use fixed paths. Form posts send url-encoded fields, and the uploads send multipart bodies.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.login.retrieve.RetrieveInfo;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.upgrade.UpgradeInfo;
import io.reactivex.Observable;
import java.util.List;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The caller passes the whole version-check address, and appType is added as a query
     * parameter.
     */
    @GET
    Observable<JsonCallback<UpgradeInfo>> getAppVersion(@Url String url, @Query("appType") String appType);

    /**
     * The service and method names go as query parameters to the shared invoke endpoint.
     */
    @GET("gdmm/invoke")
    Observable<JsonCallback<String>> getRegionUpdateTime(@Query("service_name") String service, @Query("method_name") String method);

    /**
     * Returns the full region list for the named service.
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<AdressBean>>> getRegionList(@Query("service_name") String service);

    /**
     * The picture type goes as a text part, next to the file part.
     */
    @Multipart
    @POST("gdmmImg/upload")
    Observable<JsonCallback<ImageInfo>> uploadImage(@Part("picType") RequestBody picType, @Part MultipartBody.Part file);

    @GET("gdmmAd/splash")
    Observable<JsonCallback<BaseAdBean>> getSplashAd();
    /**
     * The three verification-code posts differ in the fields they send and in the result. This one
     * returns only the base status.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> obtainVerifyCode(@Url String url, @Field("phone") String phone, @Field("type") String type,
                                                  @Field("appType") int appType);

    /**
     * Same fields as obtainVerifyCode, but the response also carries the user's state.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UserStateInfo>> obtainVerifyCode2(@Url String url, @Field("phone") String phone,
                                                              @Field("type") String type, @Field("appType") int appType);

    /**
     * The password-recovery variant sends no type field and returns recovery data.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<RetrieveInfo>> obtainVerifyCodeByRetrievePwd(@Url String url, @Field("phone") String phone,
                                                                         @Field("appType") int appType);

    /**
     * Sends the code the user typed, together with the phone and the type it was requested for.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> checkVerifyCode(@Url String url, @Field("type") String type, @Field("phone") String phone,
                                                 @Field("vcode") String code);

    /**
     * Returns the server time as an integer.
     */
    @GET("gdmm/timestamp")
    Observable<JsonCallback<Integer>> getTimeStamp();

    /**
     * The file's name, type, size and dimensions go as separate text parts, with the file itself
     * last.
     */
    @Multipart
    @POST("gdmmImg/uploadRecord")
    Observable<JsonCallback<ImageInfo>> uploadRecord(@Part("fileName") RequestBody fileName, @Part("picType") RequestBody type,
                                                     @Part("width") RequestBody width, @Part("height") RequestBody height,
                                                     @Part("size") RequestBody size, @Part MultipartBody.Part file);
}
