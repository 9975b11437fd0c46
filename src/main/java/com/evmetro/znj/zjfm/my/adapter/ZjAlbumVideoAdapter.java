/*
 * Supplies a list adapter that binds ZjAlbumItem rows to the zjfm_item_home_live_future layout.
 */
package com.evmetro.znj.zjfm.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;

import java.util.ArrayList;

/**
 * "我"的视频直播适配器
 */

public class ZjAlbumVideoAdapter extends BaseQuickAdapter<ZjAlbumItem, BaseViewHolder> {
    /**
     * Static, so every adapter instance is constructed with this same list object, which holds
     * three default items.
     */
    static ArrayList<ZjAlbumItem> testData = new ArrayList<>();
    static {
        testData.add(new ZjAlbumItem());
        testData.add(new ZjAlbumItem());
        testData.add(new ZjAlbumItem());
    }

    public ZjAlbumVideoAdapter() {
        super(R.layout.zjfm_item_home_live_future, testData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAlbumItem item) {

    }
}
