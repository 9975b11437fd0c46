/*
 * Holds the process-wide login state in static fields and runs the login flows. Each flow builds a
 * parameter map, posts it to the login endpoint, fetches the user's info and passes it to
 * saveUserInfo. saveUserInfo fills the memory cache, the preferences, the push alias and the local
 * database. clear() and clearAll() undo that state, while getUid() and getUserInfo() read memory
 * first and then fall back to preferences or the database. The static callBack carries the outcome
 * of a login to whoever set it.
 */
package com.evmetro.znj.login;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.jpush.JPushMangaer;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.live.other.ZjButeUtil;
import com.lorverio.lib.shanyan.CMCCParams;
import com.lorverio.lib.shanyan.CMCCSdk;
import com.lorverio.lib.tools.MMTools;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginManager {

    /**
     * Cached user id. It is -1 after clearUid, and any value <= 0 makes getUid() reload it from
     * preferences.
     */
    private static int             uid;
    //登录成功时置为true，清除登录信息时置为false
    private static boolean         needAttachCookie = true;
    /**
     * In-memory copy of the last saved or loaded user. It is null before the first save or load
     * and after clear().
     */
    private static UserInfo        userInfo;
    /**
     * Read by the login activity, which clears it after a success but not after a back press.
     */
    private static ICallBack callBack;

    public static boolean hasSetPayPassword() {
        return SharedPreferenceManager.instance().getHasPayPassword();
    }

    /**
     * Removes the push alias and the stored auth and user data first, then the in-memory uid and
     * user, and finally turns cookie attaching off. The stored phone and pattern hash survive this
     * call; clearAll() removes them as well.
     */
    public static void clear() {
        JPushMangaer.clearAlias();
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance();
        preferenceManager.removeRemainUnlockCount();
        preferenceManager.removeRealNameAuthorityState();
        preferenceManager.removeAuthInfo();
        preferenceManager.removeHasPayPassword();
        preferenceManager.removeUid();
        RealmHelper.deleteUserInfo();
        clearUid();
        clearUserInfo();
        setNeedAttachCookie(false);
    }

    //清除登录信息，并清除本地保存的手势密码和手机号
    public static void clearAll() {
        clear();
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance();
        preferenceManager.removePatternSha1();
        preferenceManager.removePhone();
    }

    public static boolean checkLoginState() {
        // A user counts as logged in only when getUid() is positive, so the -1 left by clear()
        // reads as logged out unless preferences still return a positive uid.
        return LoginManager.getUid() > 0;
    }

    private static void clearUid() {
        uid = -1;
    }

    private static void clearUserInfo() {
        userInfo = null;
    }

    public static boolean isNeedAttachCookie() {
        return needAttachCookie;
    }

    public static void setNeedAttachCookie(boolean needAttachCookie) {
        LoginManager.needAttachCookie = needAttachCookie;
    }

    private static Observable<UserInfo> getUserInfo(Map<String, Object> params) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        retrofitManager.clearCookies();
        final UserService userService = retrofitManager.getUserService();
        // The chain runs in order: transformerBaseJson reduces the login response to a Boolean,
        // cookie attaching is switched on, user info is fetched from the same service, and then it
        // is saved. If any step emits an error, the later steps, including the save, do not run.
        return userService.login(Constants.Url.LOGIN, params)
                .map(RxUtil.transformerBaseJson())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean flag) throws Exception {
                        LoginManager.setNeedAttachCookie(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<JsonCallback<UserInfo>>>() {
                @Override
                public ObservableSource<JsonCallback<UserInfo>> apply(Boolean flag) throws Exception {
                    return userService.getUserInfo();
                }
            }).map(RxUtil.transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        LoginManager.saveUserInfo(userInfo);
                    }
                });
    }

    public static Observable<UserInfo> getUserInfo(String phone, String password) {
        return getUserInfo(makePwdLoginParams(phone, password));
    }

    /**
     * 根据手机号密码登录参数。
     * @param phone
     * @param password
     * @return
     */
    public static Map<String, Object> makePwdLoginParams(final String phone, final String password) {
        final Map<String, Object> params = new HashMap<>();
        // logintype 1 selects password login; the SMS parameters use 2 and the one-tap parameters
        // use a string value.
        params.put("logintype", 1);
        params.put("loginname", phone);
        params.put("password", password);
        return params;
    }

    public static Observable<UserInfo> getUserInfo(String phone, String smsCode, String invitationCode) {
        return getUserInfo(makeSmsLoginParams(phone, smsCode, invitationCode));
    }

    /**
     * 根据手机号与短信验证码登录参数
     * @param phone
     * @param smsCode
     * @return
     */
    public static Map<String, Object> makeSmsLoginParams(final String phone, final String smsCode, final String invitationCode) {
        final Map<String, Object> params = new HashMap<>();
        params.put("logintype", 2);
        params.put("loginname", phone);
        params.put("vcode", smsCode);
        // The invitation code is added only when StringUtils.isEmpty reports it non-empty;
        // otherwise the key is left out entirely.
        if (!StringUtils.isEmpty(invitationCode)) {
            params.put("invitationCode", invitationCode);
        }
        params.put("appType", 520);
        params.put("deviceType", 2);
        return params;
    }

    /**
     * 根据一键登录参数
     * @param phone
     * @return
     */
    public static Map<String, Object> makeCMCCLoginParams(final String phone) {
        final Map<String, Object> params = new HashMap<>();
        params.put("logintype", "chuangLan");
        params.put("deviceType", 2);
        params.put("loginname", phone);
        // The token is derived from the phone by MMTools.encryption and then upper-cased, and the
        // server receives both the phone and this token.
        String accessToken = MMTools.encryption(phone).toUpperCase();
        params.put("appType", 520);
        params.put("token", accessToken);
        return params;
    }

    public static Observable<UserInfo> getUserInfoByToken(CMCCSdk cmccSdk) {
        // Inflated with a null parent and handed to the SDK as its loading view.
        ProgressBar view = (ProgressBar) LayoutInflater.from(ZNJApplication.getInstance()).inflate(R.layout.layout_progress_1, null);
        CMCCParams mobileParams = new CMCCParams.Builder()
                .context(ZNJApplication.getInstance().getApplicationContext())
                .logoDrawable(Util.getDrawable(R.drawable.jpush_notification_icon))
                .loadingView(view)
                .otherLoginListener(v -> {
                    cmccSdk.release();
                    NavigationUtil.toPhoneSmsPwdLogin(null);
                })
                .userProtocolUrl(Constants.Agreement.USER_AGREEMENT)
                .build();
        // Three steps run in sequence. The authority page runs on the main thread and yields a
        // token, which is exchanged on an io thread for the phone number. That phone is then
        // logged in through makeCMCCLoginParams and getUserInfo, so the saveUserInfo side effect
        // happens here too.
        return cmccSdk.startAuthorityPage(mobileParams)
                .subscribeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .flatMap(token ->
                        RetrofitManager.getInstance().getUserService()
                        .queryPhone("chuangLan", "getMobile", token, 2)
                        .map(RxUtil.transformerJson())
                        .subscribeOn(Schedulers.io()))
                .flatMap(mobileEntity -> getUserInfo(makeCMCCLoginParams(mobileEntity.getMobile())).subscribeOn(Schedulers.io()))
                .compose(RxUtil.applySchedulers());
    }

    public static Observable<UserInfo> getUserInfoFromServer() {
        return RetrofitManager.getInstance()
                .getUserService()
                .getUserInfo()
                .map(RxUtil.transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        LoginManager.saveUserInfo(userInfo);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public static void saveUserInfo(UserInfo info) {
        if (info != null) {
            userInfo = info;
        }
        // When info is null, the previously cached userInfo is saved again.
        uid = userInfo.getUid();
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance();
        preferenceManager.setUid(userInfo.getUid());
        preferenceManager.setPhone(userInfo.getPhone());
        // Only the lowest bit of hasSetPaypassword counts: 3 & 1 = 1 gives true, and 2 & 1 = 0
        // gives false.
        preferenceManager.setHasPaypassword((userInfo.getHasSetPaypassword() & 0x00000001) == 1);
        preferenceManager.setHeadImgUrl(userInfo.getHeadImg());
        preferenceManager.setNickname(userInfo.getNickName());
        JPushMangaer.setAlias();

        // getUserInfo() falls back to this database copy when the memory cache is empty.
        DbUserInfo dbUserInfo = new DbUserInfo();
        dbUserInfo.cloneUserInfo(userInfo);
        RealmHelper.insertUserInfo(dbUserInfo);
    }

    public static Observable<UserInfo> getUserInfo() {
        // Starting from just(1) defers reading userInfo until subscription, so each subscriber
        // sees the cache as it is then, not as it was when the Observable was built.
        return Observable.just(1)
                .flatMap(new Function<Integer, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> apply(Integer integer) throws Exception {
                        if (userInfo != null) {
                            return Observable.just(userInfo);
                        }
                        // On a cache miss, the user is rebuilt from the row stored by
                        // saveUserInfo.
                        return Observable.just(new UserInfo(RealmHelper.getUserInfo()));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo info) throws Exception {
                        // Stores whatever was emitted, so a database read also refills the memory
                        // cache.
                        userInfo = info;
                    }
                });
    }

    public static int getUid() {
        // A value of zero or less, including the -1 set by clear(), triggers a fresh read from
        // preferences on every call until a positive value comes back.
        if (uid <= 0) {
            uid = SharedPreferenceManager.instance().getUid();
        }
        return uid;
    }

    //查询圈子权限
    public static Observable<Integer> checkSqPermission(final int forumId) {
        // Emits forumId itself when it appears in getSqForumIdList, otherwise 0. For example, with
        // the list [3, 7], forumId 7 emits 7 and forumId 5 emits 0.
        return getUserInfo()
                .flatMap(new Function<UserInfo, ObservableSource<List<Integer>>>() {
                    @Override
                    public ObservableSource<List<Integer>> apply(UserInfo userInfo) throws Exception {
                        return Observable.just(userInfo.getSqForumIdList());
                    }
                })
                .flatMap(new Function<List<Integer>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(List<Integer> integers) throws Exception {
                        if (!ListUtils.isEmpty(integers)) {
                            for (Integer integer : integers) {
                                if (integer == forumId) {
                                    return Observable.just(integer);
                                }
                            }
                        }
                        return Observable.just(0);
                    }
                })
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Integer> checkFmPermission(final int fmChannelId) {
        return getUserInfo()
                .flatMap(new Function<UserInfo, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(UserInfo userInfo) throws Exception {
                        // Same lookup as checkSqPermission, but against getForumIdList and with no
                        // observeOn, so the result arrives on whatever thread getUserInfo()
                        // delivers on.
                        List<Integer> fmChannelIdList = userInfo.getForumIdList();
                        if (!ListUtils.isEmpty(fmChannelIdList)) {
                            for (Integer integer : fmChannelIdList) {
                                if (integer == fmChannelId) {
                                    return Observable.just(integer);
                                }
                            }
                        }
                        return Observable.just(0);
                    }
                });
    }

    //登录成功：移除剩余的免密次数，提示并通知登录事件
    public static void onLoginSuccessCallback() {
        // Runs before the login activity finishes and before its ICallBack fires. It clears the
        // remaining unlock count, shows a toast, broadcasts LOGIN_ACTION, posts an EventBean with
        // code 5 and re-logs the topic through ZjButeUtil.
        Util.remvoeRemainUnlockCount();
        ToastUtil.showShortToast(R.string.login_success);
        ZNJApplication.getInstance().sendBroadcast(new Intent(Constants.Action.LOGIN_ACTION));
        EventBusUtil.postEvent(new EventBean<>(5));
        ZjButeUtil.reloginButelTopic();
    }

    public static ICallBack getCallBack() {
        return callBack;
    }

    public static void setCallBack(ICallBack callBack) {
        LoginManager.callBack = callBack;
    }
}
