/*
 * Binds topic rows with the topic name, broadcaster name and topic time, plus a tv_tip label whose
 * background is a blue left-to-right gradient.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;

public class HomeRadioTopicAdapter extends BaseQuickAdapter<ZjTopicItem, BaseViewHolder> {
    /**
     * The gradient is built once in the constructor and shared by all rows, so the corner radius
     * set in convert applies to every tv_tip that uses it.
     */
    private GradientDrawable gradientDrawable;

    public HomeRadioTopicAdapter() {
        super(R.layout.zjfm_item_home_radio_topic, null);
        gradientDrawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xff89e2fe, 0xff66a6ff});
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjTopicItem topicItem) {
        gradientDrawable.setCornerRadius(DensityUtils.dpToPixel(mContext, 2));
        ViewUtils.setBackgroundDrawable(holder.getView(R.id.tv_tip), gradientDrawable);
        holder.setText(R.id.tv_title, topicItem.getTopicName());
        holder.setText(R.id.tv_from, topicItem.getBcName());
        holder.setText(R.id.tv_date, topicItem.getTopicTime());
    }
}
