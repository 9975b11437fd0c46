/*
 * Binds each anchor photo item to a cell that shows only its image, loaded from the item's URL.
 * The list starts empty and the caller fills it later.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The anchor's photos.
 */
public class ZjAnchorMorePhotoAdapter extends BaseQuickAdapter<ZjAnchorImg, BaseViewHolder> {

    public ZjAnchorMorePhotoAdapter() {
        super(R.layout.zjfm_item_anchor_photo, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAnchorImg item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getImageUrl());
    }
}
