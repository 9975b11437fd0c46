/*
 * Draws a program's detail list mixing topic, goods and anchor rows plus a header, where each row
 * type carries a different bean class. Binding switches on the holder's view type, casts the
 * entity to the bean for that type and fills that row's views; the header layout is registered but
 * gets no data here. Topic rows use the same gradient corner backgrounds as the hot topic list.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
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

public class ZjProgramDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ZjProgramDetailAdapter() {
        // Starts with no data; the four calls below map each entity type to its row layout.
        super(null);
        addItemType(ZjMultiType.TYPE_RADIO_TOPIC, R.layout.zjfm_item_program_topic);
        addItemType(ZjMultiType.TYPE_GOODS, R.layout.zjfm_item_hot);
        addItemType(ZjMultiType.TYPE_ANCHOR_DETAIL, R.layout.zjfm_item_anchor_program);
        addItemType(ZjMultiType.TYPE_HEADER, R.layout.zjfm_layout_hotgoods_header);


    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each branch's cast relies on the entity's type matching its class; for example, an item
        // typed TYPE_GOODS must be a ZjGoodsItem or the cast throws ClassCastException.
        switch (helper.getItemViewType()) {
            case ZjMultiType.TYPE_GOODS:
                convertGoods(helper, (ZjGoodsItem) item);
                break;
            case ZjMultiType.TYPE_ANCHOR_DETAIL:
                convertAnchorInfo(helper, (ZjZhuBoItem) item);
                break;
            case ZjMultiType.TYPE_RADIO_TOPIC:
                convertTopicItem(helper, (ZjTopicItem) item);
                break;

        }
    }

    private void convertGoods(BaseViewHolder helper, ZjGoodsItem item) {
        helper.setText(R.id.tv_title, item.getGoodsName());
        helper.setText(R.id.tv_desc, item.getGoodsDesc());
        // Both prices are printed after the ￥ sign exactly as their values convert to text, so a
        // sell price of 9.9 becomes ￥9.9.
        helper.setText(R.id.tv_price, "￥" + item.getGoodsSellPrice());
        helper.setText(R.id.tv_old_price, "￥" + item.getGoodsPrice());
        helper.setText(R.id.tv_order_cnt, item.getOrderCnt() + "人购买");
        SimpleDraweeView sdvPic = helper.getView(R.id.iv_pic);
        sdvPic.setImageURI(item.getGoodsImgUrl());
    }

    private void convertTopicItem(BaseViewHolder helper, ZjTopicItem item) {
        TextView tvRecruit = helper.getView(R.id.tv_recruit);
        TextView tvAttend = helper.getView(R.id.tv_attend_immediately);
        setCornerBg(tvRecruit, 2);
        setCornerBg(tvAttend, 15);

        helper.setText(R.id.tv_title, item.getTopicName());
        // Wraps the count in text, so 30 gives 已有30人查看话题.
        helper.setText(R.id.tv_people_num, "已有" + item.getTopicCnt() + "人查看话题");

    }

    private void convertAnchorInfo(BaseViewHolder helper, ZjZhuBoItem item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_pic);
        simpleDraweeView.setImageURI(item.getAnchorLogoUrl());
        helper.setText(R.id.tv_author, item.getAnchorName());
        helper.setText(R.id.tv_desc, item.getAnchorDesc());
    }

    /**
     * Same builder as in ZjHotTopicAdapter: it makes a new drawable per call, so topic rows never
     * share a background.
     */
    public void setCornerBg(View view, int cornerRadius) {
        GradientDrawable drawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF89E2FE, 0xFF66A6FF});
        drawable.setCornerRadius(DensityUtils.dpToPixel(mContext, cornerRadius));
        ViewUtils.setBackgroundDrawable(view, drawable);
    }

}
