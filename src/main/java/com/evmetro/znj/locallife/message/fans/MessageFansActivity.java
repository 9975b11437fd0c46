/*
 * Shows the list of new-fan messages in a pull-to-refresh list. The activity creates the presenter
 * and passes it to the adapter so that row delete buttons can call it, and it receives results
 * back through the contract's view methods. showContent and clearMessage replace the whole list,
 * and deleteItemMessage removes one row after the server confirms the deletion.
 */
package com.evmetro.znj.locallife.message.fans;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.message.MessageBean;

import java.util.List;

/** New-fans messages. */
public class MessageFansActivity extends BaseActivity<MessageFansContract.Presenter> implements MessageFansContract.View {

    ToolbarActionbar toolBar;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private MessageFansPresenter mPresenter;
    private MessageFansAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageFansActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_fans);
    }

    @Override
    protected void initView() {
        toolBar.setTitle(getString(R.string.message_fans_title));
        // The presenter must exist before the adapter, because the adapter keeps it for delete
        // calls.
        mPresenter = new MessageFansPresenter(this);
        mAdapter = new MessageFansAdapter(mPresenter);
        mPullToRefreshRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull reloads the full list; there is no paging.
                mPresenter.getFansMessages();
            }
        });
        mPresenter.getFansMessages();
    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        mPresenter.getFansMessages();
    }

    @Override
    public void showContent(List<MessageBean> messageBeanList) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        // The adapter's list is replaced in place, not swapped for the incoming list.
        mAdapter.mData.clear();
        mAdapter.mData.addAll(messageBeanList);
        mAdapter.notifyDataSetChanged();
        showContentOrEmptyView();
    }

    @Override
    public void deleteItemMessage(int position) {
        // The position comes from the row's adapter position at click time and can be out of
        // range, for example NO_POSITION (-1), or stale after a reload. In that case nothing is
        // removed.
        if (position < 0 || position >= mAdapter.mData.size()) return;
        mAdapter.mData.remove(position);
        // notifyItemRemoved animates only that row, and the positions of the rows below shift up
        // by one.
        mAdapter.notifyItemRemoved(position);
        showContentOrEmptyView();
    }

    @Override
    public void clearMessage() {
        // Called when the server returns an empty list, so the refresh spinner must be stopped
        // here too.
        mPullToRefreshRecyclerView.onRefreshComplete();
        mAdapter.mData.clear();
        mAdapter.notifyDataSetChanged();
        showContentOrEmptyView();
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // The spinner is stopped before the base class handles the error.
        mPullToRefreshRecyclerView.onRefreshComplete();
        super.showErrorCallback(e);
    }

    @Override
    protected void onDestroy() {
        // Disposes of the presenter's pending list and delete requests.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
