/*
 * Binds a mixed list of goods, topic and anchor rows, each type drawn from its own layout
 * registered in the constructor. convert picks a binder by the row's view type and casts the item
 * to the matching bean, so an item whose type and class disagree throws ClassCastException. Goods
 * and topic rows both reset their outer margins, while anchor rows keep the margins their layout
 * sets. setCornerBg gives a view a rounded two-color gradient and is used for the topic badge.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjMultiType;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

public class ZjProgramTopicHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ZjProgramTopicHeadAdapter() {
        // The adapter starts with no data and rows arrive later through the base adapter. Any new
        // row type must be registered here, or it has no layout to inflate.
        super(null);
        addItemType(ZjMultiType.TYPE_GOODS, R.layout.zjfm_item_program_topic_good);
        addItemType(ZjMultiType.TYPE_RADIO_TOPIC, R.layout.zjfm_item_program_topic);
        addItemType(ZjMultiType.TYPE_ANCHOR_DETAIL, R.layout.zjfm_item_anchor_program);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ZjMultiType.TYPE_RADIO_TOPIC:
                convertTopicItem(helper, (ZjTopicItem) item);
                break;
            case ZjMultiType.TYPE_GOODS:
                convertGoods(helper, (ZjGoodsItem) item);
                break;
            case ZjMultiType.TYPE_ANCHOR_DETAIL:
                convertAnchorInfo(helper, (ZjZhuBoItem) item);
                break;
            // A view type not registered in the constructor is left unbound.
            default:
                break;
        }
    }

    private void convertAnchorInfo(BaseViewHolder helper, ZjZhuBoItem item) {
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getAnchorLogoUrl());
        //作者
        helper.setText(R.id.tv_author, item.getAnchorName());
        // 主播简介
        helper.setText(R.id.tv_desc, item.getAnchorDesc());
    }

    private void convertGoods(BaseViewHolder helper, ZjGoodsItem item) {
        helper.setText(R.id.tv_title, item.getGoodsName());
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getGoodsImgUrl());

        // The cast assumes the row's parent gives it layout params that carry margins. Setting
        // both margins on every bind means a recycled goods row always gets a 10dp top and zero
        // bottom spacing.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        params.topMargin = DensityUtils.dpToPixel(mContext, 10);
        params.bottomMargin = 0;
        helper.itemView.setLayoutParams(params);
    }

    private void convertTopicItem(BaseViewHolder helper, ZjTopicItem item) {
        TextView tvRecruit = helper.getView(R.id.tv_recruit);
        TextView tvAttend = helper.getView(R.id.tv_attend_immediately);
        setCornerBg(tvRecruit, 2);
        // INVISIBLE hides the attend button but keeps its space, so the rest of the row does not
        // shift.
        tvAttend.setVisibility(View.INVISIBLE);

        helper.setText(R.id.tv_title, item.getTopicName());
        // Builds the viewer line around the topic count, so a count of 25 gives 已有25人查看话题.
        helper.setText(R.id.tv_people_num, "已有" + item.getTopicCnt() + "人查看话题");

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        params.topMargin = DensityUtils.dpToPixel(mContext, 10);
        params.bottomMargin = 0;
        helper.itemView.setLayoutParams(params);
    }

    /**
     * cornerSize is in dp and is converted through mContext, so the 2 passed for topics becomes a
     * 2dp radius. A new gradient running left to right between the two listed colors is built on
     * each call.
     */
    public void setCornerBg(View view, int cornerSize) {
        int[] colors = {0xff89e2fe, 0xff66a6ff};
        GradientDrawable drawable = (GradientDrawable) DrawableUtils.makeGradientDrawable
                (GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(DensityUtils.dpToPixel(mContext, cornerSize));
        ViewUtils.setBackgroundDrawable(view, drawable);
    }
}
