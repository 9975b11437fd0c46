package com.evmetro.znj.auction;

import com.evmetro.lib.http.JsonCallback;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The auction calls of the app service (gdmmAuction lots, offers and orders, providers). */
public interface AuctionService {
    /**
     * Both calls post the map built by Auctions.params as form fields.
     */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<AuctionLot>> getLot(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<AuctionLot>> invoke(@FieldMap Map<String, Object> params);
}
