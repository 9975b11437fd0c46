/*
 * Connects ForumModuleDetailActivity's view fields to views in a layout, wires four clickable
 * views to its methods, and undoes all of it in unbind. The constructor looks up each view by id
 * and writes it straight into the activity's fields. Each clickable view is also kept in a field
 * here so unbind can detach its listener later. After unbind, every field this class bound on the
 * activity is null again.
 */
package com.evmetro.znj.community.forum.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;

public class ForumModuleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ForumModuleDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view. The three view fields
   * below serve the same purpose for their views.
   */
  private View view2131297041;

  private View view2131298434;

  private View view2131297084;

  private View view2131297075;

  /**
   * Binds against the activity window's decor view, so setContentView must already have run or the
   * required lookups below throw.
   */
  public ForumModuleDetailActivity_ViewBinding(ForumModuleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field, when the id is
   * absent from source or the view has another type. A layout change that drops or retypes one of
   * these ids therefore fails at bind time.
   */
  public ForumModuleDetailActivity_ViewBinding(final ForumModuleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.forum_avatar, "field 'mLogo'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.forum_title, "field 'mTitle'", TextView.class);
    target.mSubjectNum = Utils.findRequiredViewAsType(source, R.id.forum_subjectNum, "field 'mSubjectNum'", TextView.class);
    target.mReplyNum = Utils.findRequiredViewAsType(source, R.id.forum_replyNum, "field 'mReplyNum'", TextView.class);
    target.mTodayPostNum = Utils.findRequiredViewAsType(source, R.id.forum_today_post_num, "field 'mTodayPostNum'", TextView.class);
    target.mClipView = Utils.findRequiredViewAsType(source, R.id.forum_clip_view, "field 'mClipView'", SimpleDraweeView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.forum_swipe, "field 'mSwipeLayout'", ClipImageSwipeLayout.class);
    target.mTopPostContainer = Utils.findRequiredViewAsType(source, R.id.forum_top_post, "field 'mTopPostContainer'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.forum_pager, "field 'mPager'", ViewPager.class);
    // mFollow is typed as a plain View, so no cast is made. The same view also receives the
    // sendFocus click handler.
    view = Utils.findRequiredView(source, R.id.forum_follow_container, "field 'mFollow' and method 'sendFocus'");
    target.mFollow = view;
    view2131297041 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls sendFocus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFocus();
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    // Looked up as a plain View first, then cast to Button for the field. The uncast reference is
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rel_post_new_forum, "field 'postNewBtn' and method 'postNewForum'");
    target.postNewBtn = Utils.castView(view, R.id.rel_post_new_forum, "field 'postNewBtn'", Button.class);
    view2131298434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postNewForum();
      }
    });
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.forum_ad_banner, "field 'adBanner'", PhotoBanner.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.forum_scroll_view, "field 'mScrollView'", StickyNestedScrollView.class);
    // mToolbar is typed View, so any view type with this id satisfies the binding.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    view = Utils.findRequiredView(source, R.id.forum_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.forum_toolbar_back, "field 'mBack'", ImageView.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forum_share, "field 'mShareButton' and method 'share'");
    target.mShareButton = Utils.castView(view, R.id.forum_share, "field 'mShareButton'", ImageView.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // running the cleanup again.
    ForumModuleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mTitle = null;
    target.mSubjectNum = null;
    target.mReplyNum = null;
    target.mTodayPostNum = null;
    target.mClipView = null;
    target.mSwipeLayout = null;
    target.mTopPostContainer = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mFollow = null;
    target.tvFollow = null;
    target.ivFollow = null;
    target.postNewBtn = null;
    target.adBanner = null;
    target.mScrollView = null;
    target.mToolbar = null;
    target.mBack = null;
    target.mShareButton = null;
    target.mTitleBottomLine = null;

    // Listeners are detached so these views no longer reference the anonymous listeners, which
    // hold the activity.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131298434.setOnClickListener(null);
    view2131298434 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
  }
}
