/*
 * Shows one comment with all of its replies in a list that cannot be pulled to refresh, and lets
 * the user delete a reply after a confirm dialog. The parent comment arrives through the intent,
 * its reply list is emptied, and it is added as the adapter's one item. The presenter then fetches
 * the replies, and showReplysList places them inside that same parent. A deletion goes from the
 * dialog to the presenter and back through onDelCommentSucess, which removes the reply by position
 * and posts an event so that other screens can update the parent comment.
 */
package com.evmetro.znj.news.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.shortvideo.presenter.ShortVReplysContact;
import com.evmetro.znj.news.shortvideo.presenter.ShortVReplysPresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class CommtentReplysActivity extends BaseActivity<ShortVReplysContact.Presenter> implements ShortVReplysContact
        .View {

    @BindView(R.id.toolbar)
    ToolbarActionbar         mTools;
    @BindView(R.id.ptr_message_forum)
    PullToRefreshRecyclerView refreshView;
    ShortVCommentAdapter mApdater;

    ShortVReplysPresenter mPresenter;
    String                videoId;
    NewsCommentItem       parentComment;

    /**
     * The extra keys used here must match the ones read in onCreate, and the comment item is
     * passed as a Serializable.
     */
    public static void start(Context context, String videoId, NewsCommentItem commentItem) {
        Intent intent = new Intent(context, CommtentReplysActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("NewsCommentItem", commentItem);
        context.startActivity(intent);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_forum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshView is used right after super.onCreate, so it must already be bound by then.
        // Pull-to-refresh is turned off because the whole reply list comes from one fetch.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        mApdater = new ShortVCommentAdapter();
        // The adapter is set to hide the reply option, show every sub-comment and not offer
        // deletion of the parent comment.
        mApdater.setShowReplyOpt(false);
        mApdater.setShowAllComments(true);
        mApdater.setParentCmtDelSwitch(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mApdater);
        // Items are separated by a 10 dp light grey gap, converted to pixels for this device.
        recyclerView.addItemDecoration(new DividerItemDecoration(new ColorDrawable(0xFFEEEEEE), DensityUtils
                .dpToPixel(mContext, 10.0F), false));
        mTools.setTitle(getString(R.string.all_reply));

        videoId = getIntent().getStringExtra("videoId");
        parentComment = (NewsCommentItem) getIntent().getSerializableExtra("NewsCommentItem");
        // The reply list is reset to empty, so only the parent shows until the fetch returns and
        // no stale replies stay on screen.
        parentComment.setCommentList(new ArrayList<>());
        mPresenter = new ShortVReplysPresenter(this, this);
        mPresenter.getReplys(videoId, parentComment.getCommentId());
        // The parent is the adapter's only item, and its replies are shown from its own comment
        // list, so later changes go into that list and not into the adapter.
        mApdater.addData(parentComment);

        mApdater.setCallBack(new ShortVCommentAdapter.ISubCommentCallBack() {
            @Override
            public void clickDel(final NewsCommentItem subDelComment, final NewsCommentItem parentComment) {
                //显示弹窗
                DialogUtil.showConfirmDialog(mContext, "确认删除吗？", "删除", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        // The position is read at confirm time from the parent's list, then sent
                        // through the presenter back to onDelCommentSucess.
                        mPresenter.deleteComment(subDelComment.getCommentId(), parentComment.getCommentList().indexOf
                                (subDelComment));
                    }
                });
            }
        });

    }

    @Override
    public void showReplysList(List<NewsCommentItem> list) {
        if (list != null) {
            // A null result keeps the current reply list, but the refresh and the content or empty
            // check still run.
            parentComment.setCommentList(list);
        }
        mApdater.notifyDataSetChanged();
        showContentOrEmptyView();
    }

    @Override
    public void onDelCommentSucess(String commentId, int position) {
        //数据源中删除了评论
        parentComment.getCommentList().remove(position);
        mApdater.notifyDataSetChanged();

        //更新主列表中 对应评论 的回复选项
        Bundle bundle = new Bundle();
        bundle.putString("subCommentId", commentId);
        bundle.putString("commentId", parentComment.getCommentId());
        // Event code 1117 carries both the removed reply's id and the parent's id, so a listener
        // can find the comment and drop that reply.
        EventBean eventBean = new EventBean(1117);
        eventBean.setData(bundle);
        EventBusUtil.postEvent(eventBean);
    }


    @Override
    public void setPresenter(ShortVReplysContact.Presenter presenter) {

    }


    @Override
    protected boolean hasContent() {
        // Returns false while the adapter does not exist yet, so a check made before onCreate
        // finishes reports no content.
        return mApdater != null && mApdater.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        // Retry repeats the first fetch, and does nothing when either id is empty.
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(parentComment.getCommentId())) {
            return;
        }
        mPresenter.getReplys(videoId, parentComment.getCommentId());
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed before the base teardown, so no reply or delete result
        // reaches an activity being destroyed.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
