/*
 * Binds EditMyPageFragment's fields to views in its layout, wires fifteen clickable views to the
 * fragment's edit handlers, and loads six colours from resources, all in the constructor; unbind
 * reverses this. Every lookup is required, so a missing id or wrong view type fails the whole bind
 * with an exception. The fragment may use its bound view fields only between construction and
 * unbind, since unbind sets them back to null.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;

public class EditMyPageFragment_ViewBinding implements Unbinder {
  private EditMyPageFragment target;

  /**
   * Each click source is kept here only so unbind can remove its listener. Three of them (back,
   * real name, add image) are also stored in fragment fields.
   */
  private View meToolbarBackView;
  private View meRealNameView;
  private View meAddImageView;
  private View meAddMoreTagView;
  private View meUsernameBoxView;
  private View meGenderBoxView;
  private View meBirthdayBoxView;
  private View meTelNumberBoxView;
  private View meInterestBoxView;
  private View meEducationBoxView;
  private View meIncomeBoxView;
  private View meJobBoxView;
  private View meMottoBoxView;
  private View meMarriageBoxView;
  private View meCarBoxView;

  /**
   * Only this two-argument form exists, so the caller must pass the root view that contains every
   * id used below. target is final because the anonymous listeners capture it.
   */
  public EditMyPageFragment_ViewBinding(final EditMyPageFragment target, View source) {
    this.target = target;

    // Stored as a plain View with no type check, unlike most fields below.
    target.mToolbar = Utils.findRequiredView(source, R.id.me_toolbar, "field 'mToolbar'");
    View view;
    // One lookup serves both a field and a click handler, so the description names both for the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.me_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    // castView checks that the view just found is an ImageView and throws a descriptive error
    // otherwise, instead of a bare ClassCastException later.
    target.mBack = Utils.castView(view, R.id.me_toolbar_back, "field 'mBack'", ImageView.class);
    meToolbarBackView = view;
    // Debouncing ignores a click that arrives while an earlier one is still pending, so a double
    // tap cannot run onBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for fields that need no
    // listener.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mHomePageImageNum = Utils.findRequiredViewAsType(source, R.id.me_photos_wall_count_tv, "field 'mHomePageImageNum'", TextView.class);
    target.mAddPhotoBox = Utils.findRequiredViewAsType(source, R.id.me_add_photo_box, "field 'mAddPhotoBox'", FlowLayout.class);
    // Untyped like mToolbar, mTopBox and mTitleBottomLine, so any view class may sit under these
    // ids.
    target.mPhotoWallContainer = Utils.findRequiredView(source, R.id.me_photos_wall, "field 'mPhotoWallContainer'");
    // Same field-plus-listener pattern as the back button: clicking the real-name view calls
    // toRealNameAuthentication.
    view = Utils.findRequiredView(source, R.id.me_real_name, "field 'mRealName' and method 'toRealNameAuthentication'");
    target.mRealName = Utils.castView(view, R.id.me_real_name, "field 'mRealName'", TextView.class);
    meRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRealNameAuthentication();
      }
    });
    // The profile values from gender through car are bound as plain TextViews with no listener.
    // Their clicks are attached separately to the enclosing box views further down.
    target.mGenderName = Utils.findRequiredViewAsType(source, R.id.me_gender_et, "field 'mGenderName'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.me_birthday_et, "field 'mBirthday'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.me_tel_number_et, "field 'mMobile'", TextView.class);
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.me_motto_et, "field 'mMotto'", TextView.class);
    target.mInterest = Utils.findRequiredViewAsType(source, R.id.me_interest_et, "field 'mInterest'", TextView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.me_education_et, "field 'mEducation'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.me_income_et, "field 'mIncome'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.me_job_et, "field 'mJob'", TextView.class);
    target.mMarriage = Utils.findRequiredViewAsType(source, R.id.me_marriage_et, "field 'mMarriage'", TextView.class);
    target.mHasCar = Utils.findRequiredViewAsType(source, R.id.me_car_et, "field 'mHasCar'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.me_cover, "field 'mCover'", SimpleDraweeView.class);
    target.mTopBox = Utils.findRequiredView(source, R.id.me_top_box, "field 'mTopBox'");
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.me_tags, "field 'mTagsContainer'", FlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.me_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.me_username, "field 'mUserName'", TextView.class);
    // The add-image button is both a field and a click source; a click calls the fragment's own
    // no-argument addUserBackgroundImages.
    view = Utils.findRequiredView(source, R.id.me_add_image, "field 'mAddUserBackgroundImageButton' and method 'addUserBackgroundImages'");
    target.mAddUserBackgroundImageButton = Utils.castView(view, R.id.me_add_image, "field 'mAddUserBackgroundImageButton'", ImageView.class);
    meAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserBackgroundImages();
      }
    });
    // These two counters are bound without listeners.
    target.mMustNum = Utils.findRequiredViewAsType(source, R.id.me_personal_must_num, "field 'mMustNum'", TextView.class);
    target.mOptionalNum = Utils.findRequiredViewAsType(source, R.id.me_personal_optional_num, "field 'mOptionalNum'", TextView.class);
    // From here on, each view is looked up only for its click, so no fragment field receives it.
    // The view is kept in the matching field of this class so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.me_add_more_tag, "method 'addMoreTag'");
    meAddMoreTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreTag();
      }
    });
    // Clicks land on the whole row box rather than on the value TextView bound above, so tapping
    // anywhere in the row calls the handler.
    view = Utils.findRequiredView(source, R.id.me_username_box, "method 'editUserName'");
    meUsernameBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_gender_box, "method 'editGender'");
    meGenderBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_birthday_box, "method 'editBirthday'");
    meBirthdayBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tel_number_box, "method 'toEditUserTelNumber'");
    meTelNumberBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditUserTelNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_interest_box, "method 'editFavourite'");
    meInterestBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_education_box, "method 'editEducation'");
    meEducationBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_income_box, "method 'editIncome'");
    meIncomeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_job_box, "method 'editJob'");
    meJobBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_motto_box, "method 'toEditMotto'");
    meMottoBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditMotto();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_marriage_box, "method 'editMarriage'");
    meMarriageBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMarriage();
      }
    });
    // Last click binding: all fifteen view fields of this class are now set. unbind depends on
    // that, because it calls setOnClickListener on each without a null check.
    view = Utils.findRequiredView(source, R.id.me_car_box, "method 'editHasCar'");
    meCarBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editHasCar();
      }
    });

    // Colours are resolved from the source view's context once, after all views are found.
    // ContextCompat picks the right lookup for the running platform version.
    Context context = source.getContext();
    // Each pair is a start and an end colour for the toolbar, the back icon and the title bottom
    // line, stored on the fragment as resolved colour ints.
    target.mToolBarStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mToolBarEndColor = ContextCompat.getColor(context, R.color.white);
    target.mBackStartColor = ContextCompat.getColor(context, R.color.white);
    target.mBackEndColor = ContextCompat.getColor(context, R.color.color_333333_gray);
    target.mBottomLineTintStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mBottomLineTintEndColor = ContextCompat.getColor(context, R.color.bg_color_e1e1e1_white);
  }

  /**
   * The colour ints are left as they are, since they hold no view references.
   */
  @Override
  public void unbind() {
    EditMyPageFragment target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing anything means even a failure part-way through leaves the
    // binding marked as cleared.
    this.target = null;

    // Resets every view field set in the constructor, so the fragment stops referring to these
    // views after unbind.
    target.mToolbar = null;
    target.mBack = null;
    target.mAvatar = null;
    target.mHomePageImageNum = null;
    target.mAddPhotoBox = null;
    target.mPhotoWallContainer = null;
    target.mRealName = null;
    target.mGenderName = null;
    target.mBirthday = null;
    target.mMobile = null;
    target.mMotto = null;
    target.mInterest = null;
    target.mEducation = null;
    target.mIncome = null;
    target.mJob = null;
    target.mMarriage = null;
    target.mHasCar = null;
    target.mCover = null;
    target.mTopBox = null;
    target.mTagsContainer = null;
    target.mScrollView = null;
    target.mTitleBottomLine = null;
    target.mUserName = null;
    // This field holds the same view as meAddImageView, whose listener is removed separately
    // below.
    target.mAddUserBackgroundImageButton = null;
    target.mMustNum = null;
    target.mOptionalNum = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to target. Then this class drops its own reference to the view.
    meToolbarBackView.setOnClickListener(null);
    meToolbarBackView = null;
    meRealNameView.setOnClickListener(null);
    meRealNameView = null;
    meAddImageView.setOnClickListener(null);
    meAddImageView = null;
    meAddMoreTagView.setOnClickListener(null);
    meAddMoreTagView = null;
    meUsernameBoxView.setOnClickListener(null);
    meUsernameBoxView = null;
    meGenderBoxView.setOnClickListener(null);
    meGenderBoxView = null;
    meBirthdayBoxView.setOnClickListener(null);
    meBirthdayBoxView = null;
    meTelNumberBoxView.setOnClickListener(null);
    meTelNumberBoxView = null;
    meInterestBoxView.setOnClickListener(null);
    meInterestBoxView = null;
    meEducationBoxView.setOnClickListener(null);
    meEducationBoxView = null;
    meIncomeBoxView.setOnClickListener(null);
    meIncomeBoxView = null;
    meJobBoxView.setOnClickListener(null);
    meJobBoxView = null;
    meMottoBoxView.setOnClickListener(null);
    meMottoBoxView = null;
    meMarriageBoxView.setOnClickListener(null);
    meMarriageBoxView = null;
    meCarBoxView.setOnClickListener(null);
    meCarBoxView = null;
  }
}
