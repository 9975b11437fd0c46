/*
 * Shows each collected station as a row with image, title and description. The adapter is its own
 * item click listener, so a tap opens the tapped station through ZjBridge using that row's item
 * id.
 */
package com.evmetro.znj.zjfm.my.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Collected stations; a tap opens the station.
 */
public class ZjMyProgrameAdapter extends BaseQuickAdapter<ZjAlbumItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ZjMyProgrameAdapter() {
        super(R.layout.zjfm_item_my_programe, null);
        // Registering itself here means every instance handles taps with no listener set by the
        // screen. A listener set later replaces this one.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAlbumItem item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getImgUri());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZjBridge.jumpToRadioStation(mContext, getItem(position).getItemId());
    }
}
