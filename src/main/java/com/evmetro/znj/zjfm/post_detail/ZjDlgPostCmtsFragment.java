/*
 * Shows a bottom-sheet dialog that pages through one post's comments and lets the user add a text
 * comment or reply to one. A child ZjCommentFragment in layout_bottom collects input, and its
 * onSend callback submits through ZJApi. replyPost holds the comment chosen with the adapter's
 * reply button until a send succeeds or the panel folds. After a successful send the list reloads,
 * and after a delete the row is dropped; both make the hosting ZjPostDetailActivity refetch the
 * post.
 */
package com.evmetro.znj.zjfm.post_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjMsgData;
import com.evmetro.znj.zjfm.bean.ZjRadioPostCmt;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjEventCode;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmDlg;

import java.util.List;

/**
 * 帖子的评论
 */
public class ZjDlgPostCmtsFragment extends ZjRefreshBtmDlg {
    /**
     * Set by setDatas, which must run before the view is created; fetchData sends nothing while
     * mPostId is null or empty.
     */
    private String mPostId;
    private String mTopicId;
    /**
     * The comment count as a decimal string, shown as "(n)", and raised by one after each
     * successful top-level comment.
     */
    private String totalNum;
    ZjCommentFragment commentFragment;
    /**
     * The comment picked for a reply; null means the next send targets the post itself.
     */
    private ZjMsgData replyPost;

    public void setDatas(String postId, String topicId) {
        mPostId = postId;
        mTopicId = topicId;
    }

    TextView tvTotalNum;

    /**
     * Stores the count and updates the label only once it is bound, so this may be called before
     * onViewCreated, which writes the stored value.
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
        if (this.tvTotalNum != null) {
            this.tvTotalNum.setText("(" + totalNum + ")");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before tvTotalNum is used below, because ButterKnife assigns that
        // field here.
        ButterKnife.bind(this, view);
        // White background with rounded top corners of 20 dp.
        ViewUtils.setBackgroundDrawable(view,
                DrawableUtils.makeRoundDrawable(Color.WHITE, 0, 0, 0, DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xffeeeeee));
        rvContent.addItemDecoration(decoration);
        tvTotalNum.setText("(" + totalNum + ")");
        commentFragment = ZjCommentFragment.instance();
        // commitAllowingStateLoss lets the add go ahead even after state is saved, at the cost of
        // losing the transaction on restore.
        getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        // Kept so an answer that comes after the dialog is closed still refreshes the post.
        final ZjPostDetailActivity detail = (ZjPostDetailActivity) getActivity();
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onSend(String content, List<String> images, boolean isAnonymous) {
                // A reply targets the chosen comment's post id with type "2"; otherwise the post
                // itself with type "1". "N" marks a text comment, so voice length and URL stay
                // empty. The target is kept for the answer, as the panel may fold before it comes.
                final ZjMsgData reply = replyPost;
                ZJApi.postRadioSubmitTopicCmt((replyPost == null ? mPostId : ("" + replyPost.getItemPostId())), "N", replyPost == null ? "1" : "2", content, isAnonymous ? "Y" : "N", images, 0, "", ZjBridge.instance().getUserId())
                        .compose(RxUtil.applyLoadingIndicator(ZjDlgPostCmtsFragment.this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgPostCmtsFragment.this) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Nothing is reset on failure, so the typed text and the reply target stay
                        // for another try.
                        if (success) {
                            if (commentFragment != null){
                                commentFragment.setTxtHint("发表评论", false);
                                commentFragment.reset();
                            }
                            // Only a top-level comment changes the count: a totalNum of "12" makes
                            // the label "(13)", while an empty count is not incremented.
                            if (reply == null) {
                                // 通知刷新帖子信息
                                EventBusUtil.postEvent(new EventBean<>(ZjEventCode.ZJ_REPLY_POST_SUCESS));
                                if(!TextUtils.isEmpty(totalNum)){
                                    totalNum = "" + (Integer.parseInt(totalNum) + 1);
                                }
                                setTvTotalNum(totalNum);
                            }
                            replyPost = null;
                            // Reloads from the first page so the new comment or reply shows up in
                            // the list.
                            fetchFirstPage();
                            detail.getPostDetail();
                        }
                    }
                });
            }

            @Override
            public void onLayoutFold(boolean flag) {
                // Folding the panel cancels a pending reply, so the next send targets the post
                // again.
                if (flag) {
                    if (commentFragment != null) {
                        commentFragment.setTxtHint("发表评论", false);
                    }
                    replyPost = null;
                }
            }
        });
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int type, int position) {
                // position comes from the adapter callback, and the row is read now, before any
                // reload can shift it.
                ZjMsgData model = (ZjMsgData) mAdapter.getItem(position);
                switch (type) {
                    case R.id.tv_reply:
                        clickReply(model);
                        break;
                    // The delete uses type "1" against the current post and shows no loading
                    // indicator; the displayed count is left unchanged.
                    case R.id.tv_del:
                        // 删除评论
                        ZJApi.postRadioDelTopicPostCmt(mPostId,  model.getItemPostId(), "1", ZjBridge.instance().getUserId())
                                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                if (success) {
                                    // The row is looked up again, as the list may have been
                                    // reloaded in the meantime.
                                    int at = mAdapter.getData().indexOf(model);
                                    if (at >= 0) mAdapter.remove(at);
                                    detail.getPostDetail();
                                }
                            }
                        });
                        break;
                }
            }
        });
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        fetchFirstPage();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int pageNo) {
        if (mAdapter != null && !TextUtils.isEmpty(mPostId)) {
            // Sends the inherited curPageIndex as the page number (the pageNo argument is not read
            // here) and passes the rows to fetchResult.
            ZJApi.getTopicPostCmtList(mPostId, mTopicId, curPageIndex)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPostCmt>>(this) {
                @Override
                public void onNext(List<ZjRadioPostCmt> entities) {
                    super.onNext(entities);
                    fetchResult(entities);
                }
            });
        }
    }

    /**
     * Wired to the close icon by the generated binding; dismissAllowingStateLoss closes the dialog
     * even after state is saved.
     */
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    /**
     * Sets the reply target only when the input panel exists; the hint "回复：" plus the author's
     * name shows whom the next send answers.
     */
    private void clickReply(ZjMsgData model) {
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + model.getItemUserName(), true);
            replyPost = model;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }

    @Override
    public int getDlgHeight() {
        // Returns 80% of the screen height in pixels, truncated: a 2340 px screen gives 1872.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.8f);
    }
}
