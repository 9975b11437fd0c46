package com.evmetro.znj.mine.mainpage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.ExpandLayout;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.adapter.MyPageTabPageAdapter;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.mainpage.widget.ClipImageView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.lucasr.twowayview.widget.TwoWayView;

import java.util.ArrayList;
import java.util.List;

/** A user's page, mine or another user's: profile, photo wall, tags, posts and replies. */
public class MyPageActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.MyPageView {

    public static final String KEY_UID = "uid";
    public static final String KEY_SHOW_REPLY = "show_reply";

    SimpleDraweeView mAvatar;
    TextView mNickName;
    TextView mUserLevel;
    TextView mFollowCount;
    TextView mFansCount;
    TextView mMotto;
    View mPhotoWallBox;
    TextView mPhotoWallImageCount;
    ExpandLayout mExpandLayout;
    View mToEditUserInfo;
    FlowLayout mTagsContainer;
    TextView mAllTags;
    ClipImageView mCover;
    TwoWayView mPhotoWallRecycler;
    View mToolbar;
    ImageView mBack;
    FrameLayout mShieldUser;
    AwesomeTextView mShieldUserText;
    AwesomeTextView mCancelShieldUser;
    StickyNestedScrollView mScrollView;
    View mTitleBottomLine;
    ViewPager mViewPager;
    TextView mTitle;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout mFollowBox;
    TextView mFollowButton;
    TextView mTalkButton;
    View mStatusHolder;
    int mToolBarStartColor;
    int mToolBarEndColor;
    int mBackStartColor;
    int mBackEndColor;
    int mBottomLineTintStartColor;
    int mBottomLineTintEndColor;

    private int mUid;
    private MainPagePresenter mPresenter;
    private MainPageModel mModel;
    private final List<MainPageImageBean> mPhotos = new ArrayList<>();

    public static void start(Context context, int uid) {
        start(context, uid, false);
    }

    public static void start(Context context, int uid, boolean showReply) {
        context.startActivity(new Intent(context, MyPageActivity.class).putExtra(KEY_UID, uid).putExtra(KEY_SHOW_REPLY, showReply));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_page);
    }

    @Override
    protected void parserIntent() {
        mUid = getIntent().getIntExtra(KEY_UID, 0);
    }

    public MainPagePresenter getPresenter() {
        return mPresenter;
    }

    boolean isSelf() {
        return LoginManager.checkLoginState() && mUid == LoginManager.getUid();
    }

    @Override
    protected void initView() {
        mPresenter = new MainPagePresenter(mUid, this);
        MyPageTabPageAdapter adapter = new MyPageTabPageAdapter(getSupportFragmentManager());
        adapter.setCommunityPostFragment(new MyPageCommunityPostFragment());
        adapter.setCommunityReplyFragment(new MyPageCommunityReplyFragment());
        adapter.setPresenter(mPresenter);
        mViewPager.setAdapter(adapter);
        mPhotoWallRecycler.setAdapter(new PhotoAdapter());
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMainPageData(mUid);
            }
        });
        mToEditUserInfo.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        mFollowBox.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        mShieldUser.setVisibility(View.GONE);
        mCancelShieldUser.setVisibility(View.GONE);
        mPresenter.getMainPageData(mUid);
    }

    @Override
    public void showContent(MainPageModel model) {
        mModel = model;
        mSwipeRefreshLayout.setRefreshing(false);
        mAvatar.setImageURI(model.getHeadImg());
        mCover.setImageURI(model.getCover());
        mNickName.setText(model.getNickName());
        mTitle.setText(model.getNickName());
        mUserLevel.setText(model.getLevel());
        mMotto.setText(model.getMotto());
        mTagsContainer.removeAllViews();
        if (model.getTagList() != null) {
            for (String tag : model.getTagList()) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_my_page_tag, mTagsContainer, false);
                tv.setText(tag);
                mTagsContainer.addView(tv);
            }
        }
        mPhotos.clear();
        if (model.getImageList() != null) mPhotos.addAll(model.getImageList());
        mPhotoWallRecycler.getAdapter().notifyDataSetChanged();
        mPhotoWallBox.setVisibility(mPhotos.isEmpty() ? View.GONE : View.VISIBLE);
        mPhotoWallImageCount.setText(getString(R.string.my_page_photo_count, mPhotos.size()));
        showRelation();
    }

    private void showRelation() {
        mFollowCount.setText(getString(R.string.my_page_follow_num, mModel.getFollowNum()));
        mFansCount.setText(getString(R.string.my_page_fans_num, mModel.getFansNum()));
        boolean follow = mModel.getIsFollow() == 1;
        mFollowButton.setText(follow ? R.string.forum_followed : R.string.forum_follow);
        mFollowButton.setSelected(follow);
        boolean shield = mModel.getIsShield() == 1;
        mShieldUser.setVisibility(isSelf() || shield ? View.GONE : View.VISIBLE);
        mCancelShieldUser.setVisibility(!isSelf() && shield ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWhenError() {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtil.showShortToast(R.string.community_load_failed);
    }

    @Override
    public void onShieldUserResult(boolean shieldSuccess) {
        if (!shieldSuccess || mModel == null) return;
        mModel.setIsShield(mModel.getIsShield() == 1 ? 0 : 1);
        ToastUtil.showShortToast(mModel.getIsShield() == 1 ? R.string.my_page_shielded : R.string.my_page_unshielded);
        showRelation();
    }

    private boolean checkLogin() {
        if (LoginManager.checkLoginState()) return true;
        NavigationUtil.toLogin(this);
        return false;
    }

    void toFollow() {
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "mine/follows?uid=" + mUid);
    }

    void toFans() {
        NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + "mine/fans?uid=" + mUid);
    }

    void to_edit() {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EditMyPageFragment.newInstance(), "edit")
                .addToBackStack("edit").commit();
    }

    void toggle() {
        mExpandLayout.toggleExpand();
        mAllTags.setText(mExpandLayout.isExpand() ? R.string.my_page_tags_fold : R.string.my_page_tags_all);
    }

    void onBackClicked() {
        finish();
    }

    void shieldUser() {
        if (checkLogin()) mPresenter.doShieldUserOrNot(mUid, 1);
    }

    void cancelShieldUser() {
        if (checkLogin()) mPresenter.doShieldUserOrNot(mUid, 0);
    }

    void doOrUndoFollow() {
        if (mModel == null || !checkLogin()) return;
        final boolean follow = mModel.getIsFollow() == 1;
        Runnable done = new Runnable() {
            @Override
            public void run() {
                mModel.setIsFollow(follow ? 0 : 1);
                mModel.setFansNum(mModel.getFansNum() + (follow ? -1 : 1));
                showRelation();
            }
        };
        if (follow) mPresenter.undoFollow(mUid, this, done);
        else mPresenter.doFollow(mUid, this, done);
    }

    void talkWithFriend() {
        if (!checkLogin()) return;
        Bundle bundle = new Bundle();
        bundle.putString("key_friend_uid", String.valueOf(mUid));
        NavigationUtil.toIMessageDetail(this, bundle);
    }

    /** Refreshes the page after my profile changed. */
    public void reload() {
        mPresenter.getMainPageData(mUid);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
            int size = (int) (90 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setBackgroundColor(0xFFB8C7D6);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SimpleDraweeView) holder.itemView).setImageURI(mPhotos.get(position).getImgUrl());
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }
}
