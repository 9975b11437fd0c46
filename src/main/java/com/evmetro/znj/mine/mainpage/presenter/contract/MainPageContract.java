/*
 * Declares the contract between the user main-page presenter and the screens it drives. One
 * Presenter interface holds the requests: profile and nickname edits, avatar and background
 * uploads, follow and unfollow, the follow and fans lists, paged community posts and replies, and
 * blocking. Several view interfaces receive the results. Presenter methods return nothing except
 * getUid, so results travel back through a view callback or a Runnable the caller passes in. Some
 * calls take the view to report to as an argument, while the others reach views typed as
 * BaseView<Presenter>.
 */
package com.evmetro.znj.mine.mainpage.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import java.util.List;
import java.util.Map;

/**
 * Acts only as a namespace grouping the nested interfaces; it declares no members of its own.
 */
public class MainPageContract {

    /**
     * Every view interface below is parameterised with this one Presenter type, so a single
     * presenter contract serves the profile, edit, list and community screens. The Runnable
     * parameters let the caller pass a follow-up action along with the request.
     */
    public interface Presenter extends BasePresenter {
        //修改资料
        void editUserInfo(Map<String, String> userInfo, Runnable requestSuccess);

        //修改用户昵称
        void editUserName(String nickName, Runnable editSuccess);

        //查看用户资料
        void getMainPageData(int uid);

        //查看用户资料标签
        void getUserDetailInfo();

        //上传头像
        void uploadAvatar(String avatarPath);

        //加粉
        void doFollow(int uid, BaseView view, Runnable callback);

        //取加粉
        void undoFollow(int uid, BaseView view, Runnable callback);

        //增加背景
        void addUserBackgroundImages(List<String> userBackgroundImages);

        //获取关注用户列表
        void getFollowUsersList();

        //获取粉丝用户列表
        void getFansUsersList();

        //第一次加载社区数据
        void loadCommunityTabDataFirst(CommunityView view);

        //获取主页社区中post内容
        void getMainPageCommunityPost(int pageNo, CommunityPostView view);

        //获取主页社区中reply内容
        void getMainPageCommunityReply(int pageNo, CommunityReplyView view);

        //拉黑某个用户或取消拉黑某个用户
        void doShieldUserOrNot(int blackUserId, int addBlackOrNot);

        //获取当前登录用户的uid
        int getUid();
    }

    public interface MyPageView extends BaseView<Presenter> {
        void showContent(MainPageModel pageModel);

        void showWhenError();

        /**
         * The block request in Presenter takes an int flag, whereas this result callback carries a
         * boolean.
         */
        void onShieldUserResult(boolean shieldSuccess);
    }

    public interface EditMyPageView extends BaseView<Presenter> {
        void showContent(EditMyPageModel pageModel);

        //刷新头像
        void refreshAvatar(String avatarUrl);

        //需要实名认证或返回实名认证的结果
        void toDoAuthenticationOrResult(boolean authenticationSuccess);

        //展示上传后的背景图
        void showUserBackgroundImages(List<MainPageImageBean> pageImageBean);
    }

    /**
     * Declares no callbacks of its own, so it relies only on what BaseView provides.
     */
    public interface EditUserNameView extends BaseView<Presenter> {
    }

    public interface EditUserInfoView extends BaseView<Presenter> {
        void showContent(String msg);
    }

    /**
     * Has the same two methods as CommunityPostView, but the two are separate types, and
     * getMainPageCommunityPost accepts only the Community variant.
     */
    public interface FMPostView extends BaseView<Presenter> {
        void showNextPage(List<PostItemBean> postItemBeen);

        void showWhenError();
    }

    public interface FMReplyView extends BaseView<Presenter> {
        void showNextPage(List<ReplyItemBean> replyItemBeen);

        void showWhenError();
    }

    public interface CommunityPostView extends BaseView<Presenter> {
        void showNextPage(List<PostItemBean> postItemBeen);

        void showWhenError();
    }

    public interface CommunityReplyView extends BaseView<Presenter> {
        void showNextPage(List<ReplyItemBean> replyItemBeen);

        void showWhenError();
    }

    /**
     * loadCommunityTabDataFirst receives this type and delivers posts and replies together, while
     * the paged post and reply requests receive CommunityPostView and CommunityReplyView.
     */
    public interface CommunityView extends BaseView<Presenter> {
        void showCommunityFirst(List<PostItemBean> postItemBeen, List<ReplyItemBean> replyItemBeen);
    }

    /**
     * FollowView and FansView share the item type FollowAndFansItemBean, so one list item model
     * serves both lists.
     */
    public interface FollowView extends BaseView<Presenter> {
        void showContent(List<FollowAndFansItemBean> userDataList);
    }

    public interface FansView extends BaseView<Presenter> {
        void showContent(List<FollowAndFansItemBean> userDataList);
    }

}
