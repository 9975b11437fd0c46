/*
 * Binds topic items into rows of a single layout showing a picture, title, channel name, time and
 * viewer count, and gives the two action labels gradient backgrounds, one with small and one with
 * large rounded corners.
 */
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

public class ZjHotTopicAdapter extends BaseQuickAdapter<ZjTopicItem, BaseViewHolder> {


    public ZjHotTopicAdapter() {
        super(R.layout.zjfm_item__topic, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjTopicItem item) {
        TextView tvRecruit = holder.getView(R.id.tv_recruit);
        TextView tvAttend = holder.getView(R.id.tv_attend_immediately);
        // New drawables are made on every bind, so rows never share a background instance; radii 2
        // and 15 go through DensityUtils.dpToPixel.
        setCornerBg(tvRecruit, 2);
        setCornerBg(tvAttend, 15);
        SimpleDraweeView sdvPic = holder.getView(R.id.iv_pic);
        sdvPic.setImageURI(item.getTopicImgUrl());
        holder.setText(R.id.tv_title, item.getTopicName());
        holder.setText(R.id.tv_desc, item.getChName());
        holder.setText(R.id.tv_time, item.getTopicTime());
        // The count is joined to the text, so a count of 12 reads 12人查看.
        holder.setText(R.id.tv_people_num, item.getTopicCnt() + "人查看");
    }

    /**
     * Builds a fresh left-to-right gradient on each call and rounds it by cornerRadius, converted
     * through DensityUtils with mContext.
     */
    public void setCornerBg(View view, int cornerRadius) {
        GradientDrawable drawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF89E2FE, 0xFF66A6FF});
        drawable.setCornerRadius(DensityUtils.dpToPixel(mContext, cornerRadius));
        ViewUtils.setBackgroundDrawable(view, drawable);
    }
}
