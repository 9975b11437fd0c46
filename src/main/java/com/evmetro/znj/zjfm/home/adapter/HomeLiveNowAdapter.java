/*
 * Binds a currently-live row with its title, source type name, a viewer count followed by "人正在观看",
 * a processed background bitmap and the cover image.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.BitmapFillet;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;

public class HomeLiveNowAdapter extends BaseQuickAdapter<ZjLiveListItem, BaseViewHolder> {
    public HomeLiveNowAdapter() {
        super(R.layout.zjfm_item_home_live_now, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjLiveListItem liveListItem) {
        holder.setText(R.id.tv_title, liveListItem.getVideoName());
        holder.setText(R.id.tv_from, liveListItem.getTypeName());
        holder.setText(R.id.tv_people_num, liveListItem.getViewNums() + "人正在观看");
        ImageView background = holder.getView(R.id.view_bg);
        // The background is decoded from resources and passed through BitmapFillet on every bind,
        // so each row gets a new bitmap and BitmapDrawable. The 4 dp value is converted to pixels
        // first, while 12 is passed as it is.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zjfm_icon_living_bg);
        bitmap = new BitmapFillet().fillet(bitmap, DensityUtils.dpToPixel(mContext, 4), 12);
        ViewUtils.setBackgroundDrawable(background, new BitmapDrawable(bitmap));
        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        imageView.setImageURI(liveListItem.getCommonImgUrl());
    }
}
