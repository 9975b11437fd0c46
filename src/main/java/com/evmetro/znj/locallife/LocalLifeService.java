package com.evmetro.znj.locallife;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.model.CartItem;
import com.evmetro.znj.locallife.model.CategoryItem;
import com.evmetro.znj.locallife.model.CouponItem;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.model.OrderInfo;
import com.evmetro.znj.locallife.model.ShopInfo;
import com.evmetro.znj.locallife.model.SignInfo;
import com.evmetro.znj.locallife.model.WaterAccount;
import com.evmetro.znj.splash.SensitiveWordBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Local-life endpoints on the app's base URL; the shared gdmm paths are told apart by
 * service_name and method_name.
 */
public interface LocalLifeService {

    @GET("gdmm/list")
    Observable<JsonCallback<SensitiveWordBean>> getSensitiveWord(@Query("service_name") String serviceName,
                                                                 @Query("method_name") String methodName,
                                                                 @Query("maxId") int maxId);

    @GET("gdmm/list?service_name=gdmmCat&method_name=listLocalLife")
    Observable<JsonCallback<List<CategoryItem>>> getCategories();

    @GET("gdmm/list?service_name=gdmmGoods&method_name=list")
    Observable<JsonCallback<List<GoodsItem>>> getGoodsList(@Query("catId") int catId, @Query("shopId") int shopId,
                                                           @Query("keyword") String keyword, @Query("sort") int sort,
                                                           @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    @GET("gdmm/findById?service_name=gdmmGoods")
    Observable<JsonCallback<GoodsItem>> getGoodsDetail(@Query("id") int goodsId);

    @GET("gdmm/list?service_name=gdmmCoupon&method_name=listByGoods")
    Observable<JsonCallback<List<CouponItem>>> getGoodsCoupons(@Query("goodsId") int goodsId);

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmCoupon&method_name=receive")
    Observable<BaseJsonCallback> receiveCoupon(@Field("couponId") int couponId);

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmGoods&method_name=remind")
    Observable<BaseJsonCallback> setSnapUpRemind(@Field("goodsId") int goodsId);

    @GET("gdmm/findById?service_name=gdmmShop")
    Observable<JsonCallback<ShopInfo>> getShop(@Query("id") int shopId);

    @GET("gdmm/list?service_name=gdmmSearch&method_name=hotWords")
    Observable<JsonCallback<List<String>>> getHotWords(@Query("type") int type);

    @GET("gdmm/list?service_name=gdmmCart&method_name=list")
    Observable<JsonCallback<List<CartItem>>> getCart();

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmCart&method_name=add")
    Observable<BaseJsonCallback> addCart(@Field("goodsId") int goodsId, @Field("specId") int specId, @Field("num") int num);

    @FormUrlEncoded
    @POST("gdmm/delete?service_name=gdmmCart")
    Observable<BaseJsonCallback> deleteCart(@Field("id") int cartId);

    /** items: "goodsId:specId:num" joined by ","; cartIds: the cart rows they come from. */
    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmOrder&method_name=preview")
    Observable<JsonCallback<OrderInfo>> previewOrder(@Field("items") String items);

    @GET("gdmm/list?service_name=gdmmCoupon&method_name=listMine")
    Observable<JsonCallback<List<CouponItem>>> getMyCoupons(@Query("amount") double amount);

    @FormUrlEncoded
    @POST("gdmm/invoke?service_name=gdmmOrder&method_name=sendVcode")
    Observable<BaseJsonCallback> obtainPayVerifyCode(@Field("type") String type);

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmOrder&method_name=create")
    Observable<JsonCallback<OrderInfo>> createOrder(@Field("items") String items, @Field("cartIds") String cartIds,
                                                    @Field("couponId") int couponId, @Field("payType") int payType,
                                                    @Field("vcode") String vcode);

    @GET("gdmm/findById?service_name=gdmmOrder")
    Observable<JsonCallback<OrderInfo>> getOrder(@Query("id") int orderId);

    @GET("gdmm/findById?service_name=gdmmAccount&method_name=balance")
    Observable<JsonCallback<Double>> getBalance();

    @GET("gdmm/findById?service_name=gdmmSign&method_name=home")
    Observable<JsonCallback<SignInfo>> getSignHome();

    @GET("gdmm/list?service_name=gdmmSign&method_name=ads")
    Observable<JsonCallback<List<SignInfo.SignAd>>> getSignAds();

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmSign&method_name=sign")
    Observable<JsonCallback<SignInfo>> sign(@Field("adId") int adId);

    @GET("gdmm/list?service_name=gdmmRecharge&method_name=mobileAmounts")
    Observable<JsonCallback<List<Double>>> getMobileAmounts();

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmRecharge&method_name=mobile")
    Observable<JsonCallback<OrderInfo>> rechargeMobile(@Field("phone") String phone, @Field("amount") double amount,
                                                       @Field("payType") int payType);

    @GET("gdmm/list?service_name=gdmmWater&method_name=accounts")
    Observable<JsonCallback<List<WaterAccount>>> getWaterAccounts();

    @GET("gdmm/list?service_name=gdmmWater&method_name=groups")
    Observable<JsonCallback<List<String>>> getWaterGroups();

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmWater&method_name=createAccount")
    Observable<JsonCallback<WaterAccount>> createWaterAccount(@Field("account") String account, @Field("groupName") String groupName);

    @GET("gdmm/findById?service_name=gdmmWater&method_name=bill")
    Observable<JsonCallback<WaterAccount>> getWaterBill(@Query("id") int accountId);

    @FormUrlEncoded
    @POST("gdmm/save?service_name=gdmmWater&method_name=pay")
    Observable<JsonCallback<OrderInfo>> payWater(@Field("id") int accountId, @Field("payType") int payType);
}
