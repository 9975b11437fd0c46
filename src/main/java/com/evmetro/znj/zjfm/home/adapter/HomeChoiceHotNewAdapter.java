/*
 * Binds each quality album into a two-column grid cell, sizing the cover and side margins from the
 * screen width so that two columns and three gutters fill the row. BaseQuickAdapter inflates
 * zjfm_item_home_choice_hot_new for each row and calls convert with the holder and its item. The
 * layout parameters are rewritten on every bind because holders are recycled between positions.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;

public class HomeChoiceHotNewAdapter extends BaseQuickAdapter<ZjQualityItem, BaseViewHolder> {

    public HomeChoiceHotNewAdapter() {
        super(R.layout.zjfm_item_home_choice_hot_new, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjQualityItem qualityItem) {
        LinearLayout layout = holder.getView(R.id.layout_item);
        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        int margin = DensityUtils.dpToPixel(mContext, 16);
        // Three 16 dp gutters come off the screen width and the rest is halved; at 1080 px and
        // density 3, margin is 48 and itemWidth is (1080 - 144) / 2 = 468.
        int itemWidth = (DensityUtils.getScreenWidthPixel(mContext) - margin * 3) / 2;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // Even positions form the left column, with 48 px outside and 24 px inside, and odd
        // positions mirror that, so two half gutters meet in the middle as one full gutter.
        if (holder.getAdapterPosition() % 2 == 0) {
            // 偶数 左1右
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin / 2;
        } else {
            // 奇数 左右1
            layoutParams.leftMargin = margin / 2;
            layoutParams.rightMargin = margin;
        }
        layout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        imageLayoutParams.width = itemWidth;
        // Cover height is 0.68 of the width, truncated to an int, so 468 becomes 318.
        imageLayoutParams.height = (int) (itemWidth * 0.68f);
        imageView.setLayoutParams(imageLayoutParams);

        // 视频or音频
        if ("0".equals(qualityItem.getAlbumType())) {
            holder.setVisible(R.id.tv_audio_play_num, true);
            holder.setVisible(R.id.iv_video_play, false);
            holder.setText(R.id.tv_audio_play_num, qualityItem.getPlayCnt());
        } else {
            holder.setVisible(R.id.tv_audio_play_num, false);
            holder.setVisible(R.id.iv_video_play, true);
        }

        imageView.setImageURI(qualityItem.getAlbumImgUrl());
        holder.setText(R.id.tv_name, qualityItem.getAlbumName());
    }
}
