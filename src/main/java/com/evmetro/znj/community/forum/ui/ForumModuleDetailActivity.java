/*
 * Shows one forum board. The board id arrives in the intent. initView sets up two post-list tabs
 * for that id and fetches the board details, and showForum fills the header, counts, pinned posts
 * and ad banner. The fetched board is kept in mForum, which the follow, share and follow-state
 * code read; until it arrives, follow and share do nothing. Both requests go into one composite
 * disposable, which is cleared on destroy.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.bean.ForumItem;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/** A board's page: header, pinned posts, ads and the post-list tabs; follow, new post, share. */
public class ForumModuleDetailActivity extends BaseActivity {

    /**
     * The intent extra carrying the board id; parserIntent turns a missing value into -1.
     */
    public static final String KEY_FORUM_ID = "forum_id";

    SimpleDraweeView mLogo;
    TextView mTitle;
    TextView mSubjectNum;
    TextView mReplyNum;
    TextView mTodayPostNum;
    SimpleDraweeView mClipView;
    ClipImageSwipeLayout mSwipeLayout;
    LinearLayout mTopPostContainer;
    TabLayout mTabLayout;
    ViewPager mPager;
    View mFollow;
    TextView tvFollow;
    ImageView ivFollow;
    Button postNewBtn;
    PhotoBanner adBanner;
    StickyNestedScrollView mScrollView;
    View mToolbar;
    ImageView mBack;
    ImageView mShareButton;
    View mTitleBottomLine;

    /**
     * The board id from the intent, or -1 if absent. It is used by every request and by the share
     * link.
     */
    private int mForumId;
    /**
     * Null until the detail request succeeds; sendFocus and share return early while it is null.
     */
    private ForumItem mForum;
    /**
     * Collects the detail and follow requests so that onDestroy can dispose of them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static void start(Context context, int forumId) {
        Intent intent = new Intent(context, ForumModuleDetailActivity.class);
        intent.putExtra(KEY_FORUM_ID, forumId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_module_detail);
    }

    @Override
    protected void parserIntent() {
        mForumId = getIntent().getIntExtra(KEY_FORUM_ID, -1);
    }

    @Override
    protected void initView() {
        // There are two tabs, index 0 for newest posts and index 1 for newest replies. The index
        // is passed to each fragment as its type.
        final String[] titles = {getString(R.string.forum_tab_latest_post), getString(R.string.forum_tab_latest_reply)};
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when
                // the fragment manager has no fragment for that position yet.
                return ForumModuleDetailFragment.newInstance(mForumId, position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mPager);
        loadForum();
    }

    private void loadForum() {
        // The service name sqForum selects boards at the generic findById endpoint. The reply is
        // unwrapped by transformerJson and delivered on the schedulers that applySchedulers sets.
        // Only onNext is overridden here.
        mDisposables.add(RetrofitManager.getInstance().getForumService().getForumDetail("sqForum", mForumId)
                .map(RxUtil.<ForumItem>transformerJson())
                .compose(RxUtil.<ForumItem>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<ForumItem>(this) {
                    @Override
                    public void onNext(ForumItem forum) {
                        showForum(forum);
                    }
                }));
    }

    /**
     * Sets every header view again, so a repeat call replaces the content rather than stacking it.
     */
    private void showForum(ForumItem forum) {
        mForum = forum;
        mLogo.setImageURI(forum.getLogo());
        mClipView.setImageURI(forum.getCover());
        mTitle.setText(forum.getName());
        // Each count fills a string resource's placeholder; for example, a subject count of 12 is
        // formatted into forum_subject_num.
        mSubjectNum.setText(getString(R.string.forum_subject_num, forum.getSubjectNum()));
        mReplyNum.setText(getString(R.string.forum_reply_num, forum.getReplyNum()));
        mTodayPostNum.setText(getString(R.string.forum_today_post_num, forum.getTodayPostNum()));
        showFollow();
        // Cleared first, so a second load does not add the pinned rows twice.
        mTopPostContainer.removeAllViews();
        if (forum.getTopPostList() != null) {
            for (final PostItemBean post : forum.getTopPostList()) {
                // Inflated with the container as parent for layout params but not attached; the
                // row is added explicitly below.
                TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_forum_top_post, mTopPostContainer, false);
                row.setText(post.getTitle());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the fragment's shared helper, so pinned posts open the same way as
                        // rows in the tabs.
                        ForumModuleDetailFragment.openPost(v.getContext(), post.getPostId());
                    }
                });
                mTopPostContainer.addView(row);
            }
        }
        // Only image URLs go to the banner. The banner is hidden when the list ends up empty,
        // which includes the case where adList is null.
        List<String> ads = new ArrayList<>();
        if (forum.getAdList() != null) {
            for (BaseAdBean ad : forum.getAdList()) ads.add(ad.getImgUrl());
        }
        adBanner.setPhotos(ads);
        adBanner.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showFollow() {
        // A board that has not loaded yet is treated as not followed.
        boolean focus = mForum != null && mForum.isFocus();
        mFollow.setSelected(focus);
        // When followed, the button is selected, the icon is hidden and the followed text shows.
        // Otherwise the follow icon and follow text show.
        ivFollow.setVisibility(focus ? View.GONE : View.VISIBLE);
        tvFollow.setText(focus ? R.string.forum_followed : R.string.forum_follow);
    }

    void sendFocus() {
        if (mForum == null) return;
        // Login is checked before any request. A guest is sent to login and nothing changes.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this);
            return;
        }
        // Asks for the opposite of the current state: a followed board (1) sends 0, and anything
        // else sends 1.
        final int status = mForum.isFocus() ? 0 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "sqForumFocus");
        params.put("forumId", mForumId);
        // status is captured, so the success handler stores the same value that was sent.
        params.put("status", status);
        mDisposables.add(RetrofitManager.getInstance().getForumService().saveObj(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        // Local state changes only after the server accepts, so on error the
                        // follow button stays as it was.
                        mForum.setIsFocus(status);
                        showFollow();
                        ToastUtil.showShortToast(status == 1 ? R.string.forum_follow_success : R.string.forum_unfollow_success);
                    }
                }));
    }

    void postNewForum() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this);
            return;
        }
        // Hands the posting page URL to NavigationUtil.toHtml. For example, board 7 gives BASE_URL
        // + "sqForumPost/new?forumId=7". A guest is sent to login first.
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "sqForumPost/new?forumId=" + mForumId);
    }

    void onBackClicked() {
        finish();
    }

    void share() {
        if (mForum == null) return;
        // The link is built from the board id alone. Sharing still waits for the board because the
        // name, description and logo come from mForum.
        final String url = ShareUtil.getShareUrl(ShareEnum.COMMUNOTY_FORUM, String.valueOf(mForumId));
        DialogUtil.showShareDialog(this, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(url, mForum.getName(), mForum.getDescription(), mForum.getLogo());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(url, mForum.getName(), mForum.getName(), mForum.getLogo());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes of pending requests so that their callbacks no longer run after destroy.
        mDisposables.clear();
        super.onDestroy();
    }
}
