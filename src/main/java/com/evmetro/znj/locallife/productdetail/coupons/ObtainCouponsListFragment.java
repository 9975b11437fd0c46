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
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/** The coupons of the goods' shop; a tap on a row claims it. */
public class ObtainCouponsListFragment extends BaseFragment {
    Button mBtnOk;
    RecyclerView mRecyclerView;

    private final BaseQuickAdapter<CouponItem, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_obtain_coupon) {
                @Override
                protected void convert(BaseViewHolder helper, CouponItem item) {
                    helper.setText(R.id.item_coupon_name, item.name)
                            .setText(R.id.item_coupon_amount, mContext.getString(R.string.ll_coupon_rule, item.minAmount, item.amount))
                            .setText(R.id.item_coupon_obtain, item.received ? R.string.ll_coupon_received : R.string.ll_coupon_obtain)
                            .addOnClickListener(R.id.item_coupon_obtain);
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_obtain_coupons;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> obtain(position));
        RetrofitManager.getInstance().getLocalLifeService()
                .getGoodsCoupons(((ProductDetailActivity) getActivity()).getGoods().id)
                .map(RxUtil.<List<CouponItem>>transformerJson())
                .compose(RxUtil.<List<CouponItem>>applySchedulers())
                .subscribe(new SimpleDisposableObserver<List<CouponItem>>() {
                    @Override
                    public void onNext(List<CouponItem> list) {
                        mAdapter.setNewData(list);
                    }
                });
    }

    private void obtain(final int position) {
        final CouponItem item = mAdapter.getItem(position);
        if (item.received) return;
        RetrofitManager.getInstance().getLocalLifeService().receiveCoupon(item.id)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribe(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        item.received = true;
                        mAdapter.notifyItemChanged(position);
                        ToastUtil.showShortToast(R.string.ll_coupon_received);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    void onClickComplete() {
        ((ProductDetailActivity) getActivity()).closePanel();
    }
}
