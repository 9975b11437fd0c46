/*
 * Drives a user's page, its follow and fans lists, its community tab and the editing of my own
 * profile, holding the page view from the constructor and an edit view from setEditView; community
 * views arrive per call. Each request follows one chain: a service call, RxUtil unwrapping,
 * applySchedulers, then addSubscribe to register it. Saves go to saveUserObj with a map whose
 * service_name selects the operation; save and uploadAvatar reload the login user through
 * LoginManager after gdmmUserPage writes. setEditView must come before the edit methods, which
 * hand mEditView to observers and call it on success.
 */
package com.evmetro.znj.mine.mainpage.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/** One presenter for a user's page, its community tab and my profile editing. */
public class MainPagePresenter extends UploadPhotoPresenter implements MainPageContract.Presenter {

    /**
     * Sent as pageSize with every post and reply page, so each page asks for ten rows.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Owner of the page shown; the follow, fans, post and reply lists all query this uid, while
     * getUid returns the logged-in user instead.
     */
    private final int mUid;
    private MainPageContract.MyPageView mPageView;
    /**
     * Null until setEditView is called; edit methods hand it to their observers and call it on
     * success.
     */
    private MainPageContract.EditMyPageView mEditView;

    public MainPagePresenter(int uid, MainPageContract.MyPageView pageView) {
        mUid = uid;
        mPageView = pageView;
    }

    public void setEditView(MainPageContract.EditMyPageView editView) {
        mEditView = editView;
    }

    private static UserService userService() {
        return RetrofitManager.getInstance().getUserService();
    }

    /**
     * Common write path: saveUserObj, unwrap the boolean, switch schedulers, then run done only
     * after success; done may be null. Errors go to SimpleDisposableObserver's handling with the
     * given view, and done is then skipped.
     */
    private void save(Map<String, Object> params, BaseView view, final Runnable done) {
        addSubscribe(userService().saveUserObj(params)
                .map(RxUtil.transformerBaseJson())
                // a profile save reads the saved user again, as login does
                .flatMap(ok -> "gdmmUserPage".equals(params.get("service_name")) ? LoginManager.getUserInfoFromServer().map(u -> ok) : Observable.just(ok))
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean ok) {
                        if (done != null) done.run();
                    }
                }));
    }

    /**
     * Returns a new mutable map on every call, so each request adds its own keys without sharing
     * state.
     */
    private static Map<String, Object> params(String service) {
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", service);
        return params;
    }

    @Override
    public void editUserInfo(Map<String, String> userInfo, Runnable requestSuccess) {
        Map<String, Object> params = params("gdmmUserPage");
        // Added after service_name, so a userInfo entry with that key would replace it, and save
        // would then skip the login-user reload.
        params.putAll(userInfo);
        save(params, mEditView, requestSuccess);
    }

    @Override
    public void editUserName(String nickName, Runnable editSuccess) {
        Map<String, Object> params = params("gdmmUserPage");
        params.put("nickName", nickName);
        save(params, mEditView, editSuccess);
    }

    @Override
    public void getMainPageData(int uid) {
        // Loads by the uid argument, not mUid. The observer has no view, so errors reach only
        // showWhenError.
        addSubscribe(userService().getMainPage(uid)
                .map(RxUtil.<MainPageModel>transformerJson())
                .compose(RxUtil.<MainPageModel>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<MainPageModel>() {
                    @Override
                    public void onNext(MainPageModel model) {
                        mPageView.showContent(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.showWhenError();
                    }
                }));
    }

    @Override
    public void getUserDetailInfo() {
        // Takes no uid, unlike getMainPageData; the model goes to mEditView, and errors to the
        // observer built with mEditView.
        addSubscribe(userService().getUserDetail()
                .map(RxUtil.<EditMyPageModel>transformerJson())
                .compose(RxUtil.<EditMyPageModel>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<EditMyPageModel>(mEditView) {
                    @Override
                    public void onNext(EditMyPageModel model) {
                        mEditView.showContent(model);
                    }
                }));
    }

    @Override
    public void uploadAvatar(String avatarPath) {
        // Upload, then save, then reload: the picture is uploaded with 1 as the second argument,
        // its aid becomes a headImg URL saved under gdmmUserPage, the login user is reloaded, and
        // the same URL is emitted to refreshAvatar. Example: aid 57 gives BASE_URL +
        // "gdmmImg/get?aid=57". A failure at any step ends the chain before refreshAvatar.
        addSubscribe(uploadSinglePic(avatarPath, 1)
                .flatMap(new Function<ImageInfo, Observable<String>>() {
                    @Override
                    public Observable<String> apply(final ImageInfo info) {
                        Map<String, Object> params = params("gdmmUserPage");
                        params.put("headImg", RetrofitManager.BASE_URL + "gdmmImg/get?aid=" + info.getAid());
                        return userService().saveUserObj(params).map(RxUtil.transformerBaseJson())
                                .flatMap(ok -> LoginManager.getUserInfoFromServer().map(u -> ok))
                                .map(new Function<Boolean, String>() {
                                    @Override
                                    public String apply(Boolean ok) {
                                        // Rebuilt from the same aid, so it matches the saved
                                        // headImg value exactly.
                                        return RetrofitManager.BASE_URL + "gdmmImg/get?aid=" + info.getAid();
                                    }
                                });
                    }
                })
                .compose(RxUtil.<String>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<String>(mEditView) {
                    @Override
                    public void onNext(String url) {
                        mEditView.refreshAvatar(url);
                    }
                }));
    }

    /**
     * Follow changes go through save with service gdmmUserFollow, so unlike profile saves they
     * skip the login-user reload; status 1 follows and 0 unfollows, as doFollow and undoFollow
     * pass.
     */
    private void follow(int uid, int status, BaseView view, Runnable callback) {
        Map<String, Object> params = params("gdmmUserFollow");
        params.put("followUid", uid);
        params.put("status", status);
        save(params, view, callback);
    }

    @Override
    public void doFollow(int uid, BaseView view, Runnable callback) {
        follow(uid, 1, view, callback);
    }

    @Override
    public void undoFollow(int uid, BaseView view, Runnable callback) {
        follow(uid, 0, view, callback);
    }

    @Override
    public void addUserBackgroundImages(List<String> userBackgroundImages) {
        List<Observable<ImageInfo>> uploads = new ArrayList<>();
        // Uploads use 2 as the second argument, where the avatar uses 1.
        for (String path : userBackgroundImages) uploads.add(uploadSinglePic(path, 2));
        // concat runs the uploads one after another in list order and toList waits for all of
        // them, so URLs keep the order of the paths and one failed upload stops the save. An empty
        // path list yields an empty list, so addImages is sent as an empty string.
        addSubscribe(Observable.concat(uploads).toList().toObservable()
                .flatMap(new Function<List<ImageInfo>, Observable<EditMyPageModel>>() {
                    @Override
                    public Observable<EditMyPageModel> apply(List<ImageInfo> infos) {
                        StringBuilder urls = new StringBuilder();
                        for (ImageInfo info : infos) {
                            if (urls.length() > 0) urls.append(",");
                            // URLs are joined with commas and no trailing comma: aids 3 and 8 give
                            // BASE_URL + "gdmmImg/get?aid=3," + BASE_URL + "gdmmImg/get?aid=8".
                            urls.append(RetrofitManager.BASE_URL + "gdmmImg/get?aid=" + info.getAid());
                        }
                        Map<String, Object> params = params("gdmmUserPage");
                        params.put("addImages", urls.toString());
                        return userService().saveUserObj(params).map(RxUtil.transformerBaseJson())
                                .flatMap(new Function<Boolean, Observable<EditMyPageModel>>() {
                                    @Override
                                    public Observable<EditMyPageModel> apply(Boolean ok) {
                                        // After the save the full detail is fetched again and only
                                        // its imageList is shown, so the wall reflects what the
                                        // server holds.
                                        return userService().getUserDetail().map(RxUtil.<EditMyPageModel>transformerJson());
                                    }
                                });
                    }
                })
                .compose(RxUtil.<EditMyPageModel>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<EditMyPageModel>(mEditView) {
                    @Override
                    public void onNext(EditMyPageModel model) {
                        mEditView.showUserBackgroundImages(model.getImageList());
                    }
                }));
    }

    /**
     * Shared by the follow and fans lists; follow picks which view interface must receive the
     * result. If mPageView does not implement that interface, e.g. a plain page view asking for
     * fans, the list is dropped with no message.
     */
    private void users(String service, final boolean follow) {
        addSubscribe(userService().getFollowOrFansList(service, mUid)
                .map(RxUtil.<List<FollowAndFansItemBean>>transformerJson())
                .compose(RxUtil.<List<FollowAndFansItemBean>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<FollowAndFansItemBean>>(mPageView) {
                    @Override
                    public void onNext(List<FollowAndFansItemBean> users) {
                        if (follow && mPageView instanceof MainPageContract.FollowView) {
                            ((MainPageContract.FollowView) mPageView).showContent(users);
                        } else if (!follow && mPageView instanceof MainPageContract.FansView) {
                            ((MainPageContract.FansView) mPageView).showContent(users);
                        }
                    }
                }));
    }

    @Override
    public void getFollowUsersList() {
        users("gdmmUserFollow", true);
    }

    @Override
    public void getFansUsersList() {
        users("gdmmUserFans", false);
    }

    /**
     * Builds one page request of this user's posts; pages count from 1, as the first load asks for
     * page 1.
     */
    private Observable<List<PostItemBean>> posts(int pageNo) {
        Map<String, Object> params = params("sqForumPost");
        params.put("uid", mUid);
        params.put("currentPage", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return RetrofitManager.getInstance().getForumService().getPostList(params)
                .map(RxUtil.<List<PostItemBean>>transformerJson());
    }

    private Observable<List<ReplyItemBean>> replies(int pageNo) {
        Map<String, Object> params = params("sqForumComment");
        params.put("uid", mUid);
        params.put("currentPage", pageNo);
        params.put("pageSize", PAGE_SIZE);
        return RetrofitManager.getInstance().getForumService().getReplyList(params)
                .map(RxUtil.<List<ReplyItemBean>>transformerJson());
    }

    @Override
    public void loadCommunityTabDataFirst(final MainPageContract.CommunityView view) {
        // Both first pages are requested together and zip emits once when both have arrived; if
        // either fails, nothing is shown and the observer's error handling runs with the view. The
        // pair travels as an Object array, posts at index 0 and replies at 1, which onNext casts
        // back in that order.
        addSubscribe(Observable.zip(posts(1), replies(1), new BiFunction<List<PostItemBean>, List<ReplyItemBean>, Object[]>() {
                    @Override
                    public Object[] apply(List<PostItemBean> posts, List<ReplyItemBean> replies) {
                        return new Object[]{posts, replies};
                    }
                })
                .compose(RxUtil.<Object[]>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Object[]>(view) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] lists) {
                        view.showCommunityFirst((List<PostItemBean>) lists[0], (List<ReplyItemBean>) lists[1]);
                    }
                }));
    }

    @Override
    public void getMainPageCommunityPost(int pageNo, final MainPageContract.CommunityPostView view) {
        // Later pages use an observer built without a view, so errors go only to the view's
        // showWhenError.
        addSubscribe(posts(pageNo).compose(RxUtil.<List<PostItemBean>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>() {
                    @Override
                    public void onNext(List<PostItemBean> posts) {
                        view.showNextPage(posts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showWhenError();
                    }
                }));
    }

    @Override
    public void getMainPageCommunityReply(int pageNo, final MainPageContract.CommunityReplyView view) {
        // Same as the post pages, for replies.
        addSubscribe(replies(pageNo).compose(RxUtil.<List<ReplyItemBean>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<ReplyItemBean>>() {
                    @Override
                    public void onNext(List<ReplyItemBean> replies) {
                        view.showNextPage(replies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showWhenError();
                    }
                }));
    }

    /**
     * addBlackOrNot is sent unchanged as status. Success reports true; on failure the observer's
     * own error handling runs first, then false is reported.
     */
    @Override
    public void doShieldUserOrNot(int blackUserId, int addBlackOrNot) {
        Map<String, Object> params = params("gdmmUserShield");
        params.put("blackUserId", blackUserId);
        params.put("status", addBlackOrNot);
        addSubscribe(userService().saveUserObj(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mPageView) {
                    @Override
                    public void onNext(Boolean ok) {
                        mPageView.onShieldUserResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPageView.onShieldUserResult(false);
                    }
                }));
    }

    /**
     * Returns the logged-in user's uid from LoginManager, not mUid of the page shown.
     */
    @Override
    public int getUid() {
        return LoginManager.getUid();
    }
}
