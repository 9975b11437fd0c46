/*
 * Help-topic list screen: initView builds a title-only adapter, wires pull-down refresh to load,
 * and calls load once. load fetches the topics from the wallet service under gdmmHelp, stops the
 * refresh indicator and replaces the adapter's data. Tapping a row opens that topic's value, as a
 * path under RetrofitManager.BASE_URL, in the HTML screen.
 */
package com.evmetro.znj.mine.help;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.wallet.Wallet;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** The help topics; each opens its page in the web screen. */
public class HelpCenterActivity extends BaseActivity {
    PullToRefreshRecyclerView refreshRecyclerView;
    SimpleDraweeView helpIcon;
    BaseQuickAdapter<HelpInfo, BaseViewHolder> mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_help_center);
    }

    @Override
    protected void initView() {
        mAdapter = new BaseQuickAdapter<HelpInfo, BaseViewHolder>(R.layout.item_help) {
            @Override
            protected void convert(BaseViewHolder helper, HelpInfo item) {
                helper.setText(R.id.help_title, item.getTitle());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HelpInfo info = mAdapter.getItem(position);
            // One leading slash is stripped before the path is appended to the base URL: a value
            // "/help/a.html" becomes BASE_URL + "help/a.html"; a value without it is appended
            // unchanged.
            NavigationUtil.toHtml(this, RetrofitManager.BASE_URL + info.getValue().replaceFirst("^/", ""));
        });
        RecyclerView rv = refreshRecyclerView.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Only pull-down is enabled, so the pull-up callback below is left empty.
        refreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // First fetch on opening; later ones come only from pull-down.
        load();
    }

    /**
     * Passes null as the second argument of Wallet.params; transformerJson hands back the topic
     * list itself.
     */
    void load() {
        Wallet.service().getHelpList(Wallet.params("gdmmHelp", null))
                .map(RxUtil.<List<HelpInfo>>transformerJson())
                .compose(RxUtil.<List<HelpInfo>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<HelpInfo>>(this) {
                    @Override
                    public void onNext(List<HelpInfo> list) {
                        // setNewData replaces the whole list, so each refresh shows just the
                        // latest reply instead of appending to it.
                        refreshRecyclerView.onRefreshComplete();
                        mAdapter.setNewData(list);
                    }
                });
    }

    void back() {
        finish();
    }
}
