package com.evmetro.znj.zjfm.radio.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;

/**
 * Hot topic rows; both labels get the same blue gradient, with different corner radii.
 */
public class ZjHotTopicAdapter extends BaseQuickAdapter<ZjTopicItem, BaseViewHolder> {


    public ZjHotTopicAdapter() {
        super(R.layout.zjfm_item__topic, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjTopicItem item) {
        TextView topic_CN = holder.getView(R.id.tv_recruit);
        TextView topic_partake = holder.getView(R.id.tv_attend_immediately);
        setCornerBg(topic_CN, 2);
        // 15dp corners give the join button a pill shape, against 2dp on the tag.
        setCornerBg(topic_partake, 15);
        SimpleDraweeView sdvPic = holder.getView(R.id.iv_pic);
        sdvPic.setImageURI(item.getTopicImgUrl());
        holder.setText(R.id.tv_title, item.getTopicName());
        holder.setText(R.id.tv_desc, item.getChName());
        holder.setText(R.id.tv_time, item.getTopicTime());
        holder.setText(R.id.tv_people_num, item.getTopicCnt() + "人查看");
    }

    /**
     * A new drawable is built on every call, so each bound row gets its own background instead of
     * sharing a mutable one.
     */
    public void setCornerBg(View view, int cornerRadius) {
        GradientDrawable gradientRed = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF89E2FE, 0xFF66A6FF});
        gradientRed.setCornerRadius(DensityUtils.dpToPixel(mContext, cornerRadius));
        ViewUtils.setBackgroundDrawable(view, gradientRed);
    }
}
