/*
 * Shows the shop's goods in a vertical list, filled once when the view is created. The shop id
 * travels in the fragment arguments: newInstance puts it there, and onViewCreated reads it back
 * for the goods request. The reply goes to a GoodsAdapter that this fragment owns. backTop returns
 * the list to its first row.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.twolevel.GoodsAdapter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** The shop's home tab: its best sellers. */
public class ShopHomeFragment extends BaseFragment {
    RecyclerView shopHomeRecyclerView;
    ImageView fabButton;
    private final GoodsAdapter mAdapter = new GoodsAdapter();

    /**
     * Builds the fragment with the shop id in its arguments. onViewCreated reads the id from
     * there, so an instance made with the plain constructor would have no arguments to read.
     */
    public static ShopHomeFragment newInstance(int shopId) {
        ShopHomeFragment f = new ShopHomeFragment();
        Bundle args = new Bundle();
        args.putInt(ShopHomeActivity.KEY_SHOP_ID, shopId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager and adapter are attached before the request starts, so rows can
        // appear as soon as the reply comes in.
        shopHomeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shopHomeRecyclerView.setAdapter(mAdapter);
        // The arguments follow the order GoodsListActivity.load uses: category 0, this shop, no
        // keyword, sort 1, page 1 and a page size of 10. Only that first page is ever asked for.
        RetrofitManager.getInstance().getLocalLifeService()
                .getGoodsList(0, getArguments().getInt(ShopHomeActivity.KEY_SHOP_ID), null, 1, 1, 10)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<GoodsItem>>() {
                    @Override
                    public void onNext(List<GoodsItem> list) {
                        // setNewData replaces whatever rows the adapter held.
                        mAdapter.setNewData(list);
                    }
                });
    }

    void backTop() {
        shopHomeRecyclerView.scrollToPosition(0);
    }
}
