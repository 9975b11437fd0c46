package com.evmetro.znj.common;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.upgrade.UpgradeInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Observable<JsonCallback<UpgradeInfo>> getAppVersion(@Url String url, @Query("appType") String appType);

    @GET("gdmm/invoke")
    Observable<JsonCallback<String>> getRegionUpdateTime(@Query("service_name") String service, @Query("method_name") String method);

    @GET("gdmm/list")
    Observable<JsonCallback<List<AdressBean>>> getRegionList(@Query("service_name") String service);

    @GET("gdmmAd/splash")
    Observable<JsonCallback<BaseAdBean>> getSplashAd();
}
