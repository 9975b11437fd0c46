/*
 * Shows radio channels as square logos, four per row, with the same padding and sizing as the live
 * category grid. Only the item type and the logo URL differ.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjChannelItem;

public class HomeRadioListenAdapter extends BaseQuickAdapter<ZjChannelItem, BaseViewHolder> {
    public HomeRadioListenAdapter() {
        super(R.layout.zjfm_item_home_radio_listen, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjChannelItem channelItem) {
        LinearLayout layout = holder.getView(R.id.layout_item);
        int padding = DensityUtils.dpToPixel(mContext, 8);
        // The sides get 8 dp and the top and bottom 4 dp.
        layout.setPadding(padding, padding / 2, padding, padding / 2);

        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        imageView.setImageURI(channelItem.getChLogoUrl());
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
