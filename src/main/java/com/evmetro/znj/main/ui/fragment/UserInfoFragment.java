/*
 * Drives the mine tab: refresh shows the logged-in or logged-out header, then fetches
 * UserCenterInfo to fill avatar, name, level, real-name state, badge counts, tip texts and the ad
 * strip. It reruns on resume, on becoming visible and on every event-bus event. Most navigation
 * methods first require a login through checkLogin, which sends the user to the login screen
 * instead, and many open a web page under BASE_URL + "mine/" via toWeb.
 */
package com.evmetro.znj.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.userinfo.UserCenterInfo;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.evmetro.znj.mine.settings.SettingsActivity;
import com.evmetro.znj.mine.tag.ui.TagApplicationActivity;
import com.evmetro.znj.mine.vouchers.SelectVouchersActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

/** The mine tab: the user's header, badges and tips, shortcuts to the user's screens, and ads. */
public class UserInfoFragment extends BaseFragment {

    GetScrollerVelocityNestedScrollView mNestedScrollView;
    View mTop;
    View mHeader;
    View mUserCenter;
    ImageView mTopSettings;
    ImageView mShoppingCart;
    ImageView mMsg;
    View mTopDivider;
    TextView mHasNotLoginTV;
    View mHasLoginBox;
    SimpleDraweeView mAvatar;
    TextView mNickName;
    AwesomeTextView mAuth;
    AwesomeTextView mLevel;
    BadgeView mCartNum;
    BadgeView mMessageNumTips;
    BadgeView mMessageNum;
    ImageTextView mCard;
    TextView mCardNum;
    TextView mCouponTips;
    AwesomeTextView mRedEnvelopeTips;
    BadgeView mTopicTips;
    BadgeView mMedalTips;
    TextView foodStamp;
    CommonAdView adView;
    ImageTextView mPay;
    ImageTextView mReceiveGoods;
    ImageTextView mEvaluation;
    ImageTextView mRefund;
    ImageTextView mQueryAllOrders;

    /**
     * Holds the single user-center request so a new refresh or the view's destruction can cancel
     * it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        // Any event on the bus triggers a refresh, but only while a view exists, since refresh
        // writes straight into view fields.
        if (getView() != null) refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both resume and unhide refresh, because showing a hidden fragment does not go through
        // onResume; a resume while hidden is skipped.
        if (!isHidden()) refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refresh();
    }

    void refresh() {
        boolean login = LoginManager.checkLoginState();
        mHasNotLoginTV.setVisibility(login ? View.GONE : View.VISIBLE);
        mHasLoginBox.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            // Logged out: the avatar is cleared and every badge and tip is reset at once rather
            // than left showing the previous user's values.
            mAvatar.setImageURI((String) null);
            showTips(null);
        }
        // The request still goes out when logged out, because the ad list arrives in the same
        // response; clear disposes the previous request but keeps the container usable, so only
        // the latest reply lands.
        mDisposables.clear();
        mDisposables.add(RetrofitManager.getInstance().getUserService().getUserCenterInfo()
                .map(RxUtil.<UserCenterInfo>transformerJson())
                .compose(RxUtil.<UserCenterInfo>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<UserCenterInfo>() {
                    @Override
                    public void onNext(UserCenterInfo info) {
                        // Login is checked again because the state may change while the request is
                        // in flight; the ads are applied either way.
                        if (LoginManager.checkLoginState()) {
                            mAvatar.setImageURI(info.getHeadImg());
                            mNickName.setText(info.getNickName());
                            mLevel.setText(info.getLevel());
                            mAuth.setText(info.isRealNameAuth() ? R.string.mine_auth_done : R.string.mine_auth_none);
                            mAuth.setSelected(info.isRealNameAuth());
                            showTips(info);
                        }
                        adView.setAdList(info.getAdList());
                    }

                    // Failures are swallowed, so the screen keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * A null info means no data: every badge is hidden and every tip text is blank. Example:
     * messageNum 3 sets both message badges to 3, while 0 hides them.
     */
    private void showTips(UserCenterInfo info) {
        badge(mCartNum, info == null ? 0 : info.getCartNum());
        badge(mMessageNumTips, info == null ? 0 : info.getMessageNum());
        badge(mMessageNum, info == null ? 0 : info.getMessageNum());
        badge(mTopicTips, info == null ? 0 : info.getTopicNum());
        badge(mMedalTips, info == null ? 0 : info.getMedalNum());
        mCardNum.setText(info == null ? "" : getString(R.string.mine_card_num, info.getCardNum()));
        mCouponTips.setText(info == null ? "" : getString(R.string.mine_coupons_num, info.getCouponsNum()));
        // The red-envelope tip shows only for a positive count, though its text is set on every
        // call.
        mRedEnvelopeTips.setVisibility(info != null && info.getRedPacketsNum() > 0 ? View.VISIBLE : View.GONE);
        mRedEnvelopeTips.setText(info == null ? "" : getString(R.string.mine_red_packets_num, info.getRedPacketsNum()));
        foodStamp.setText(info == null ? "" : String.valueOf(info.getFoodStamp()));
    }

    /**
     * Counts of 0 or below hide the badge; the number is set either way.
     */
    private static void badge(BadgeView badge, int number) {
        badge.setNumber(number);
        badge.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    /** True when logged in; otherwise opens the login screen. */
    private boolean checkLogin() {
        // Returns false after opening the login screen, so callers simply skip their navigation.
        if (LoginManager.checkLoginState()) return true;
        NavigationUtil.toLogin(getActivity());
        return false;
    }

    private void toWeb(String page) {
        // Example: queryWaitPay passes "orders?status=1", which opens BASE_URL +
        // "mine/orders?status=1" when logged in.
        if (checkLogin()) NavigationUtil.toHtml(getActivity(), RetrofitManager.BASE_URL + "mine/" + page);
    }

    void toUserMainPage() {
        // Opens the user's own page by uid; toMyTopic opens the same screen with an extra true
        // argument.
        if (checkLogin()) MyPageActivity.start(getActivity(), LoginManager.getUid());
    }

    void toSettings() {
        // Settings, login and about-us open without a login check.
        startActivity(new Intent(getActivity(), SettingsActivity.class));
    }

    void login() {
        NavigationUtil.toLogin(getActivity());
    }

    void queryWaitPay() {
        toWeb("orders?status=1");
    }

    void queryWaitReceiveGoods() {
        toWeb("orders?status=2");
    }

    void toCommentCenter() {
        toWeb("comments");
    }

    void onClickAfterSales() {
        toWeb("refund");
    }

    void queryAllOrder() {
        toWeb("orders");
    }

    void toMyCollection() {
        toWeb("collection");
    }

    void toMyTopic() {
        if (checkLogin()) MyPageActivity.start(getActivity(), LoginManager.getUid(), true);
    }

    void toMyMedal() {
        toWeb("medal");
    }

    void toMyAuction() {
        toWeb("auctions");
    }

    void toMyBill() {
        toWeb("bill");
    }

    void toMyTags() {
        if (checkLogin()) TagApplicationActivity.start(getActivity(), 0);
    }

    void toInvite() {
        if (checkLogin()) startActivity(new Intent(getActivity(), InviteDetailActivity.class));
    }

    void toAboutUs() {
        NavigationUtil.toHtml(getActivity(), RetrofitManager.BASE_URL + "mine/about");
    }

    void toShoppingCart() {
        if (checkLogin()) ShoppingCartActivity.start(getActivity());
    }

    void toVouchersList() {
        if (checkLogin()) SelectVouchersActivity.start(getActivity(), 0);
    }

    void toCouponsList() {
        toWeb("coupons");
    }

    void toCatFoods() {
        toWeb("foodstamps");
    }

    void toMessageMain() {
        if (checkLogin()) MsgSystemActivity.start(getActivity());
    }

    void toRedEnvelope() {
        if (checkLogin()) RedEnvelopeActivity.start(getActivity(), 0);
    }

    void shareNaiNanjing() {
        // The locals are final so the anonymous share listener can capture them; the URL is built
        // once, before the dialog opens.
        final String url = ShareUtil.getShareUrl(ShareEnum.SHARE_ZNJ, "");
        final String title = getString(R.string.mine_share_title);
        final String desc = getString(R.string.mine_share_desc);
        DialogUtil.showShareDialog(getActivity(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(url, title, desc, "");
            }

            @Override
            public void shareToWeChatFriendCircle() {
                // The timeline share passes the title in both text slots, while the chat share
                // sends the title and the description.
                ShareUtil.getInstance().shareToWeChatTimeline(url, title, title, "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposes a pending user-center request so its callback cannot reach views that are being
        // released.
        mDisposables.clear();
        super.onDestroyView();
    }
}
