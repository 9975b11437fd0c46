/*
 * Runs on the IntentService worker thread for each start intent and refreshes cached data from the
 * server: the app version record, the sensitive-word list and the news reprint tip. Each refresh
 * is an RxJava chain that calls a Retrofit service, stores successful results in Realm or shared
 * preferences, and handles its own errors in its subscriber. The sensitive-word refresh is
 * incremental, keyed on a max id kept in shared preferences between runs. The region refresh
 * compares a server timestamp with a stored one and downloads only when they differ.
 */
package com.evmetro.znj.splash.service;

import android.app.IntentService;
import android.content.Intent;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.splash.SensitiveWord;
import com.evmetro.znj.splash.SensitiveWordBean;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载数据的服务
 */
public class LoadIntentService extends IntentService {
    public final static String TAG = "LoadIntentService";

    /**
     * Set in onCreate, so it is ready before onHandleIntent; the sensitive-word chain reads and
     * writes its stored max id.
     */
    private SharedPreferenceManager spManager;

    CompositeDisposable mCompositeDisposable;

    public LoadIntentService() {
        super("LoadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        spManager = SharedPreferenceManager.instance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each chain has its own subscriber, so an error in one is reported there and does not
        // stop the next from being started.
        getAppVersionFromServer();
        getSensitiveWord();
        getNewsTips();
    }

    /**
     * 获取地址版本
     */
    private void getRegionUpdateTime() {
        RetrofitManager.getInstance().getApiService().getRegionUpdateTime("gdmmRegion", "lastModifyTime")
                .compose(RxUtil.<JsonCallback<String>>transformerRetryWhen())
                .flatMap(new Function<JsonCallback<String>, ObservableSource<List<AdressBean>>>() {
                    @Override
                    public ObservableSource<List<AdressBean>> apply(JsonCallback<String> response) throws Exception {
                        // The response's server time acts as the region data's version stamp.
                        long lastModifyTime = response.getServerTime();
                        String preModifyTime = PreferenceUtils.getString("pref_key_region_last_modifytime", "", getApplicationContext());
                        // Example: a stored "1700000" and a server time of 1700000 give equal
                        // strings, so the chain ends in an ApiException with code 304, no list is
                        // requested and the empty onError ignores it.
                        if (preModifyTime.equals("" + lastModifyTime)) {
                            return Observable.error(new ApiException(new Throwable(), 304));
                        } else {
                            // The new stamp is stored before the list arrives, so the next run
                            // compares against this value whatever the list request returns.
                            PreferenceUtils.putString("pref_key_region_last_modifytime", lastModifyTime + "", getApplicationContext());
                            return getRegionList();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new SimpleDisposableObserver<List<AdressBean>>() {
                    @Override
                    public void onNext(List<AdressBean> value) {
                        // Runs on an io scheduler because of observeOn, so the database insert
                        // stays off the main thread.
                        new AddressDictManager().insertAddress(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * Supplies the region list for the flatMap above, with the same retry transformer as the other
     * requests.
     */
    private Observable<List<AdressBean>> getRegionList() {
        return RetrofitManager.getInstance().getApiService().getRegionList("gdmmRegion")
                .map(RxUtil.<List<AdressBean>>transformerJson())
                .compose(RxUtil.<List<AdressBean>>transformerRetryWhen());
    }

    /**
     * 获取敏感词
     */
    private void getSensitiveWord() {
        RetrofitManager.getInstance().getUserService()
                .getHelpInfo("gdmmParams", HelpParam.SENSITIVEWORD.getModule(), HelpParam.SENSITIVEWORD.getCode())
                .map(RxUtil.<HelpInfo>transformerJson())
                .flatMap(helpInfo -> {
                    String isClearString = helpInfo.getValue();
                    // 是否需要清空
                    boolean isNeedClear = !StringUtils.isEmpty(isClearString) && isClearString.equals("1");
                    return Observable.just(isNeedClear);
                })
                .onErrorResumeNext(e -> {
                    // A ServerException with code 200 is treated like a clear request, so the
                    // local list is dropped and reloaded; every other error passes on to the
                    // subscriber.
                    if (e instanceof ServerException && ((ServerException) e).getCode() == 200) {
                        return Observable.just(true);
                    }
                    return Observable.error(e);
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isClear) throws Exception {
                        if (isClear) {
                            // Runs before the word request so a reload from id 0 does not add to
                            // the old entries.
                            RealmHelper.deleteSensitiveWordList();
                        }
                    }
                })
                .flatMap(isClear -> {
                    // Example: after a clear the request carries maxId 0; otherwise it carries the
                    // id saved by the previous run, such as 42.
                    int maxId = isClear ? 0 : spManager.getSensitiveWordMaxId();
                    return RetrofitManager.getInstance().getLocalLifeService()
                            .getSensitiveWord("gdmmSpecialWord", "listByMaxId", maxId)
                            .map(RxUtil.<SensitiveWordBean>transformerJson());
                })
                .doOnNext(bean -> {
                    // The max id is saved before the words are inserted, so the next run sends
                    // this id.
                    spManager.setSensitiveWordMaxId(bean.getMaxId());
                    if(!StringUtils.isEmpty(bean.getNames())){
                        String [] names = bean.getNames().split(",");
                        // split drops trailing empty strings, so names of "," give an empty array
                        // and nothing is inserted, while "a,b" inserts two words.
                        if(names != null && names.length > 0){
                            RealmHelper.insertSensitiveWordList(toList(names));
                        }
                    }
                })
                .compose(RxUtil.<SensitiveWordBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<SensitiveWordBean>() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Wraps each name in a new SensitiveWord in array order; empty entries from input such as
     * "a,,b" become words with an empty name.
     */
    private List<SensitiveWord> toList(String [] array){
        List<SensitiveWord> list = new ArrayList<>();
        for(String name:array){
            SensitiveWord word = new SensitiveWord();
            word.setName(name);
            list.add(word);
        }
        return list;
    }

    /**
     * 获取应用版本
     */
    private void getAppVersionFromServer() {
        RetrofitManager.getInstance().getApiService().getAppVersion(Constants.Url.UPGRADE,"520")
                .map(RxUtil.<UpgradeInfo>transformerJson())
                .doOnNext(new Consumer<UpgradeInfo>() {
                    @Override
                    public void accept(UpgradeInfo upgradeInfo) throws Exception {
                        // The package name comes from the running app, not the response, before
                        // the record is saved to Realm.
                        upgradeInfo.setPackageName(PackageUtils.getPackageName(ZNJApplication.getInstance().getContext()));
                        RealmHelper.saveAppVersionInfo(upgradeInfo);
                    }
                })
                .compose(RxUtil.<UpgradeInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<UpgradeInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        if(e == null){
                            return;
                        }
                        if(e instanceof ApiException){
                            try{
                                // An ApiException with code 200 removes the saved version record
                                // so no earlier record remains; other errors leave it unchanged.
                                if(((ApiException) e).getCode() == 200){
                                    RealmHelper.deleteAppVersionInfo();
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 获取要闻转载提示语
     */
    public void getNewsTips() {
        RetrofitManager.getInstance().getUserService()
                        .getHelpInfo("gdmmParams", HelpParam.NEWS_REPRINT.getModule(), HelpParam.NEWS_REPRINT.getCode())
                        .map(RxUtil.<HelpInfo>transformerJson())
                        .compose(RxUtil.<HelpInfo>transformerRetryWhen())
                        .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                            @Override
                            public void onNext(HelpInfo helpInfo) {
                                // Overwrites any tip saved by an earlier run with the latest
                                // server value.
                                SharedPreferenceManager.instance().setNewsTips(helpInfo.getValue());
                            }


                            @Override
                            public void onError(Throwable t) {
                                t.printStackTrace();
                                // Only API, server and JSON-parse errors clear the tip; any other
                                // Throwable keeps the previously saved one.
                                if (t instanceof ApiException || t instanceof ServerException || t instanceof GsonSyntaxException) {
                                    // 清除已保存的提示语
                                    SharedPreferenceManager.instance().setNewsTips(null);
                                }
                            }
                        });
    }
}
