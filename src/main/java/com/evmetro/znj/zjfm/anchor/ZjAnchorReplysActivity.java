/*
 * Shows one anchor message with its comments, and lets the user praise the message and post a new
 * comment. start serialises the message to JSON in the intent. onCreate restores it, clears its
 * bundled comments, and makes it the adapter's only item, so fetchData fills its nested comment
 * list page by page. A comment fragment is attached once to the bottom frame and shown only after
 * the comment-count view is tapped. Sending through it posts the comment and requests the first
 * page again.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjCommentItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.google.gson.Gson;

import java.util.List;

import butterknife.BindView;

/**
 * 所有评论
 * */
public class ZjAnchorReplysActivity extends BaseZJRefreshActivity<ZjAnchorMsg> {
    /**
     * Bottom frame that holds the comment fragment; showOrHideComment toggles its visibility.
     */
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    /**
     * The message restored from the intent, which is also the object added as the adapter's single
     * item. Changes to its praise state or comments show up after notifyDataSetChanged.
     */
    private ZjAnchorMsg msg;
    /**
     * Created on the first showOrHideComment call and reused afterwards, so the fragment is added
     * to the layout only once.
     */
    private ZjCommentFragment commentFragment;

    public static void start(Context context, ZjAnchorMsg msgBean) {
        Intent intent = new Intent(context, ZjAnchorReplysActivity.class);
        intent.putExtra("msgBean", new Gson().toJson(msgBean));
        context.startActivity(intent);
    }
    @BindView(R.id.state_full_layout)
    StatefulLayout state_full_layout;
    @Override
    protected void setContentView() {
        // Uses a layout with a bottom frame for the comment input below the list.
        setContentViewWithTitle(R.layout.zjfm_layout_recyclerview_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String json = getIntent().getStringExtra("msgBean");
        msg = new Gson().fromJson(json, ZjAnchorMsg.class);
        // Comments carried in the intent JSON are dropped before the base setup. The list
        // therefore starts with the message alone, and its comments come only from fetchData.
        if (msg.getCommentList() != null) {
            msg.getCommentList().clear();
        }

        super.onCreate(savedInstanceState);
        setPageTitle("全部评论");
        Space space = new Space(this);
        // A 5 dp spacer below the list, as wide as the list.
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixel(this, 5)));
        mAdapter.addFooterView(space);
        // The adapter's data is this single message; comments are not separate items but live
        // inside its comment list.
        mAdapter.addData(msg);

        ((ZjMsgCmtsAdapter) mAdapter).setIsShowDel(false);
        ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        ((ZjMsgCmtsAdapter) mAdapter).setShowBottomBtn(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowPraise(true);
        ((ZjMsgCmtsAdapter) mAdapter).setShowReward(false);
        ((ZjMsgCmtsAdapter) mAdapter).setSupportCmtSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int type, int pos) {
                // type is the id of the clicked view, and only the praise view is handled. Both
                // ids are read from the item at pos.
                final String anchorId = mAdapter.getItem(pos).getAnchorId();
                final String msgId = mAdapter.getItem(pos).getNewsId() + "";
                if (type == R.id.tv_praise) {
                    if (!ZjBridge.instance().isLogin()) {
                        NavigationUtil.toLogin(ZjAnchorReplysActivity.this);
                        return;
                    }
                    if (msg == null) return;
                    // The request toggles the current state: an already praised message sends 0,
                    // otherwise 1 is sent. For example, with compNum 4 and no praise, "1" is sent,
                    // and on success the count becomes 5 and hasPraise becomes 1. A false result
                    // leaves both unchanged.
                    final boolean praised = msg.hasPraised();
                    addSubscribe(ZJApi.postAnchorPraise(
                            ZjBridge.instance().getUserId(),
                            msgId, anchorId, (praised ? 0 : 1) + "")
                            .compose(RxUtil.<Boolean>applyLoadingIndicator(ZjAnchorReplysActivity.this))
                            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean success) {
                                    super.onNext(success);
                                    if (!success) return;
                                    int praiseCount = msg.getCompNum();
                                    if (praised) {
                                        praiseCount--;
                                        msg.setHasPraise(0);
                                        ToastUtil.showShortToast("取消点赞");
                                    } else {
                                        praiseCount++;
                                        msg.setHasPraise(1);
                                        ToastUtil.showShortToast("点赞成功");
                                    }
                                    msg.setCompNum(praiseCount);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }));

                }
            }
        });

        ((ZjMsgCmtsAdapter) mAdapter).setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the comment count is the only path that reveals the comment input.
                if (view.getId() == R.id.tv_comment_num) {
                    showOrHideComment(true);
                }
            }
        });

        // Called with false so the comment fragment is created and attached at startup while the
        // bottom frame stays hidden.
        showOrHideComment(false);

    }
    private void showOrHideComment(boolean status) {
        if (commentFragment == null) {
            commentFragment = ZjCommentFragment.instance();
            commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
                @Override
                public void onSend(String txt, List<String> atUsers, boolean isAnon) {
                    // A restored message is required as the comment target. The anonymity choice
                    // is sent as "Y" or "N".
                    if (msg != null) {

                        addSubscribe(
                                ZJApi.postAchorDoComment(
                                        msg.getNewsId() + "",
                                        txt,
                                        atUsers,
                                        isAnon ? "Y" : "N",
                                        ZjBridge.instance().getUserId()
                                )
                                        .compose(
                                                RxUtil.<Boolean>applyLoadingIndicator(ZjAnchorReplysActivity.this)
                                        )
                                        .subscribeWith(
                                                new SimpleDisposableObserver<Boolean>(ZjAnchorReplysActivity.this) {
                                                    @Override
                                                    public void onNext(Boolean result) {
                                                        super.onNext(result);
                                                        if (result) {
                                                            if (commentFragment!= null){
                                                                commentFragment.reset();
                                                                commentFragment.setTxtHint("发表评论", false);

                                                            }

                                                            // After a successful post, the input is cleared and
                                                            // page 1 is requested again so the new comment can
                                                            // appear.
                                                            fetchData(1);
                                                        }
                                                    }
                                                }
                                        )
                        );

                    }
                }

                @Override
                public void onLayoutFold(boolean isExpand) {

                }
            });

            // commitAllowingStateLoss lets the transaction run even after the activity's state has
            // been saved, at the cost of the change possibly being lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        }

        if (status) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }

        // While the input is shown, the list gets a 50 dp bottom margin so the bottom frame does
        // not cover its end. Hiding the input resets the margin to 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvContent.getLayoutParams();
        if (status) {
            layoutParams.bottomMargin = DensityUtils.dpToPixel(mContext, 50);
        } else {
            layoutParams.bottomMargin = 0;
        }

        rvContent.setLayoutParams(layoutParams);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int page) {
        // Without a restored message there is nothing to load comments for.
        if (msg == null) {
            return;
        }

        addSubscribe(ZJApi.getAnchorCommentList(page, msg.getNewsId() + "")

                .compose(RxUtil.<List<ZjCommentItem>>
                        applyLoadingIndicator(ZjAnchorReplysActivity.this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjCommentItem>>(this) {
                    @Override
                    public void onNext(List<ZjCommentItem> comments) {
                        super.onNext(comments);
                        // Comments are attached to the first adapter item, which is the message
                        // itself. With no item, the response is dropped.
                        if (mAdapter.getData().size() == 0) return;
                        ZjAnchorMsg post = mAdapter.getData().get(0);

                        // curPageIndex from the base class decides the merge. On page 1 the
                        // fetched list replaces the message's comments; on later pages it is
                        // appended.
                        if (curPageIndex == 1) {
                            post.setCommentList(comments);
                        } else {
                            post.getCommentList().addAll(comments);
                        }

                        // A full page of 10 or more comments enables pulling from the end to load
                        // the next page. A shorter page means the last page was reached; for
                        // example, 7 comments leave only pull-down refresh.
                        if (comments != null && comments.size() >= 10) {
                            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mPTRRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                        // The whole adapter is refreshed because the change happened inside the
                        // single item, not in the item list.
                        mAdapter.notifyDataSetChanged();
                        showContentOrEmptyView();
                    }
                })
        );
    }

}
