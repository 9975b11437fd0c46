/*
 * Loads the shop's goods page by page into a pull-to-refresh list. Pulling down, changing the sort
 * or opening the view loads page 1, which replaces the data; pulling up loads the page after the
 * last one that loaded, and adds it to the end. Each request reads the shop id from the arguments
 * and the current sort from the radio bar, and both success and error end the refresh animation.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.twolevel.GoodsAdapter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** All the shop's goods, sorted by the radio bar, ten a page. */
public class ShopAllGoodsFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;
    PullToRefreshRecyclerView ptrRecyclerView;
    ShopRadioLayout shopRadioLayout;
    ImageView fabButton;
    private final GoodsAdapter mAdapter = new GoodsAdapter();
    /**
     * The last page that loaded successfully, starting at 1.
     */
    private int mPage = 1;

    /**
     * Passes the shop id through arguments, which load reads on every request.
     */
    public static ShopAllGoodsFragment newInstance(int shopId) {
        ShopAllGoodsFragment f = new ShopAllGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(ShopHomeActivity.KEY_SHOP_ID, shopId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_all_goods;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ptrRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // Lets the user pull both down to reload and up to load more.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(mPage + 1);
            }
        });
        // A new sort starts over from page 1, because pages loaded under the old order would not
        // line up.
        shopRadioLayout.setOnSortListener(sort -> load(1));
        load(1);
    }

    private void load(final int page) {
        RetrofitManager.getInstance().getLocalLifeService()
                .getGoodsList(0, getArguments().getInt(ShopHomeActivity.KEY_SHOP_ID), null, shopRadioLayout.getSort(), page, PAGE_SIZE)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<GoodsItem>>() {
                    @Override
                    public void onNext(List<GoodsItem> list) {
                        // Ends the pull animation before the data is applied.
                        ptrRecyclerView.onRefreshComplete();
                        // Only a successful response advances mPage, so a failed pull-up tries the
                        // same page again: with pages 1 and 2 loaded, the next pull-up asks for
                        // page 3.
                        mPage = page;
                        // Page 1 replaces the list; any later page is appended.
                        if (page == 1) mAdapter.setNewData(list);
                        else mAdapter.addData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Also ends the pull animation on failure, so the spinner does not stay
                        // on.
                        ptrRecyclerView.onRefreshComplete();
                    }
                });
    }

    /**
     * Scrolls the inner RecyclerView back to the first item.
     */
    void backTop() {
        ptrRecyclerView.getRefreshableView().scrollToPosition(0);
    }
}
