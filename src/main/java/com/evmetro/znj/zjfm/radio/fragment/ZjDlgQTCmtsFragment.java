/*
 * Shows a bottom dialog with the comment list for one entity, plus an input panel for posting
 * comments, replying to a comment and deleting one's own. The content type given to setDatas picks
 * the endpoints. "1" uses the QT reply calls and hides the reply option, and "2" uses the topic
 * comment calls and supports replies. A successful post reloads the first page, and a top-level
 * post also raises the shown total by one and posts an event. The reply target picked in the list
 * is kept in replyPost until a send succeeds or the panel reports the keyboard showing.
 */
package com.evmetro.znj.zjfm.radio.fragment;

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
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg;

import java.util.List;

public class ZjDlgQTCmtsFragment extends ZjRefreshBtmFixedDlg {

    /**
     * Expected to be "1" or "2"; while it is empty, fetchData requests nothing.
     */
    private String mContentType;
    private String mEntityId;
    private String mBcId;//频道id
    ZjCommentFragment commentFragment;
    /**
     * Decimal count kept as text; each new top-level comment parses it and adds one.
     */
    private String totalNum;
    /**
     * Null means the next send is a new comment; otherwise the send is a reply to this item, and
     * only type "2" uses it.
     */
    private ZjMsgData replyPost;//回复的评论

    TextView tvTotalNum;

    public ZjDlgQTCmtsFragment() {
    }

    /**
     * Must be called before the dialog's view is created, because onViewCreated and fetchData read
     * these fields.
     */
    public void setDatas(String contentType, String entityId, String bcId) {
        this.mContentType = contentType;
        this.mEntityId = entityId;
        this.mBcId = bcId;
    }

    /**
     * Can be called before the view exists: the value is kept and written to the label in
     * onViewCreated. A total of "12" is shown as "(12)".
     */
    public void setTvTotalNum(String totalNum) {
        this.totalNum = totalNum;
        if (tvTotalNum != null) {
            tvTotalNum.setText("(" + totalNum + ")");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds tvTotalNum and the close button through the generated view binding.
        ButterKnife.bind(this, view);
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(0xFFFFFFFF, 0, 0,
                0, DensityUtils.dpToPixel(getActivity(), 20), AwesomeTextView.ViewGroupPosition.TOP));
        ComposeDividerItemDecoration divider = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 0.5f), 0, 0, 0xffeeeeee));
        rvContent.addItemDecoration(divider);

        // Shows a total that was set before the view was bound.
        tvTotalNum.setText("("+totalNum+")");
        commentFragment = ZjCommentFragment.instance();
        // The input panel is a child fragment placed in R.id.layout_bottom.
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        getChildFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onSend(String content, List<String> imgPaths, boolean isAnonymous) {
                if ("1".equals(mContentType)) {
                    // Type "1" always posts at level "1" against mEntityId and ignores any reply
                    // target.
                    ZJApi.postReplyQt(ZjBridge.instance().getUserId(), mEntityId, "1", content, isAnonymous?"Y":"N", imgPaths)
                            .compose(RxUtil.applyLoadingIndicator(ZjDlgQTCmtsFragment.this))
                            .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgQTCmtsFragment.this) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    super.onNext(aBoolean);
                                    if (aBoolean) {
                                        if (commentFragment != null) {
                                            commentFragment.reset();
                                            commentFragment.setTxtHint("发表评论", false);
                                        }
                                        //发出事件，更新评论总数
                                        EventBusUtil.postEvent(new EventBean(3311));
                                        if (!TextUtils.isEmpty(totalNum)) {
                                            // The count only rises when it holds a value: "12"
                                            // becomes "13", and an empty total stays empty. A
                                            // non-numeric value would make parseInt throw.
                                            totalNum = "" + (Integer.parseInt(totalNum) + 1);
                                        }
                                        setTvTotalNum(totalNum);
                                        //刷新
                                        fetchFirstPage();
                                    }
                                }
                            });
                } else if ("2".equals(mContentType)) {
                    // A reply targets the parent post id with level "2"; a new comment targets
                    // mEntityId with level "1". The target is kept for the answer, as the panel
                    // may fold before it comes.
                    final ZjMsgData reply = replyPost;
                    // The fixed "N", 0 and "" arguments are the same in both cases; only the
                    // target id and the level change.
                    ZJApi.postRadioSubmitTopicCmt(replyPost == null ? mEntityId : ("" + replyPost.getItemPostId())
                                , "N", replyPost == null ? "1" : "2"
                                , content, isAnonymous ? "Y" : "N", imgPaths, 0, "", ZjBridge.instance().getUserId())
                            .compose(RxUtil.applyLoadingIndicator(ZjDlgQTCmtsFragment.this))
                            .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgQTCmtsFragment.this) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    super.onNext(aBoolean);
                                    if (aBoolean) {
                                        if (commentFragment != null) {
                                            commentFragment.setTxtHint("发表评论", false);
                                            commentFragment.reset();
                                        }
                                        // A reply leaves the total alone; only a new comment
                                        // raises the count and posts the event.
                                        if (reply == null) {
                                            //发出事件，更新评论总数
                                           EventBusUtil.postEvent(new EventBean(3311));
                                            if (!TextUtils.isEmpty(totalNum)) {
                                                totalNum = "" + (Integer.parseInt(totalNum) + 1);
                                            }
                                            setTvTotalNum(totalNum);
                                        }
                                        // Cleared after a successful send so the next send starts
                                        // a new comment. When the server answers false the target
                                        // is kept for another try.
                                        replyPost = null;
                                        //刷新
                                        fetchFirstPage();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onLayoutFold(boolean isShowKeyboard) {
                // Only when isShowKeyboard is true does this drop the reply target and restore the
                // default hint; otherwise both stay as they are.
                if (isShowKeyboard) {
                    if (commentFragment != null) {
                        commentFragment.setTxtHint("发表评论", false);
                    }
                    replyPost = null;
                }
            }

        });

        // For type "1" the adapter hides the reply option, which matches onSend never sending
        // replies for that type.
        if ("1".equals(mContentType)) {
            ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
        }
        ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
        ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
            @Override
            public void callback(int viewId, int position) {
                // Captured before the async call so the response can find the same item even if
                // positions change in the meantime.
                final ZjMsgData msg = (ZjMsgData) mAdapter.getItem(position);
                switch (viewId) {
                    case R.id.tv_reply://回复
                        clickReply((ZjMsgData) mAdapter.getItem(position));
                        break;
                    case R.id.tv_del://删除自己的评论
                        if ("1".equals(mContentType)) {
                            // Deletes at level "1" under mEntityId with a loading indicator; the
                            // row leaves the list only when the server answers true.
                            ZJApi.postDelQtReply(ZjBridge.instance().getUserId(), mEntityId, msg.getItemPostId(), "1")
                                    .compose(RxUtil.applyLoadingIndicator(ZjDlgQTCmtsFragment.this))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjDlgQTCmtsFragment.this) {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            super.onNext(aBoolean);
                                            if (aBoolean) {
                                                // The row is looked up again, as the list may have
                                                // been reloaded before the response arrives.
                                                int at = mAdapter.getData().indexOf(msg);
                                                if (at >= 0) mAdapter.remove(at);
                                            }
                                        }
                                    });
                        } else {
                            // Every other type deletes through the topic endpoint, without the
                            // loading indicator.
                            ZJApi.postRadioDelTopicPostCmt(mEntityId, msg.getItemPostId(), "1", ZjBridge.instance().getUserId())
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            super.onNext(aBoolean);
                                            if (aBoolean) {
                                                int at = mAdapter.getData().indexOf(msg);
                                                if (at >= 0) mAdapter.remove(at);
                                            }
                                        }
                                    });
                        }
                        break;
                }

            }
        });

        // Loads page 1 once all callbacks are in place.
        fetchFirstPage();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ZjMsgCmtsAdapter();
    }

    @Override
    public void fetchData(int page) {
        // Nothing is requested until the adapter exists and setDatas has given a content type. The
        // page number comes from curPageIndex, not the argument.
        if (mAdapter != null && !TextUtils.isEmpty(mContentType)) {
            ZJApi.getQTCommentList(mContentType, mEntityId, curPageIndex)
                    .compose(RxUtil.applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<List<ZjRadioPostCmt>>(this) {
                        @Override
                        public void onNext(List<ZjRadioPostCmt> result) {
                            super.onNext(result);
                            fetchResult(result);
                        }
                    });
        }
    }

    /**
     * The target is stored only when the input panel exists, so the hint and replyPost always
     * change together. The next type "2" send then posts as a reply to this item.
     */
    private void clickReply(ZjMsgData data) {
        if (commentFragment != null) {
            commentFragment.setTxtHint("回复：" + data.getItemUserName(), true);
            replyPost = data;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_dialog_post_comments;
    }

    @Override
    public int getDlgHeight() {
        // Returns 60% of the screen height, truncated; a 1920-pixel screen gives 1152.
        return (int) (DensityUtils.getScreenHeightPixel(getActivity()) * 0.6f);
    }


    /**
     * Bound to R.id.iv_close by the view binding. dismissAllowingStateLoss avoids the exception
     * that plain dismiss throws after state has been saved.
     */
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }
}
