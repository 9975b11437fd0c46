/*
 * Shows one post or interaction passed in through start(). onCreate styles the count badges and
 * reads the item, position and bcId extras. initData then fills the header, text, up to six images
 * and the counters. For content type "2", getPostDetail also loads the read count. The
 * ZjInteractDetailActivity_ViewBinding listeners send taps to onViewClicked, which opens a chat,
 * runs the reward permission check, or opens a reused comment dialog. Reward results come back as
 * an EventBus event, and eventHandle rewrites the reward badge from it.
 */
package com.evmetro.znj.zjfm.radio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjImgOne;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.bean.ZjQuestionItem;
import com.evmetro.znj.zjfm.bean.ZjRadioPost;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostRewardFragment;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsSoundFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZjInteractDetailActivity extends BaseZJActivity {

    /**
     * Assigned by ZjInteractDetailActivity_ViewBinding and set back to null by its unbind.
     */
    SimpleDraweeView ivHead;
    TextView tvLevel;
    TextView tvAuthor;
    TextView tvDate;
    TextView tvReadCount;
    TextView tvContent;
    LinearLayout layoutContent;
    ImageView ivReward;
    TextView tvRewardNum;
    ImageView ivComment;
    TextView tvCommentNum;
    StickScrollView scrollView;

    /**
     * Each dialog is created on the first comment tap and reused afterwards. The post's sound flag
     * decides which one is shown.
     */
    ZjDlgQTCmtsFragment postCommentsFragment;
    ZjDlgQTCmtsSoundFragment soundFragment;
    /**
     * Read from the intent in onCreate. It stays null when the extra is missing, so the click and
     * init paths check it first.
     */
    private ZjMsgData postData;
    private String mPostId;
    /**
     * Forwarded only to the non-sound comment dialog.
     */
    private String mBcId;
    /**
     * List position given by the caller and passed on to the reward dialog.
     */
    private int index;

    /**
     * onCreate reads back the same extra keys written here. If a key is renamed on only one side,
     * the value falls back to its default: 0 for position, null otherwise.
     */
    public static void start(Activity activity, ZjQuestionItem item, String bcId, int index) {
        Intent intent = new Intent(activity, ZjInteractDetailActivity.class);
        intent.putExtra("ZjQuestionItem", item);
        intent.putExtra("position", index);
        intent.putExtra("bcId", bcId);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_post_detail);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zjToolbar.setShowPlay(true);
        // Both count badges share this one drawable instance as their background, so changing it
        // affects both.
        GradientDrawable countBg = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xffff3840, 0xffff7b55});
        countBg.setCornerRadius(DensityUtils.dpToPixel(this, 10));
        ViewUtils.setBackgroundDrawable(tvRewardNum, countBg);
        ViewUtils.setBackgroundDrawable(tvCommentNum, countBg);
        ViewUtils.setBackgroundDrawable(tvLevel,
                DrawableUtils.makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(this, 6)));
        index = getIntent().getIntExtra("position", 0);
        mBcId = getIntent().getStringExtra("bcId");
        // Without this extra, postData stays null and the page keeps its layout defaults.
        if (getIntent().hasExtra("ZjQuestionItem")) {
            postData = (ZjQuestionItem) getIntent().getSerializableExtra("ZjQuestionItem");
            mPostId = postData.getItemPostId();
            // initData runs before the request, so the text and images appear at once. The read
            // count is filled in later by the network callback.
            initData();
            getPostDetail();
            String contentType = postData.getItemContentType();
            boolean isTuwen = !StringUtils.isEmpty(contentType) && "2".equals(contentType);
            ivReward.setVisibility(isTuwen ? View.VISIBLE : View.GONE);
        }
    }

    public void getPostDetail() {
        // Only content type "2" makes the request, since initData hides the read-count view for
        // every other type.
        if (!TextUtils.isEmpty(mPostId) && "2".equals(postData.getItemContentType())) {
            addSubscribe(ZJApi.getPostInfo(mPostId, "1", ZjBridge.instance().getUserId())
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<ZjRadioPost>(this) {
                        @Override
                        public void onNext(ZjRadioPost result) {
                            super.onNext(result);
                            // The returned count gets the suffix appended, so 120 is shown as
                            // "120阅读".
                            tvReadCount.setText(result.getItemViewNums() + "阅读");
                        }
                    }));
        }
    }

    /**
     * A logged-out user is sent to login instead. Otherwise the server check must succeed before
     * the reward dialog opens, and any error goes to RewardPermissions.parserError.
     */
    private void checkAuthority() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }
        if (postData == null) {
            return;
        }
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .checkReward("13", postData.getItemUserId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The dialog type is "13" when the content type is "1" and "11" for any
                        // other type. The author id, mPostId and index are passed along with it.
                        ZjDlgPostRewardFragment.newInstance("1".equals(postData.getItemContentType()) ? "13" : "11",
                                postData.getItemUserId(),
                                mPostId, index)
                                .show(getSupportFragmentManager(), "rewardDialog");
                    }

                    @Override
                    public void onError(Throwable e) {
                        RewardPermissions.parserError(e, ZjInteractDetailActivity.this);
                    }
                }));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        // Only event code 3310 is handled, and its payload is cast to ZjRewardBean.
        if (event.getEventCode() == 3310) {
            // The count starts at 0, so a null payload shows "0". Otherwise it is the post's
            // stored count plus any positive new count. For example, stored 5 and new 2 show "7",
            // while a new count of 0 leaves "5". Each event adds to the count loaded with the
            // post, not to the badge text.
            int rewardNum = 0;
            ZjRewardBean rb = (ZjRewardBean) event.getData();
            if (rb != null) {
                if (!TextUtils.isEmpty(postData.getItemRewardCnt())) {
                    rewardNum = Integer.parseInt(ZjMsgCmtsAdapter.getIntFromFloat(postData.getItemRewardCnt()));
                }
                int newNum = rb.getRewardCount();
                if (newNum > 0) {
                    rewardNum += newNum;
                }
            }
            tvRewardNum.setText(rewardNum + "");
        }
    }

    @Override
    protected void neetToUpgradeMedal(final String dialogTxt) {
        // Confirming the dialog opens the medal page. This relies on mContext being castable to
        // Activity.
        DialogUtil.showConfirmDialog(this, dialogTxt, "去升级", new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.toMyMedal((Activity) mContext);
            }
        });
    }

    private void initData() {
        if (postData == null) {
            return;
        }
        // Type "2" is titled as a post and keeps the read count visible. Any other type is titled
        // as an interaction and hides the read count.
        if ("2".equals(postData.getItemContentType())) {
            setPageTitle("帖子详情");
        } else {
            setPageTitle("互动详情");
            tvReadCount.setVisibility(View.GONE);
        }
        // The content goes through EmojiUtil. An IOException is only printed, so the text view may
        // be left unfilled.
        try {
            EmojiUtil.handlerEmojiText(tvContent, postData.getItemPostContent(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ivHead.setImageURI(postData.getItemUserIcon());
        tvAuthor.setText(postData.getItemUserName());
        // An anonymous post with a non-empty name shows the first and last characters around
        // "***". For example, "Alice" becomes "A***e", and a one-character name "A" becomes
        // "A***A".
        if ("Y".equals(postData.getItemIsAnonymous()) && !TextUtils.isEmpty(postData.getItemUserName())) {
            String name = postData.getItemUserName().substring(0, 1) + "***" + postData
                    .getItemUserName()
                    .substring(postData.getItemUserName().length() - 1, postData.getItemUserName().length());
            tvAuthor.setText(name);
        }
        tvLevel.setText("Lv" + postData.getItemUserLevel());
        tvDate.setText(postData.getItemPostTime());
        tvRewardNum.setText(ZjMsgCmtsAdapter.getIntFromFloat(postData.getItemRewardCnt()));
        tvCommentNum.setText(postData.getItemReplyCnt() + "");

        List<ZjImgOne> itemImgList = postData.getItemImgList();
        final ArrayList<String> imgUrls = new ArrayList<>();
        // The container is cleared first so that another call does not add the same images twice.
        layoutContent.removeAllViews();
        if (!ListUtils.isEmpty(itemImgList)) {
            int itemWidth = DensityUtils.getScreenWidthPixel(this);
            // At most six images are added, even if the list is longer.
            for (int i = 0; i < Math.min(6, itemImgList.size()); i++) {
                int realWidth = Integer.parseInt(itemImgList.get(i).getImageWidth());
                int realHeight = Integer.parseInt(itemImgList.get(i).getImageHeight());
                SimpleDraweeView sdvImage = new SimpleDraweeView(this);
                sdvImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtils.dpToPixel(this, 10);
                // The height keeps the image's aspect ratio against the screen width minus 30dp.
                // For example, a 1080px screen at density 3 gives 990px of width, so a 1200x600
                // image is 990*600/1200 = 495px tall. Without both sizes, the height stays
                // WRAP_CONTENT.
                if (realHeight > 0 && realWidth > 0) {
                    params.height = (itemWidth - DensityUtils.dpToPixel(this, 30)) * realHeight / realWidth;
                }
                layoutContent.addView(sdvImage, params);
                sdvImage.setImageURI(itemImgList.get(i).getImgUrl());
                imgUrls.add(itemImgList.get(i).getImgUrl());
                // Each listener captures its own index but shares imgUrls. By the time of a click
                // that list holds every added URL, so the preview opens the whole set at the
                // tapped image.
                final int finalI = i;
                sdvImage.setOnClickListener(view -> NavigationUtil.toPreviewAlbum(mContext, imgUrls, finalI));
            }
        }
        if (postCommentsFragment != null) {
            postCommentsFragment.setTvTotalNum(postData.getItemReplyCnt() + "");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (postData != null) {
                    ZjBridge.jumpToImMessageDetail(ZjInteractDetailActivity.this, postData.getItemUserId());
                }
                break;
            case R.id.iv_reward:
                checkAuthority();
                break;
            case R.id.iv_comment:
                if (postData == null) {
                    return;
                }
                if (!ZjBridge.instance().isLogin()) {
                    NavigationUtil.toLogin(ZjInteractDetailActivity.this);
                    return;
                }
                // Because the instance is reused, setDatas and the total are refreshed on every
                // open.
                if ("Y".equals(postData.getItemIsSound())) {
                    if (soundFragment == null) {
                        soundFragment = new ZjDlgQTCmtsSoundFragment();
                    }
                    soundFragment.setDatas(postData.getItemContentType(), postData.getItemPostId());
                    soundFragment.setTvTotalNum(postData.getItemReplyCnt() + "");
                    soundFragment.show(ZjInteractDetailActivity.this.getSupportFragmentManager(), "commentDialog");
                } else {
                    if (postCommentsFragment == null) {
                        postCommentsFragment = new ZjDlgQTCmtsFragment();
                    }
                    // The non-sound dialog also receives mBcId, which the sound dialog does not
                    // get.
                    postCommentsFragment.setDatas(postData.getItemContentType(), postData.getItemPostId(), mBcId);
                    postCommentsFragment.setTvTotalNum(postData.getItemReplyCnt() + "");
                    postCommentsFragment.show(ZjInteractDetailActivity.this.getSupportFragmentManager(),
                            "commentDialog");
                }
                break;
        }
    }
}
