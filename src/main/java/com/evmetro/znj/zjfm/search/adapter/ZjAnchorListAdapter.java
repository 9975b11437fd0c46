/*
 * Fills each row of a ZjZhuBoItem list. The list starts as null and the caller supplies data
 * through setNewData.
 */
package com.evmetro.znj.zjfm.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.facebook.drawee.view.SimpleDraweeView;

/** Anchor rows: picture, name, description. */
public class ZjAnchorListAdapter extends BaseQuickAdapter<ZjZhuBoItem, BaseViewHolder> {

    public ZjAnchorListAdapter() {
        super(R.layout.zjfm_item_anchor_program, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjZhuBoItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getAnchorLogoUrl());
        helper.setText(R.id.tv_author, item.getAnchorName());
        helper.setText(R.id.tv_desc, item.getAnchorDesc());
    }
}
