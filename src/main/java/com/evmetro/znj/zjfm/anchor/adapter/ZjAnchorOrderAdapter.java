/*
 * Binds anchor ranking items to rows, numbering them from 1 by list position and showing logo,
 * name, description and a follower count.
 */
package com.evmetro.znj.zjfm.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Anchor ranking rows: place, logo, name, description and fans.
 */
public class ZjAnchorOrderAdapter extends BaseQuickAdapter<ZjZhuBoItem, BaseViewHolder> {

    public ZjAnchorOrderAdapter() {
        super(R.layout.zjfm_item_anchor_order, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjZhuBoItem item) {
        // The rank leaves header rows out. With one header, the first item sits at layout position
        // 1, so its rank is 1 - 1 + 1 = 1.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1));
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getAnchorLogoUrl());
        helper.setText(R.id.tv_name, item.getAnchorName());
        helper.setText(R.id.tv_desc, item.getAnchorDesc());
        helper.setText(R.id.tv_fans, item.getFansCnt() + "人关注");
    }
}
