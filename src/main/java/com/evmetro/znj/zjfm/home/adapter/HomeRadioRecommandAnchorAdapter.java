/*
 * Shows a recommended anchor as an avatar that Fresco loads from the anchor logo URL, together
 * with the anchor name.
 */
package com.evmetro.znj.zjfm.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

public class HomeRadioRecommandAnchorAdapter extends BaseQuickAdapter<ZjZhuBoItem, BaseViewHolder> {

    public HomeRadioRecommandAnchorAdapter() {
        super(R.layout.zjfm_item_home_radio_recommond_anchor, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjZhuBoItem item) {
        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        imageView.setImageURI(item.getAnchorLogoUrl());
        holder.setText(R.id.tv_name, item.getAnchorName());
    }
}
