package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.mine.help.HelpInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserService {

    @GET("gdmm/invoke")
    Observable<JsonCallback<HelpInfo>> getHelpInfo(@Query("service_name") String service, @Query("module") String module, @Query("code") String code);
}
