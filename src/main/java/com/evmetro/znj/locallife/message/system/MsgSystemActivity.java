/*
 * Shows the paged list of system messages, with title-bar actions to open the new-fans list or
 * clear every message. The presenter owns the message list and the page counter; the adapter reads
 * the list from it, and this activity only tells the adapter to redraw and stops the refresh
 * spinner. Pull-down reloads page 1, and pull-up fetches the next page.
 */
package com.evmetro.znj.locallife.message.system;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.message.fans.MessageFansActivity;
import com.evmetro.znj.util.ToastUtil;

/** The message box: system messages, with the new-fans list and "clear" in the title bar. */
public class MsgSystemActivity extends BaseActivity<MsgSystemContract.Presenter> implements MsgSystemContract.View {

    ToolbarActionbar toolBar;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private MsgSystemPresenter mPresenter;
    private MsgSystemAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgSystemActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_system);
    }

    @Override
    protected void initView() {
        toolBar.setTitle(getString(R.string.message_system_title));
        // Both actions are added as always-visible items; they are told apart only by their
        // titles.
        toolBar.getMenu().add(R.string.message_fans_title).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolBar.getMenu().add(R.string.message_clear).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolBar.setOnMenuItemClickListener(item -> {
            // The clicked title is compared with the clear string, and any other item opens the
            // fans list.
            if (getString(R.string.message_clear).contentEquals(item.getTitle())) mPresenter.cleaPushMessage();
            else MessageFansActivity.start(this);
            return true;
        });
        mPresenter = new MsgSystemPresenter(this);
        mAdapter = new MsgSystemAdapter(mPresenter);
        mPullToRefreshRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // BOTH enables the two pull directions: pull-down calls getMessages(true) to reload page
        // 1, and pull-up calls getMessages(false) to append the next page.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMessages(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMessages(false);
            }
        });
        mPresenter.getMessages(true);
    }

    @Override
    protected boolean hasContent() {
        // Reads the presenter's list, the same list the adapter draws.
        return !mPresenter.mData.isEmpty();
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        mPresenter.getMessages(true);
    }

    @Override
    public void showContent() {
        // The whole list is redrawn, because the presenter may have replaced, appended or removed
        // items.
        mAdapter.notifyDataSetChanged();
        showContentOrEmptyView();
    }

    @Override
    public void loadComplete() {
        // Kept apart from showContent so the error path can also stop the spinner.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void clearMessage() {
        // The presenter has already emptied its list when this runs.
        mAdapter.notifyDataSetChanged();
        showContentOrEmptyView();
        ToastUtil.showShortToast(R.string.message_cleared);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
