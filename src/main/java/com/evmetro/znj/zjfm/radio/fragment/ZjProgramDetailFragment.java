/*
 * Shows a program's detail list in a RecyclerView, filled from the host ZjProgramDetailActivity's
 * model, with an ad banner added as a list header. onCreate stores the host, which must be that
 * activity or the cast fails. onViewCreated builds the adapter and banner header and calls
 * refreshData. refreshData rebuilds the list in this order: anchors, then a title item followed by
 * hot goods, then topics. Item taps are routed by view type to the anchor detail page, to a topic
 * change on the host, or to goods detail.
 */
package com.evmetro.znj.zjfm.radio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjMultiType;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.radio.ZjProgramDetailActivity;
import com.evmetro.znj.zjfm.radio.adapter.ZjProgramDetailAdapter;
import com.youth.banner.loader.ImageLoaderInterface;

public class ZjProgramDetailFragment extends BaseFragment {
    @BindView(R.id.rv_program_detail)
    RecyclerView mRvProgramDetail;
    /**
     * Set in onCreate, so it is available before any view exists. refreshData returns early while
     * it is null.
     */
    ZjProgramDetailActivity mActivity;
    ZjProgramDetailAdapter mAdapter;
    /**
     * Kept across view recreation so the banner is inflated only once.
     */
    View headBanner;


    public static ZjProgramDetailFragment newInstance() {
        Bundle args = new Bundle();
        ZjProgramDetailFragment fragment = new ZjProgramDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_layout_list_refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ZjProgramDetailActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new ZjProgramDetailAdapter();
        mRvProgramDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvProgramDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's view types include the header views, so the header count is added
                // before the lookup. With one banner header, tapping data row 0 reads the type at
                // adapter position 1. The data index itself is what gets passed on.
                swichClick(adapter.getItemViewType(position + mAdapter.getHeaderLayoutCount()), position);
            }
        });

        // This runs before the banner header is added, which is possible because only data rows
        // are appended.
        refreshData();
        if (headBanner == null) {
            headBanner = LayoutInflater.from(getContext()).inflate(R.layout.zjfm_radio_detail_banner, null);
        }
        ZjAdBanner banner = headBanner.findViewById(R.id.banner_ad);
        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                SimpleDraweeView img = imageView.findViewById(R.id.iv_pic);
                img.setImageURI(((ZjAdItem) path).getItemImgUrl());
            }

            @Override
            public View createImageView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.zjfm_item_banner_img, null);
            }

        });

        // The 80dp height limit is applied only when the banner holds an inner banner view.
        if (banner.getBanner() != null) {
            banner.setBannerMaxHeight(DensityUtils.dpToPixel(getContext(), 80));
        }
        banner.sendRequest("", "");
        // On a second onViewCreated the reused banner still sits in the old adapter's header, so
        // it is taken out of it before it joins the new one.
        if (headBanner.getParent() != null) {
            ((ViewGroup) headBanner.getParent()).removeView(headBanner);
        }
        // A header view can have only one parent, which is why it was detached just above.
        mAdapter.addHeaderView(headBanner);
    }

    /**
     * Can be called by the host at any time. It does nothing until the adapter, the host and its
     * model data all exist.
     */
    public void refreshData() {
        if (null == mAdapter) {
            return;
        }
        if (null == mActivity) {
            return;
        }
        if (null == mActivity.getModelData()) {
            return;
        }
        // Clearing first means each call replaces the rows instead of adding to them. Header views
        // are kept.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (null != mActivity.getModelData().playDetailInfo) {
            if (null != mActivity.getModelData().playDetailInfo.getAnchorList()) {
                mAdapter.addData(mActivity.getModelData().playDetailInfo.getAnchorList());
            }
        }
        // The title item and the goods are added only when the list is non-empty. A null or empty
        // list adds neither, so no title appears without goods.
        if (null != mActivity.getModelData().hotGoods && 0 < mActivity.getModelData().hotGoods.size()) {
            // 商品列表前的标题项
            ZjQualityItem titleItem = new ZjQualityItem();
            titleItem.setItemType(ZjMultiType.TYPE_HEADER);
            mAdapter.addData(titleItem);

            mAdapter.addData(mActivity.getModelData().hotGoods);
        }
        if (null != mActivity.getModelData().topicItemList) {
            mAdapter.addData(mActivity.getModelData().topicItemList);
        }
    }

    /**
     * position indexes the adapter data, not the adapter rows. Types without a case, including the
     * TYPE_HEADER title item, do nothing.
     */
    public void swichClick(int type, int position) {
        switch (type) {
            case ZjMultiType.TYPE_ANCHOR_DETAIL:
                ZjAnchorDetailActivity.start(mContext,
                        ((ZjZhuBoItem)mAdapter.getItem(position)).getAnchorId());
                break;
            case ZjMultiType.TYPE_RADIO_TOPIC:
                ((ZjProgramDetailActivity)getActivity()).changeTopic(
                        ((ZjTopicItem)mAdapter.getItem(position)).getTopicId());
                break;
            case ZjMultiType.TYPE_GOODS:
                ZjBridge.instance().jumpToGoodsDetail(mContext,
                        ((ZjGoodsItem)mAdapter.getItem(position)).getGoodsId());
                break;
            default:
                break;
        }
    }
}
