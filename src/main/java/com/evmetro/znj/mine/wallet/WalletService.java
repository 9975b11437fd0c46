package com.evmetro.znj.mine.wallet;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.mine.help.HelpInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The wallet calls of the app service: balance, red envelopes, refunds, vouchers, coupons, scan pay,
 * bank cards, authentication, tags, invitations and help. Each map holds service_name/method_name
 * and the call's own fields.
 */
public interface WalletService {
    /**
     * Each map entry becomes one form field of the POST body. Retrofit fails the call if any value
     * in the map is null.
     */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<Account>> getAccount(@FieldMap Map<String, Object> params);

    /**
     * getList and getHelpList post to the same path and differ only in the row type the answer is
     * parsed into.
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<WalletItem>>> getList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<WalletItem>> invoke(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<WalletItem>> save(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<HelpInfo>>> getHelpList(@FieldMap Map<String, Object> params);

    /**
     * Same path as invoke, for calls whose answer carries no data to parse.
     */
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> send(@FieldMap Map<String, Object> params);
}
