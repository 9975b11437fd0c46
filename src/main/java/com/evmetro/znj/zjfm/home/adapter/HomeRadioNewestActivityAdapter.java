/*
 * Binds the latest activities: the name, the participant count followed by "人参与", the cover image,
 * and a date range built from the start and end times.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;

public class HomeRadioNewestActivityAdapter extends BaseQuickAdapter<ZjLastActivities, BaseViewHolder> {
    public HomeRadioNewestActivityAdapter() {
        super(R.layout.zjfm_item_home_radio_newest_activity, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjLastActivities lastActivities) {
        holder.setText(R.id.tv_title, lastActivities.getActivityName());
        StringBuilder dateShow = new StringBuilder();
        // Only times of at least 10 characters are used. Their first 10 characters are kept with
        // hyphens turned into dots, so a string starting yyyy-MM-dd shows as yyyy.MM.dd.
        if (!TextUtils.isEmpty(lastActivities.getStartTime()) && lastActivities.getStartTime().length() >= 10) {
            String startTime = lastActivities.getStartTime().substring(0, 10);
            startTime = startTime.replace('-', '.');
            dateShow.append(startTime);
        }

        // The end part always brings its own " - " separator. With no usable start the text begins
        // with " - ", and with neither time usable it is empty.
        if (!TextUtils.isEmpty(lastActivities.getEndTime()) && lastActivities.getEndTime().length() >= 10) {
            String endTime = lastActivities.getEndTime().substring(0, 10);
            endTime = endTime.replace('-', '.');
            dateShow.append(" - ").append(endTime);
        }

        holder.setText(R.id.tv_date, dateShow.toString());
        holder.setText(R.id.tv_people_num, lastActivities.getUserNum() + "人参与");

        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        imageView.setImageURI(lastActivities.getActivityImgUrl());
    }
}
