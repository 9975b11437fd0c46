/*
 * Binds anchor video items to rows showing the cover picture loaded by URL, the video name and its
 * length text. The list starts empty until the caller supplies data.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The anchor's videos: cover, name and length.
 */
public class ZjAnchorMoreVideoAdapter extends BaseQuickAdapter<ZjAnchorVideo, BaseViewHolder> {

    public ZjAnchorMoreVideoAdapter() {
        super(R.layout.zjfm_item_anchor_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAnchorVideo item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getVideoImageUrl());
        helper.setText(R.id.tv_title, item.getVideoName());
        // The duration is shown exactly as the item's string holds it; nothing here formats it.
        helper.setText(R.id.tv_duration, item.getVideoDuration());
    }
}
