/*
 * Binds an anchor's album items to cards, each showing the album picture loaded by URL and the
 * album name.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The anchor's albums as cards in a horizontal strip.
 */
public class ZjAnchorAlbumAdapter extends BaseQuickAdapter<ZjQualityItem, BaseViewHolder> {

    public ZjAnchorAlbumAdapter() {
        // Starts with no data; the items are supplied to the adapter later.
        super(R.layout.zjfm_item_anchor_album, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjQualityItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getAlbumImgUrl());
        helper.setText(R.id.tv_title, item.getAlbumName());
    }
}
