/*
 * Connects the views of an inflated layout to a UserInfoFragment and forwards their clicks to its
 * methods. The constructor looks up each view under the given root by id and stores it in a field
 * of the fragment, casting it where the field is typed. Clickable views get a
 * DebouncingOnClickListener that calls one method of the fragment, and each such view is also kept
 * in a private field here. unbind reverses all of this: it nulls the fragment's fields and removes
 * each listener, and it may run only once per binding.
 */
package com.evmetro.znj.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; unbind checks for that null to tell
   * whether it has already run.
   */
  private UserInfoFragment target;

  /**
   * This and the other private View fields below hold only views that got a click listener, so
   * that unbind can remove the listeners later; views bound just for display are not kept here.
   */
  private View centerView;

  private View topSettingsView;

  private View hasNotLoginView;

  private View avatarView;

  private View nicknameView;

  private View deliveryView;

  private View receiveView;

  private View evaluationView;

  private View refundView;

  private View queryAllView;

  private View rightView;

  private View collectionView;

  private View topicView;

  private View medalView;

  private View auctionView;

  private View billView;

  private View tagView;

  private View inviteView;

  private View aboutUsView;

  private View shoppingCartView;

  private View vouchersView;

  private View couponView;

  private View catfoodView;

  private View msgBoxView;

  private View redPacketsView;

  private View shareView;

  /**
   * source must be the root of a layout that contains every id used below. Utils.findRequiredView
   * throws IllegalStateException when an id is missing, and the message includes the description
   * string, such as "field 'mTop'", so a layout change surfaces here rather than as a later
   * NullPointerException in the fragment.
   */
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step; a view of another class
    // under this id makes the cast fail with an exception instead of assigning a wrong type.
    target.mNestedScrollView =
        Utils.findRequiredViewAsType(source, R.id.user_info_scroll, "field 'mNestedScrollView'", GetScrollerVelocityNestedScrollView.class);
    target.mTop = Utils.findRequiredView(source, R.id.user_info_top, "field 'mTop'");
    target.mHeader = Utils.findRequiredView(source, R.id.user_info_header, "field 'mHeader'");
    // One local is reused for every clickable view, so each block must finish its assignment,
    // private field and listener before the next lookup overwrites it.
    View view;
    // The field is a plain View, so no cast is needed; the same untyped view becomes both the
    // fragment's field and the handle kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_info_center, "field 'mUserCenter' and method 'toUserMainPage'");
    target.mUserCenter = view;
    centerView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables clicks,
    // so a fast double tap does not open the user page twice. The anonymous class captures target,
    // which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    // Here the lookup and the cast are separate calls: the private field needs the view as found,
    // and only the fragment's field needs ImageView.
    view = Utils.findRequiredView(source, R.id.user_info_top_settings, "field 'mTopSettings' and method 'toSettings'");
    target.mTopSettings = Utils.castView(view, R.id.user_info_top_settings, "field 'mTopSettings'", ImageView.class);
    topSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettings();
      }
    });
    // mShoppingCart and mMsg are display-only, so they have no listener and no private field; the
    // clickable shopping-cart and message areas use other ids further down.
    target.mShoppingCart =
        Utils.findRequiredViewAsType(source, R.id.user_info_shopping_cart_count, "field 'mShoppingCart'", ImageView.class);
    target.mMsg =
        Utils.findRequiredViewAsType(source, R.id.user_info_msg, "field 'mMsg'", ImageView.class);
    // Views bound as plain View, such as this divider, are used without a cast and so cannot fail
    // on type.
    target.mTopDivider = Utils.findRequiredView(source, R.id.user_info_top_divider, "field 'mTopDivider'");
    // The not-logged-in text is clickable and calls login; mHasLoginBox below is bound separately
    // with no handler.
    view = Utils.findRequiredView(source, R.id.user_info_has_not_login, "field 'mHasNotLoginTV' and method 'login'");
    target.mHasNotLoginTV = Utils.castView(view, R.id.user_info_has_not_login, "field 'mHasNotLoginTV'", TextView.class);
    hasNotLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mHasLoginBox = Utils.findRequiredView(source, R.id.user_info_has_login_box, "field 'mHasLoginBox'");
    // The avatar is the second of four views, after the center area, that call toUserMainPage; the
    // nickname and user_info_right are the others.
    view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'mAvatar' and method 'toUserMainPage'");
    target.mAvatar = Utils.castView(view, R.id.user_info_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_nickname, "field 'mNickName' and method 'toUserMainPage'");
    target.mNickName = Utils.castView(view, R.id.user_info_nickname, "field 'mNickName'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    // From here to adView the views are display-only: badges, tip texts, labels and the ad layout,
    // bound for the fragment to fill in and nothing more.
    target.mAuth =
        Utils.findRequiredViewAsType(source, R.id.user_info_auth, "field 'mAuth'", AwesomeTextView.class);
    target.mLevel =
        Utils.findRequiredViewAsType(source, R.id.user_info_level, "field 'mLevel'", AwesomeTextView.class);
    target.mCartNum =
        Utils.findRequiredViewAsType(source, R.id.user_info_cart_num, "field 'mCartNum'", BadgeView.class);
    target.mMessageNumTips =
        Utils.findRequiredViewAsType(source, R.id.user_info_message_num_tips, "field 'mMessageNumTips'", BadgeView.class);
    target.mMessageNum =
        Utils.findRequiredViewAsType(source, R.id.user_info_message_num, "field 'mMessageNum'", BadgeView.class);
    target.mCard =
        Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mCard'", ImageTextView.class);
    target.mCardNum =
        Utils.findRequiredViewAsType(source, R.id.user_info_card_num, "field 'mCardNum'", TextView.class);
    target.mCouponTips =
        Utils.findRequiredViewAsType(source, R.id.user_info_coupons_text, "field 'mCouponTips'", TextView.class);
    target.mRedEnvelopeTips =
        Utils.findRequiredViewAsType(source, R.id.user_info_red_packets_tips, "field 'mRedEnvelopeTips'", AwesomeTextView.class);
    target.mTopicTips =
        Utils.findRequiredViewAsType(source, R.id.user_info_topic_tips, "field 'mTopicTips'", BadgeView.class);
    target.mMedalTips =
        Utils.findRequiredViewAsType(source, R.id.user_info_medal_tips, "field 'mMedalTips'", BadgeView.class);
    target.foodStamp =
        Utils.findRequiredViewAsType(source, R.id.user_info_food_stamp, "field 'foodStamp'", TextView.class);
    target.adView =
        Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    // The id user_info_waiting_delivery is bound to the field mPay and the method queryWaitPay;
    // the id, field and method names differ, so a rename must be made in the layout, in this line
    // and in the fragment together.
    view = Utils.findRequiredView(source, R.id.user_info_waiting_delivery, "field 'mPay' and method 'queryWaitPay'");
    target.mPay = Utils.castView(view, R.id.user_info_waiting_delivery, "field 'mPay'", ImageTextView.class);
    deliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_receive_goods, "field 'mReceiveGoods' and method 'queryWaitReceiveGoods'");
    target.mReceiveGoods = Utils.castView(view, R.id.user_info_receive_goods, "field 'mReceiveGoods'", ImageTextView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitReceiveGoods();
      }
    });
    // The id user_info_evaluation goes to the field mEvaluation, and clicks go to toCommentCenter.
    view = Utils.findRequiredView(source, R.id.user_info_evaluation, "field 'mEvaluation' and method 'toCommentCenter'");
    target.mEvaluation = Utils.castView(view, R.id.user_info_evaluation, "field 'mEvaluation'", ImageTextView.class);
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommentCenter();
      }
    });
    // The id user_info_refund goes to the field mRefund, and clicks go to onClickAfterSales.
    view = Utils.findRequiredView(source, R.id.user_info_refund, "field 'mRefund' and method 'onClickAfterSales'");
    target.mRefund = Utils.castView(view, R.id.user_info_refund, "field 'mRefund'", ImageTextView.class);
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAfterSales();
      }
    });
    // The last view here that is both a fragment field and clickable.
    view = Utils.findRequiredView(source, R.id.user_info_query_all_order, "field 'mQueryAllOrders' and method 'queryAllOrder'");
    target.mQueryAllOrders = Utils.castView(view, R.id.user_info_query_all_order, "field 'mQueryAllOrders'", ImageTextView.class);
    queryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryAllOrder();
      }
    });
    // From here on the bindings are method-only: the description names just a method, the fragment
    // gets no field, and the private field is the only reference left for unbind.
    view = Utils.findRequiredView(source, R.id.user_info_right, "method 'toUserMainPage'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    // Each method-only block below follows the same shape: lookup, save into its own private
    // field, attach a debounced forwarder.
    view = Utils.findRequiredView(source, R.id.user_info_collection, "method 'toMyCollection'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_topic, "method 'toMyTopic'");
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_medal, "method 'toMyMedal'");
    medalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyMedal();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_auction, "method 'toMyAuction'");
    auctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_bill, "method 'toMyBill'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_tag, "method 'toMyTags'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_invite, "method 'toInvite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_about_us, "method 'toAboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutUs();
      }
    });
    // The clickable cart area is separate from the mShoppingCart image and from the mCartNum badge
    // bound above.
    view = Utils.findRequiredView(source, R.id.user_info_shopping_cart, "method 'toShoppingCart'");
    shoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShoppingCart();
      }
    });
    // The id names a container, so taps anywhere inside it that child views do not take reach
    // toVouchersList.
    view = Utils.findRequiredView(source, R.id.user_info_vouchers_container, "method 'toVouchersList'");
    vouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVouchersList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_coupon, "method 'toCouponsList'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCouponsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_catfood, "method 'toCatFoods'");
    catfoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCatFoods();
      }
    });
    // The clickable message area; the badges mMessageNum and mMessageNumTips are separate views
    // with no handler.
    view = Utils.findRequiredView(source, R.id.user_info_msg_box, "method 'toMessageMain'");
    msgBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_red_packets, "method 'toRedEnvelope'");
    redPacketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRedEnvelope();
      }
    });
    // The final binding; user_info_share calls shareNaiNanjing. A view added to the layout must be
    // added here and in unbind.
    view = Utils.findRequiredView(source, R.id.user_info_share, "method 'shareNaiNanjing'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNaiNanjing();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local first so the field can be nulled at once while the rest of the method
    // still works on the fragment.
    UserInfoFragment target = this.target;
    // A second call finds target already null and fails here, before any listener is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call hits the guard above.
    this.target = null;

    // Only views the constructor assigned to the fragment are nulled here, 30 fields in all; the
    // method-only views never were fragment fields, so they are absent from this list.
    target.mNestedScrollView = null;
    target.mTop = null;
    target.mHeader = null;
    target.mUserCenter = null;
    target.mTopSettings = null;
    target.mShoppingCart = null;
    target.mMsg = null;
    target.mTopDivider = null;
    target.mHasNotLoginTV = null;
    target.mHasLoginBox = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mAuth = null;
    target.mLevel = null;
    target.mCartNum = null;
    target.mMessageNumTips = null;
    target.mMessageNum = null;
    target.mCard = null;
    target.mCardNum = null;
    target.mCouponTips = null;
    target.mRedEnvelopeTips = null;
    target.mTopicTips = null;
    target.mMedalTips = null;
    target.foodStamp = null;
    target.adView = null;
    target.mPay = null;
    target.mReceiveGoods = null;
    target.mEvaluation = null;
    target.mRefund = null;
    target.mQueryAllOrders = null;

    // Removing each listener drops the view's reference to the anonymous class and through it to
    // the fragment. Each private field is then nulled, so this binding keeps no views either.
    centerView.setOnClickListener(null);
    centerView = null;
    topSettingsView.setOnClickListener(null);
    topSettingsView = null;
    hasNotLoginView.setOnClickListener(null);
    hasNotLoginView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    deliveryView.setOnClickListener(null);
    deliveryView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    queryAllView.setOnClickListener(null);
    queryAllView = null;
    // The method-only views start here; for them this step is the only teardown, since the
    // fragment held no field for them.
    rightView.setOnClickListener(null);
    rightView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    medalView.setOnClickListener(null);
    medalView = null;
    auctionView.setOnClickListener(null);
    auctionView = null;
    billView.setOnClickListener(null);
    billView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
    vouchersView.setOnClickListener(null);
    vouchersView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    catfoodView.setOnClickListener(null);
    catfoodView = null;
    msgBoxView.setOnClickListener(null);
    msgBoxView = null;
    redPacketsView.setOnClickListener(null);
    redPacketsView = null;
    // The last of the 26 kept views, matching the last binding in the constructor; the lists must
    // stay in step or this line throws NullPointerException on a field that was never set.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
