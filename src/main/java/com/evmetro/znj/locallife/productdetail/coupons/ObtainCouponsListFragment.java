/*
 * Lists the coupons for the goods currently shown in ProductDetailActivity, fetched once when the
 * view is created. The response goes through the project's JSON transform and scheduler helpers,
 * then replaces the adapter's data. Each row's view is a CouponsItemLayout filled from a
 * CouponItem, and the complete button closes the panel through the activity.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.model.CouponItem;
import com.evmetro.znj.locallife.productdetail.ProductDetailActivity;
import com.evmetro.znj.mine.coupons.ui.CouponsItemLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/** The coupons of the goods' shop, each a coupon card whose obtain button claims it. */
public class ObtainCouponsListFragment extends BaseFragment {
    Button mBtnOk;
    RecyclerView mRecyclerView;

    /**
     * convert casts the row's root view, so the root of item_coupons must be a CouponsItemLayout.
     */
    private final BaseQuickAdapter<CouponItem, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupons) {
                @Override
                protected void convert(BaseViewHolder helper, CouponItem item) {
                    ((CouponsItemLayout) helper.itemView).setCoupon(item);
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_obtain_coupons;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before the request starts, so the list is ready when the data
        // arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The goods id is read from the hosting activity, so this fragment only works inside
        // ProductDetailActivity with its goods already loaded.
        RetrofitManager.getInstance().getLocalLifeService()
                .getGoodsCoupons(((ProductDetailActivity) getActivity()).getGoods().id)
                .map(RxUtil.<List<CouponItem>>transformerJson())
                .compose(RxUtil.<List<CouponItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<CouponItem>>() {
                    @Override
                    public void onNext(List<CouponItem> list) {
                        // Replaces any earlier data with the fetched list.
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Closes the panel this fragment is shown in.
     */
    void onClickComplete() {
        ((ProductDetailActivity) getActivity()).closePanel();
    }
}
