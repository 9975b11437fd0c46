/*
 * Invitation list screen: initView sets up a two-field adapter, pull-down refresh and the
 * empty-state text, then loads once. load asks the wallet service for the gdmmInvitation list and,
 * on success, stops the refresh indicator, replaces the rows, writes the total and toggles the
 * empty view, all from the same list. jumpLink opens CopyLinkActivity for the user's own
 * invitation link.
 */
package com.evmetro.znj.mine.invite.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.mine.wallet.WalletItem;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** The users the user invited, with their count; the link row opens the user's own invitation link. */
public class InviteDetailActivity extends BaseActivity {
    ToolbarActionbar toolBar;
    PullToRefreshRecyclerView ptrfreshRecyclerView;
    TextView mTotalNums;
    View mEmptyView;
    TextView emptyText;
    BaseQuickAdapter<WalletItem, BaseViewHolder> mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_detail);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseQuickAdapter<WalletItem, BaseViewHolder>(R.layout.item_invite_user) {
            @Override
            protected void convert(BaseViewHolder helper, WalletItem user) {
                // Each row reuses WalletItem: name shows the invited user and endTime fills the
                // time field.
                helper.setText(R.id.invite_user_name, user.name).setText(R.id.invite_user_time, user.endTime);
            }
        };
        RecyclerView rv = ptrfreshRecyclerView.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Pull-down only, so the pull-up callback is left empty.
        ptrfreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrfreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // The empty text is fixed once here; load only changes whether its view is shown.
        emptyText.setText(R.string.invite_empty);
        load();
    }

    void load() {
        Wallet.service().getList(Wallet.params("gdmmInvitation", null))
                .map(RxUtil.<List<WalletItem>>transformerJson())
                .compose(RxUtil.<List<WalletItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<WalletItem>>(this) {
                    @Override
                    public void onNext(List<WalletItem> list) {
                        ptrfreshRecyclerView.onRefreshComplete();
                        mAdapter.setNewData(list);
                        // The total is the size of the returned list, not a separate count: 3 rows
                        // give invite_total formatted with 3, an empty list gives 0.
                        mTotalNums.setText(getString(R.string.invite_total, list.size()));
                        // The empty view appears only when the reply has no rows, and a later
                        // non-empty refresh hides it again.
                        mEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    void jumpLink() {
        CopyLinkActivity.start(this);
    }
}
