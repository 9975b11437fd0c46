/*
 * Builds the local-life tab as one RecyclerView whose header holds the search and service
 * shortcuts plus a row of categories filled from the server. fetchData sends two independent
 * requests: the categories become one tappable label each in the header, and the recommended goods
 * replace the adapter's list. onRetryFetchData reruns both requests.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.model.CategoryItem;
import com.evmetro.znj.locallife.model.GoodsItem;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.sign.SignHomeActivity;
import com.evmetro.znj.locallife.twolevel.GoodsAdapter;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** The local-life tab: search, the categories and service entries, then the recommended goods. */
public class LocalLifeFragment extends LazyFragment {
    private final GoodsAdapter mAdapter = new GoodsAdapter();
    /**
     * Header container that the category labels go into; set in onViewCreated and written by
     * fetchData's callback.
     */
    private ViewGroup mCategories;

    public static LocalLifeFragment newInstance() {
        return new LocalLifeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_life;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Everything fetchData writes into, mCategories and the adapter with its header, is bound
        // before the super call at the end.
        RecyclerView list = view.findViewById(R.id.local_life_recycler);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(mAdapter);
        // Inflated against the list without attaching, so it gets the list's layout params but is
        // added only through addHeaderView.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_local_life_header, list, false);
        mCategories = header.findViewById(R.id.local_life_categories);
        mAdapter.addHeaderView(header);
        view.findViewById(R.id.local_life_search).setOnClickListener(v -> SearchHomeActivity.start(mContext));
        header.findViewById(R.id.local_life_cart).setOnClickListener(v -> ShoppingCartActivity.start(mContext));
        header.findViewById(R.id.local_life_sign).setOnClickListener(v -> SignHomeActivity.start(mContext));
        header.findViewById(R.id.local_life_mobile).setOnClickListener(v -> MobileRechargeActivity.start(mContext));
        header.findViewById(R.id.local_life_water).setOnClickListener(v -> WaterRechargeActivity.start(mContext));
        header.findViewById(R.id.local_life_scan).setOnClickListener(v -> CaptureActivity.start(mContext));
        // The auction list is a web page at BASE_URL plus a fixed path rather than a native
        // screen.
        header.findViewById(R.id.local_life_auction).setOnClickListener(v -> NavigationUtil.toHtml(mContext, RetrofitManager.BASE_URL + "gdmmAuction/list"));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        RetrofitManager.getInstance().getLocalLifeService().getCategories()
                .map(RxUtil.<List<CategoryItem>>transformerJson())
                .compose(RxUtil.<List<CategoryItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<CategoryItem>>(this) {
                    @Override
                    public void onNext(List<CategoryItem> list) {
                        // Old labels are removed first so a retry or a second fetch rebuilds the
                        // row instead of appending duplicates.
                        mCategories.removeAllViews();
                        for (final CategoryItem cat : list) {
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_ll_entry, mCategories, false);
                            tv.setText(cat.name);
                            // cat is final per iteration, so each label opens its own category id
                            // and name.
                            tv.setOnClickListener(v -> GoodsListActivity.start(mContext, cat.id, cat.name, null));
                            mCategories.addView(tv);
                        }
                    }
                });
        RetrofitManager.getInstance().getLocalLifeService().getGoodsList(0, 0, null, 1, 1, 10)
                .map(RxUtil.<List<GoodsItem>>transformerJson())
                .compose(RxUtil.<List<GoodsItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<GoodsItem>>(this) {
                    @Override
                    public void onNext(List<GoodsItem> list) {
                        // setNewData replaces the list, so repeated fetches show one copy of the
                        // goods.
                        mAdapter.setNewData(list);
                    }
                });
    }

    @Override
    protected void onRetryFetchData() {
        // Runs the base handling first, then repeats both requests.
        super.onRetryFetchData();
        fetchData();
    }
}
