/*
 * Shows live radio categories as square icons, four per row, reusing the radio listen item layout
 * and recomputing padding and icon size on each bind.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjLiveTypeItem;

/**
 * description ： 直播--音视频直播tab-电台直播分类
 */

public class HomeLiveTypeAdapter extends BaseQuickAdapter<ZjLiveTypeItem, BaseViewHolder> {
    public HomeLiveTypeAdapter() {
        super(R.layout.zjfm_item_home_radio_listen, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjLiveTypeItem typeItem) {
        LinearLayout layout = holder.getView(R.id.layout_item);
        int padding = DensityUtils.dpToPixel(mContext, 8);
        // Padding is 8 dp on the sides and half that on top and bottom, which is 24 px and 12 px
        // at density 3.
        layout.setPadding(padding, padding / 2, padding, padding / 2);

        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);

        imageView.setImageURI(typeItem.getTypeImgUrl());
        int imageWidth = DensityUtils.getScreenWidthPixel(mContext);
        int margin = DensityUtils.dpToPixel(mContext, 16);
        //计算分辨率
        int resoulution = (imageWidth - margin * 5) / 4;
        //设置imageview
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = resoulution;
        lp.height = resoulution;
        imageView.setLayoutParams(lp);
    }
}
