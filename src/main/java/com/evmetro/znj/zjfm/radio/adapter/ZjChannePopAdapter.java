/*
 * Binds channel items into rows of a single layout, putting each channel's name in the description
 * text and loading its logo URL into the image; the adapter starts with no data and gets its rows
 * later.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjChannelItem;

public class ZjChannePopAdapter extends BaseQuickAdapter<ZjChannelItem, BaseViewHolder> {


    public ZjChannePopAdapter() {
        super(R.layout.zjfm_item_change_radio, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjChannelItem item) {
        holder.setText(R.id.tv_desc, item.getChName());

        SimpleDraweeView view = holder.getView(R.id.iv_pic);
        view.setImageURI(item.getChLogoUrl());
    }
}
