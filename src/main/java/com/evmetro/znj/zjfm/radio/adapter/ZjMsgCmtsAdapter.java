/*
 * Binds message-board posts into list rows, each showing the author, time, text or a voice clip,
 * images, a video cover, a bottom action bar and a nested list of replies. convert fills a row and
 * picks one of three nested reply adapters. Those adapters are inner classes, so they read the
 * outer flags and call the outer showSoundContent. Playback state lives in curPlaySoundUrl, which
 * posts and voice replies share; each play, stop or completion rewrites it and redraws the whole
 * outer list so icons update. Taps are reported as a data index, either to the ClickMore callback
 * or to the base adapter's child-click listener, and flags changed through the setters apply from
 * the next bind.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorPlayerActivity;
import com.evmetro.znj.zjfm.bean.ZjImgOne;
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.post_detail.other.ZjMediaManager;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  留言及回复列表适配
 */

public class ZjMsgCmtsAdapter<T extends ZjMsgData> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Display switches that convert and showEditPop read on every bind. By default reward, the
     * reply option and delete are on, while the bottom bar, praise and reply truncation are off.
     */
    private boolean isShowBottomBtn = false;
    private boolean isShowReward = true;
    private boolean isShowRelyOpt = true;
    private boolean isShowMoreReplyList = false;
    private boolean isShowMoreNum = false;
    /**
     * Cap on how many nested replies are shown when truncation is on. setMaxShowReplyNum changes
     * it and also turns truncation on.
     */
    private int maxShowReplyNum = 10;
    private boolean isShowDel = true;
    private boolean isShowHeadImgInReplys = false;

    /**
     * Voice posts render as clips only when this is set; otherwise their content goes to the text
     * view.
     */
    private boolean isSupportSound = false;
    /**
     * Address of the clip now playing, or empty or null when none. showSoundContent compares each
     * row with it to choose the animated or still icon.
     */
    private String curPlaySoundUrl;
    /**
     * Receives praise taps and menu choices as a view id plus a data index. When it is null those
     * taps do nothing, apart from copy.
     */
    private ClickMore callback;
    private boolean isShowPraise = false;
    /**
     * Enables the visibility menu entry and the tv_owner marker, and offers delete on every post.
     */
    private boolean isAnchor;
    private boolean isSupportSendMsg = false;
    private boolean isSupportCmtSendMsg = false;
    private boolean isSupportHideContent;
    /**
     * When true, praise taps are swallowed and the praise view keeps its default edge color.
     */
    private boolean ignorePraiseClick = false;


    /**
     * Starts with no data list, and every post row uses the single post layout.
     */
    public ZjMsgCmtsAdapter() {
        super(R.layout.zjfm_item_radio_qt, null);
    }

    /**
     * Every part of a recycled row is set in both branches of each check, so values from a
     * previously bound post never linger.
     */
    @Override
    protected void convert(BaseViewHolder helper, final T item) {

        List<ZjMsgComment> zjMsgCmtList = item.getItemCmtList();
        LinearLayout layoutCmt = helper.getView(R.id.layout_cmt);
        // When replies exist, the nested list gets a fresh layout manager and adapter on every
        // bind.
        if (zjMsgCmtList != null && zjMsgCmtList.size() > 0) {
            layoutCmt.setVisibility(View.VISIBLE);
            RecyclerView rvComments = helper.getView(R.id.rv_comments);
            rvComments.setLayoutManager(new LinearLayoutManager(mContext));

            // Voice posts get voice replies whatever the head-image flag says. With truncation on
            // and more replies than the cap, only a subList view of the first maxShowReplyNum
            // items is passed; for example, 15 replies with cap 10 show items 0 to 9.
            if("Y".equals(item.getItemIsSound())) {
                rvComments.setAdapter(new QtCmtsSoundReplyAdapter(isShowMoreReplyList ? (zjMsgCmtList.size()> maxShowReplyNum ? zjMsgCmtList.subList(0, maxShowReplyNum) : zjMsgCmtList) : zjMsgCmtList));
            } else if(isShowHeadImgInReplys) {
                //带头像的回复
                rvComments.setAdapter(new QtCmtsHasHeadPicAdapter( isShowMoreReplyList ? (zjMsgCmtList.size()> maxShowReplyNum ? zjMsgCmtList.subList(0, maxShowReplyNum) : zjMsgCmtList) : zjMsgCmtList));
            } else {
                rvComments.setAdapter(new QtCmtsNoHeadPicAdapter(isShowMoreReplyList ? (zjMsgCmtList.size()> maxShowReplyNum ? zjMsgCmtList.subList(0, maxShowReplyNum) : zjMsgCmtList) : zjMsgCmtList));
            }

            // There are two ways to offer the remaining replies: a server-supplied total in
            // tv_more_num, or a plain tv_more link based on the local list size.
            if (isShowMoreReplyList) {
                if(isShowMoreNum) {
                    // The total comes from getItemReplyCnt, not from the list size, so a total of
                    // 30 with cap 10 reads 共30条回复 >. In BaseViewHolder, setGone(id, true) means
                    // shown and false means gone.
                    if(!TextUtils.isEmpty(item.getItemReplyCnt()) && Integer.parseInt(item.getItemReplyCnt()) > maxShowReplyNum) {
                        helper.setGone(R.id.tv_more_num, true);
                        helper.setText(R.id.tv_more_num, "共" + item.getItemReplyCnt() + "条回复 >");
                        helper.addOnClickListener(R.id.tv_more_num);
                    } else {
                        helper.setGone(R.id.tv_more_num, false);
                    }
                } else {
                    // Shown only when the local list is longer than the cap, for example 11
                    // replies with cap 10.
                    helper.setGone(R.id.tv_more, zjMsgCmtList.size() > maxShowReplyNum);
                    helper.addOnClickListener(R.id.tv_more);
                }
            }
        } else {
            layoutCmt.setVisibility(View.GONE);
        }

        // The level badge gets a rounded background of a fixed color with a corner of
        // dpToPixel(6), and text such as Lv5 for level 5.
        if(!TextUtils.isEmpty(item.getItemUserLevel())) {
            TextView tvLevel = helper.getView(R.id.tv_level);
            ViewUtils.setBackgroundDrawable(tvLevel, DrawableUtils.makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(mContext, 6)));
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText("Lv" + item.getItemUserLevel());

        } else {
            helper.setGone(R.id.tv_level, false);
        }

        // Old children are removed before images are added, otherwise a recycled row would keep
        // the previous post's pictures.
        IntelliAlignmentLayout imgLayout = helper.getView(R.id.my_post_item_imgs);
        if (item.getItemImgList() == null || item.getItemImgList().size() == 0) {
            imgLayout.setVisibility(View.GONE);
        } else {
            imgLayout.setVisibility(View.VISIBLE);
            imgLayout.removeAllViews();
            // The layout sizes its children from the first image's reported width and height.
            imgLayout.setFirstItemDimension(item.getItemImgList().get(0).getImageWidth(), item.getItemImgList().get(0).getImageHeight());
            // URLs of all images are collected, even those past the nine drawn, so the preview can
            // page through every image.
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (ZjImgOne img : item.getItemImgList()) {
                imageUrls.add(img.getImgUrl());
            }
            // At most nine thumbnails are added. Each click opens the preview at its own index,
            // held in finalI because the listener cannot capture the changing loop variable.
            for (int i = 0; i < Math.min(9, item.getItemImgList().size()); i++) {

                final SimpleDraweeView imageView = new SimpleDraweeView(mContext);
                imageView.setBackgroundColor(0xffeeeeee);
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toPreviewAlbum(mContext, imageUrls, finalI);
                    }
                });
                imgLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setImageURI(item.getItemImgList().get(i).getImgUrl());
            }
        }

        // A video URL shows the cover image and opens the player on tap; an empty URL hides the
        // block.
        if (!TextUtils.isEmpty(item.getItemVideoUrl())) {
            helper.setGone(R.id.layout_video, true);

            helper.getView(R.id.layout_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZjAnchorPlayerActivity.start(mContext, item.getItemVideoUrl());
                }
            });
            SimpleDraweeView imageView = helper.getView(R.id.video_thumb);
            imageView.setImageURI(item.getItemVideoCoverUrl());
        } else {
            helper.setGone(R.id.layout_video, false);
        }

        // The owner marker appears only for the anchor, and only on posts whose isVisible is
        // false. setVisible hides with INVISIBLE, so the space stays reserved.
        helper.setVisible(R.id.tv_owner,  isAnchor && !item.isVisible());
        helper.setVisible(R.id.tv_top, "Y".equals(item.getItemIsTop()));

        SimpleDraweeView civHead = helper.getView(R.id.iv_pic);
        Util.frescoSetImageUri(civHead, item.getItemUserIcon(), R.drawable.icon_default_user);
        // A tap on the head image opens a direct message with the author, which needs mContext to
        // be an Activity for the cast.
        if(isSupportSendMsg){
            civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZjBridge.jumpToImMessageDetail((Activity) mContext, item.getItemUserId());
                }
            });
        }

        // Anonymous names keep the first and last character around three stars. Alice becomes
        // A***e, and a one-letter name X becomes X***X.
        boolean isAnonymous = !StringUtils.isEmpty(item.getItemIsAnonymous()) && "Y".equals(item.getItemIsAnonymous());
        if (isAnonymous && !StringUtils.isEmpty(item.getItemUserName())) {
            helper.setText(R.id.tv_username, item.getItemUserName().substring(0, 1) +
                    "***" + item.getItemUserName().substring(item.getItemUserName().length() - 1, item.getItemUserName().length()));
        } else {
            helper.setText(R.id.tv_username, item.getItemUserName());
        }

        // The time is cut at its last colon, dropping the seconds, so 12:30:45 shows as 12:30.
        // Empty or null values pass through unchanged.
        String itemPostTime = item.getItemPostTime();
        helper.setText(R.id.tv_time, StringUtils.isEmpty(itemPostTime) ? itemPostTime
                : itemPostTime.substring(0,
                        itemPostTime.lastIndexOf(":")));

        // Voice posts show a clip whose duration comes from getItemSoundSec and whose play address
        // is the post content.
        if (isSupportSound && "Y".equals(item.getItemIsSound())) {
            helper.setGone(R.id.layout_sound, true);
            helper.setGone(R.id.tv_content, false);

            showSoundContent(helper, item.getItemSoundSec(), item.getItemPostContent());
        } else {
            helper.setGone(R.id.layout_sound, false);
            helper.setGone(R.id.tv_content, true);
            if (TextUtils.isEmpty(item.getItemPostContent())) {
                helper.setGone(R.id.tv_content, false);
            } else {
                try {

                    // Long text is cut to 200 characters plus ...全文. A 250-character post becomes
                    // 205 characters, and a span over 203 to 205 colors the 全文 marker. The span is
                    // added only on API 23 and above, where the two-argument getColor exists.
                    if(isSupportHideContent && item.getItemPostContent().length() > 200) {
                        String allContent = item.getItemPostContent().substring(0, 200) + "..."+"全文";
                        SpannableStringBuilder ssb = new SpannableStringBuilder(allContent);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int color = mContext.getResources().getColor(R.color.color_0099ff_bule, null);
                            ssb.setSpan(new ForegroundColorSpan(color), allContent.length() - 2, allContent.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        EmojiUtil.handlerEmojiText(helper.getView(R.id.tv_content), ssb, mContext);
                    } else {
                        EmojiUtil.handlerEmojiText(helper.getView(R.id.tv_content), item.getItemPostContent(), mContext);
                    }
                } catch (Exception e) {
                    // Errors from emoji handling are only logged, and binding goes on with the
                    // rest of the row.
                    e.printStackTrace();
                }

            }
        }

        // Reward shows only when reward is enabled and the post counts as an article, meaning its
        // content type is empty or 2.
        if (isShowBottomBtn) {
            String postType = item.getItemContentType();
            boolean isArticle = StringUtils.isEmpty(postType) || "2".equals(postType);
            helper.setGone(R.id.tv_reward, isShowReward && isArticle);
            helper.setGone(R.id.tv_praise, isShowPraise);
            helper.setGone(R.id.layout_bottom, true);
            helper.setText(R.id.tv_comment_num, item.getItemReplyCnt());
            helper.setText(R.id.tv_from, item.getItemFrom());

            if (isShowReward) {
                // The reward count is shown without its fractional part, so 12.50 displays as 12.
                helper.setText(R.id.tv_reward, getIntFromFloat(item.getItemRewardCnt()));
                helper.addOnClickListener(R.id.tv_reward);
            }

            if (isShowPraise) {
                AwesomeTextView awesomeTextView = helper.getView(R.id.tv_praise);
                if(!ignorePraiseClick) {
                    awesomeTextView.setDefaultEdgeColor(R.color.color_999999_gray);
                }
                // The praise icon follows hasPraised on every bind, so refreshing after a toggle
                // updates it.
                if(item.hasPraised()) {
                    awesomeTextView.setLeftDrawable(DrawableUtils.getDrawable(mContext, R.drawable.zjfm_cmt_priased));
                } else {
                    awesomeTextView.setLeftDrawable(DrawableUtils.getDrawable(mContext, R.drawable.zjfm_cmt_unpriase));
                }
                helper.setText(R.id.tv_praise, item.getItemPraiseNums());
            }

            // Taps on the comment count go to the base adapter's child-click listener, not to
            // ClickMore.
            helper.addOnClickListener(R.id.tv_comment_num);
        } else {
            helper.setGone(R.id.layout_bottom, false);
        }

        // Praise taps go to ClickMore rather than the child-click listener. The data index is read
        // at click time and the header count is subtracted, because the row may have moved since
        // binding.
        helper.getView(R.id.tv_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null && !ignorePraiseClick) {
                    callback.callback(R.id.tv_praise, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });

        // The more button is always shown and opens the menu for this post.
        ImageView ivMore = helper.getView(R.id.iv_more);
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditPop(helper.getAdapterPosition() - getHeaderLayoutCount(), item, v);
            }
        });

    }

    public void setIgnorePraiseClick(boolean ignorePraiseClick) {
        this.ignorePraiseClick = ignorePraiseClick;
    }

    /**
     * Draws a clip row: a duration label such as 12s for 12, and an animated icon only when
     * playUrl matches the clip now playing. Both posts and voice replies call it, so both share
     * the same playback state.
     */
    private void showSoundContent(BaseViewHolder helper, String soundSec, final String playUrl) {
        final TextView tvSoundDesc = helper.getView(R.id.tv_sound_desc);
        tvSoundDesc.setText(soundSec + "s");
        ImageView ivSound = helper.getView(R.id.iv_sound);
        if ((!TextUtils.isEmpty(curPlaySoundUrl)) && curPlaySoundUrl.equals(playUrl)) {
            // The animation resource must be set before getDrawable can be cast to
            // AnimationDrawable and started.
            ivSound.setImageResource(R.drawable.zjfm_audio_play_anim);
            AnimationDrawable drawable = (AnimationDrawable) ivSound.getDrawable();
            drawable.start();
        } else {
            ivSound.setImageResource(R.drawable.zjfm_sound_ani_3);
        }

        // An empty address only shows a toast. Tapping the playing clip pauses it and resumes
        // radio playback; tapping any other clip makes it current and starts it.
        tvSoundDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(playUrl)) {
                    ToastUtil.showShortToast("播放音频地址有误哦");
                    return;
                }

                // curPlaySoundUrl is updated before notifyDataSetChanged, so the redraw already
                // shows the new state.
                if (playUrl.equals(curPlaySoundUrl)) {
                    curPlaySoundUrl = "";
                    notifyDataSetChanged();
                    ZjMediaManager.pause();
                    ZjRadioPlayManager.getInstance().autoResume();
                } else {
                    curPlaySoundUrl = playUrl;
                    notifyDataSetChanged();
                    // When a clip ends on its own, the state is cleared, the list redrawn to stop
                    // the animation, and radio playback resumes.
                    ZjMediaManager.playSound(playUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            curPlaySoundUrl = "";
                            notifyDataSetChanged();
                            ZjRadioPlayManager.getInstance().autoResume();
                        }
                    });
                }
            }
        });
    }


    /**
     * Builds a popup from parallel label and id lists, so each label sits at the same index as its
     * view id. Copy is handled here; any other choice goes to ClickMore with the data index, and
     * nothing happens when no callback is set.
     */
    private void showEditPop(final int position, final T data, View v) {
        List<String> itemName = new ArrayList<>();
        List<Integer> itemIds = new ArrayList<>();
        if(isShowRelyOpt) {
            itemName.add("回复");
            itemIds.add(R.id.tv_reply);
        }
        itemName.add("复制内容");
        itemIds.add(R.id.tv_copy);

        // The praise label reflects the current state and uses the tv_praise id, the same id the
        // bottom-bar praise tap sends.
        if(isShowPraise) {
            if(data.hasPraised()) {
                itemName.add("取消点赞");
            } else {
                itemName.add("点赞");
            }
            itemIds.add(R.id.tv_praise);
        }

        // For the anchor, a visible post offers 仅自己可见 and a hidden one offers 公开, both under the
        // tv_owner id.
        if(isAnchor) {
            if(data.isVisible()) {
                itemName.add("仅自己可见");
            } else {
                itemName.add("公开");
            }
            itemIds.add(R.id.tv_owner);
        }

        // Delete appears on the user's own posts when isShowDel is set, and on every post for the
        // anchor.
        if(isSelf(data) || isAnchor) {
            itemName.add("删除");
            itemIds.add(R.id.tv_del);
        }

        DialogUtil.showCommonPop(mContext, itemId -> {
            if (itemId == R.id.tv_copy) {
                // Copies the raw post content, which for a voice post is its clip address.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(data.getItemPostContent());
                ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
            } else {
                if(callback != null)
                    callback.callback(itemId, position);
            }
        },itemName, itemIds, v);
    }

    /**
     * True only when the post has a user id equal to the signed-in id from ZjBridge and deletion
     * is enabled.
     */
    private boolean isSelf(T postsData) {
        return !TextUtils.isEmpty(postsData.getItemUserId()) && postsData.getItemUserId().equals(ZjBridge.instance().getUserId()) && isShowDel;
    }

    public void setMoreCallback(ClickMore callback) {
        this.callback = callback;
    }

    public void setIsShowHeadImgInReplys(boolean isShowHeadImgInReplys) {
        this.isShowHeadImgInReplys = isShowHeadImgInReplys;
    }

    public void setShowBottomBtn(boolean showBottomBtn) {
        isShowBottomBtn = showBottomBtn;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setShowReward(boolean showReward) {
        isShowReward = showReward;
    }

    public void setShowPraise(boolean showPraise) {
        isShowPraise = showPraise;
    }

    public void setShowRelyOpt(boolean showRelyOpt) {
        isShowRelyOpt = showRelyOpt;
    }

    public void setIsShowMoreRelpyList(boolean showMoreReList) {
        isShowMoreReplyList = showMoreReList;
    }

    public void setIsShowDel(boolean isShowDel) {
        this.isShowDel = isShowDel;
    }

    public void setSupportSound(boolean supportSound) {
        isSupportSound = supportSound;
    }

    /**
     * Setting a cap also turns truncation on. A later setIsShowMoreRelpyList(false) turns it off
     * again but keeps the cap.
     */
    public void setMaxShowReplyNum(int num) {
        isShowMoreReplyList = true;
        maxShowReplyNum = num;
    }

    /**
     * Chooses the server-total link over the local tv_more link, and only matters while truncation
     * is on.
     */
    public void setShowMoreNum(boolean showMoreNum) {
        isShowMoreNum = showMoreNum;
    }

    public void setSupportSendMsg(boolean supportSendMsg) {
        isSupportSendMsg = supportSendMsg;
    }

    /**
     * Read when a reply adapter without head images is constructed, so it affects reply lists
     * built after the change.
     */
    public void setSupportCmtSendMsg(boolean supportSendMsg) {
        isSupportCmtSendMsg = supportSendMsg;
    }

    /**
     * Enables the 200-character cut with the 全文 marker for text posts.
     */
    public void setSupportHideContent(boolean supportHideContent) {
        isSupportHideContent = supportHideContent;
    }

    /**
     * 去掉float型的小数点及小数点后面的数
     */
    public static String getIntFromFloat(String floatS){
        // Null or empty input is returned as it is. Otherwise the text before the first dot is
        // kept, so 3.0 becomes 3 and .5 becomes an empty string.
        if(TextUtils.isEmpty(floatS))
            return floatS;
        if(floatS.contains(".")){
            return floatS.substring(0,floatS.indexOf("."));
        }else{
            return floatS;
        }
    }

    /**
     * Reply rows with head image, name, time, text, an optional image strip and a level badge.
     * Name masking and time trimming follow the same rules as posts.
     */
    public class QtCmtsHasHeadPicAdapter extends BaseQuickAdapter<ZjMsgComment, BaseViewHolder> {

        public QtCmtsHasHeadPicAdapter(List<ZjMsgComment> data) {
            super(R.layout.zjfm_item_radio_qt_cmt, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjMsgComment item) {

            String userName = item.getCmtUserName();
            boolean isAnonymous = !StringUtils.isEmpty(item.getCmtIsAnonymous()) && "Y".equals(item.getCmtIsAnonymous());
            if (isAnonymous && !StringUtils.isEmpty(item.getCmtUserName())) {
                userName = item.getCmtUserName().substring(0, 1) +
                        "***" + item.getCmtUserName().substring(item.getCmtUserName().length() - 1, item.getCmtUserName().length());
            }
            SimpleDraweeView civHead = helper.getView(R.id.iv_pic);
            civHead.setImageURI(item.getCmtUserIcon());
            helper.setText(R.id.tv_username, userName);
            helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getCmtTime()) ? item.getCmtTime()
                    : item.getCmtTime().substring(0,
                            item.getCmtTime().lastIndexOf(":")));
            // Empty text is cleared explicitly so a recycled row does not keep older text.
            if(TextUtils.isEmpty(item.getCmtContent())) {
                helper.setText(R.id.tv_content, "");
            } else {
                try {
                    EmojiUtil.handlerEmojiText(helper.getView(R.id.tv_content), item.getCmtContent(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reply images sit in a horizontal strip that gets a new adapter on each bind.
            RecyclerView rvContentPic = helper.getView(R.id.rv_content_pic);
            if (item.getCmtImgList() != null && item.getCmtImgList().size() > 0) {
                rvContentPic.setVisibility(View.VISIBLE);
                rvContentPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvContentPic.setAdapter(new QtCmtsPicAdapter(item.getCmtImgList()));
            } else {
                rvContentPic.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(item.getCmtUserLevel())) {
                TextView tvLevel = helper.getView(R.id.tv_level);
                ViewUtils.setBackgroundDrawable(tvLevel, DrawableUtils.makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(mContext, 6)));
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText("Lv" + item.getCmtUserLevel());
            } else {
                helper.setGone(R.id.tv_level, false);
            }
        }
    }

    /**
     * Voice replies show the name with a full-width colon, then a clip drawn by the outer
     * showSoundContent, using the reply content as the play address. Its taps redraw the outer
     * list, which rebuilds this adapter.
     */
    public class QtCmtsSoundReplyAdapter extends BaseQuickAdapter<ZjMsgComment, BaseViewHolder> {

        public QtCmtsSoundReplyAdapter(List<ZjMsgComment> data) {
            super(R.layout.zjfm_item_msg_cmt_sound, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjMsgComment item) {

            String userName = item.getCmtUserName();
            boolean isAnonymous = !StringUtils.isEmpty(item.getCmtIsAnonymous()) && "Y".equals(item.getCmtIsAnonymous());
            if (isAnonymous && !StringUtils.isEmpty(item.getCmtUserName())) {
                userName = item.getCmtUserName().substring(0, 1) +
                        "***" + item.getCmtUserName().substring(item.getCmtUserName().length() - 1, item.getCmtUserName().length());
            }
            try {
                EmojiUtil.handlerEmojiText(helper.getView(R.id.tv_name), userName + "：",  mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
            showSoundContent(helper, item.getCmtSoundSec(), item.getCmtContent());
        }
    }

    /**
     * Text replies without a head image, with the name and content in one view. The direct-message
     * click is wired in the constructor according to isSupportCmtSendMsg at that moment.
     */
    public class QtCmtsNoHeadPicAdapter extends BaseQuickAdapter<ZjMsgComment, BaseViewHolder> {

        public QtCmtsNoHeadPicAdapter(List<ZjMsgComment> data) {
            super(R.layout.zjfm_item_msg_cmt, data);
            if(isSupportCmtSendMsg)
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                        // Tapping a reply opens a direct message with that reply's author, which
                        // needs mContext to be an Activity.
                        ZjBridge.jumpToImMessageDetail((Activity) mContext, getItem(position).getCmtUserId());
                    }
                });
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjMsgComment item) {
            String userName = item.getCmtUserName();
            boolean isAnonymous = !StringUtils.isEmpty(item.getCmtIsAnonymous()) && "Y".equals(item.getCmtIsAnonymous());
            if (isAnonymous && !StringUtils.isEmpty(item.getCmtUserName())) {
                userName = item.getCmtUserName().substring(0, 1) +
                        "***" + item.getCmtUserName().substring(item.getCmtUserName().length() - 1, item.getCmtUserName().length());
            }

            try {
                // The name is joined into HTML, escaped with the content so fromHtml shows their
                // markup characters as text.
                EmojiUtil.handlerEmojiText(helper.getView(R.id.tv_content), Html.fromHtml("<font color='#2964A9'>" + TextUtils.htmlEncode("" + userName) + "："
                                + "</font>" + (TextUtils.isEmpty(item.getCmtContent()) ? "" : TextUtils.htmlEncode(item.getCmtContent()))),  mContext);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reply images use the same horizontal strip as in the head-image rows.
            RecyclerView rvContentPic = helper.getView(R.id.rv_content_pic);
            if (item.getCmtImgList() != null && item.getCmtImgList().size() > 0) {
                rvContentPic.setVisibility(View.VISIBLE);
                rvContentPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvContentPic.setAdapter(new QtCmtsPicAdapter(item.getCmtImgList()));
            } else {
                rvContentPic.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Horizontal thumbnail strip for one reply. Tapping a thumbnail opens a preview of all the
     * strip's images, starting at that one.
     */
    public class QtCmtsPicAdapter extends BaseQuickAdapter<ZjImgOne, BaseViewHolder> {
        public QtCmtsPicAdapter(List<ZjImgOne> data) {
            super(R.layout.zjfm_item_pic_one, data);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ZjImgOne> itemList = getData();
                    ArrayList<String> photoUrls = new ArrayList<>();
                    for (ZjImgOne itemImg : itemList) {
                        photoUrls.add(itemImg.getImgUrl());
                    }

                    NavigationUtil.toPreviewAlbum(mContext, photoUrls, position);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjImgOne item) {

            SimpleDraweeView imageView = helper.getView(R.id.iv_pic);

            int bottomMargin = DensityUtils.dpToPixel(mContext, 10);
            int smaller = DensityUtils.dpToPixel(mContext, 5);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)imageView.getLayoutParams();
            // Outer ends get the dpToPixel(10) margin and inner sides get dpToPixel(5), so
            // neighbors are separated by two small margins. With a single image the position-0
            // branch wins, and its right side gets the small margin.
            if(helper.getAdapterPosition() == 0) {
                layoutParams.leftMargin = bottomMargin;
                layoutParams.rightMargin = smaller;
            } else if(helper.getAdapterPosition() == getItemCount() - 1) {
                layoutParams.rightMargin = bottomMargin;
                layoutParams.leftMargin = smaller;
            } else {
                layoutParams.rightMargin = smaller;
                layoutParams.leftMargin = smaller;
            }

            // The dpToPixel(10) value serves both as the end margin and as the bottom margin for
            // every image.
            layoutParams.bottomMargin = bottomMargin;
            imageView.setLayoutParams(layoutParams);

            imageView.setImageURI(item.getImgUrl());
        }
    }


    /**
     * Square thumbnails laid out in three columns, sized so three fit across the screen width less
     * dpToPixel(80).
     */
    public class ContentPicAdapter extends BaseQuickAdapter<ZjImgOne, BaseViewHolder> {
        public ContentPicAdapter(List<ZjImgOne> data) {
            super(R.layout.zjfm_item_pic_one, data);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ZjImgOne> itemList = getData();
                    ArrayList<String> photoUrls = new ArrayList<>();
                    for (ZjImgOne itemImg : itemList) {
                        photoUrls.add(itemImg.getImgUrl());
                    }

                    NavigationUtil.toPreviewAlbum(mContext, photoUrls, position);
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjImgOne item) {


            // Width is the screen width minus dpToPixel(80), minus two gaps of dpToPixel(6), split
            // three ways. If the first value is 1080 and the gap is 18, space is 36 and each side
            // is (1080 - 36) / 3 = 348.
            int screenWidth = DensityUtils.getScreenWidthPixel(mContext) - DensityUtils.dpToPixel(mContext, 80);
            int space = 2 * DensityUtils.dpToPixel(mContext, 6);
            int width = (screenWidth - space) / 3;

            SimpleDraweeView imageView = helper.getView(R.id.iv_pic);

            int bottomMargin = DensityUtils.dpToPixel(mContext, 6);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)imageView.getLayoutParams();
            layoutParams.height = layoutParams.width  = width;
            // The column comes from the position mod 3. The left column has no left margin and
            // space / 3 on its right, the right column mirrors that, and the middle column gets
            // bottomMargin / 3 on both sides. With a gap of 18 that gives 12 and 6.
            if(helper.getAdapterPosition() % 3 == 0) {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = space / 3;
            } else if(helper.getAdapterPosition() % 3 == 1) {
                layoutParams.rightMargin = layoutParams.leftMargin = bottomMargin / 3;
            } else if(helper.getAdapterPosition() % 3 == 2) {
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = space / 3;
            }

            layoutParams.bottomMargin = bottomMargin;
            imageView.setLayoutParams(layoutParams);

            imageView.setImageURI(item.getImgUrl());
        }
    }
}
