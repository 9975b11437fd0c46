/*
 * Fills each upcoming-live row with the video name, the view time after a "直播时间：" label, and the
 * cover image that Fresco loads from the item's common image URL.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;

public class HomeLiveFetureAdapter extends BaseQuickAdapter<ZjLiveListItem, BaseViewHolder> {

    public HomeLiveFetureAdapter() {
        super(R.layout.zjfm_item_home_live_future, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjLiveListItem liveListItem) {
        holder.setText(R.id.tv_title, liveListItem.getVideoName());
        holder.setText(R.id.tv_live_time, "直播时间：" + liveListItem.getViewTime());

        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        imageView.setImageURI(liveListItem.getCommonImgUrl());
    }
}
