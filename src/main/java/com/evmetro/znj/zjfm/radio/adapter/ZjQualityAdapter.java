/*
 * Shows album rows of two kinds plus header rows, each with its own layout, and opens the album
 * screen when a row is tapped. convert dispatches on the item's own type. Radio and video rows
 * share convertMulityData and are told apart by a 0 or 1 flag, while header rows show only the
 * album name. The adapter registers itself as its own item click listener, so callers need no
 * separate setup.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;
import com.evmetro.znj.zjfm.bean.ZjMultiType;

public class ZjQualityAdapter extends BaseMultiItemQuickAdapter<ZjQualityItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {
    private boolean isHot;

    public ZjQualityAdapter(boolean isHot) {
        super(null);
        addItemType(ZjMultiType.TYPE_RADIO, R.layout.zjfm_item_radio_future);
        addItemType(ZjMultiType.TYPE_VIDEO, R.layout.zjfm_item_home_live_future);
        addItemType(ZjMultiType.TYPE_HEADER, R.layout.zjfm_layout_album_header);
        this.isHot = isHot;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjQualityItem item) {
        switch (item.getItemType()) {
            case ZjMultiType.TYPE_RADIO:
                convertMulityData(helper, item, 0);
                break;
            case ZjMultiType.TYPE_VIDEO:
                convertMulityData(helper, item, 1);
                break;
            case ZjMultiType.TYPE_HEADER:
                convertHeader(helper, item);
                break;
        }
    }


    private void convertHeader(BaseViewHolder helper, MultiItemEntity item) {
        helper.setText(R.id.tv_top_desc, ((ZjQualityItem)item).getAlbumName());
    }

    private void convertMulityData(BaseViewHolder helper, ZjQualityItem item, int itemType) {
        SimpleDraweeView sPic = helper.getView(R.id.iv_pic);
        sPic.setImageURI(item.getAlbumImgUrl());
        helper.setText(R.id.tv_title, item.getAlbumName());
        String readCount = item.getPlayCnt();
        String episodeCount = item.getEpisodeCnt();
        // Empty counts fall back to "0", so a radio row with a play count of "120" and no episode
        // count reads "120人  共0集".
        if (StringUtils.isEmpty(readCount)) {
            readCount = "0";
        }
        if (StringUtils.isEmpty(episodeCount)) {
            episodeCount = "0";
        }
        // Flag 0 fills the description and the combined count line. Flag 1 shows only the episode
        // total, in the live time field.
        if (itemType == 0) {
            helper.setText(R.id.tv_desc, item.getAlbumDesc());
            helper.setText(R.id.tv_read_count, readCount + "人  共" + episodeCount + "集");
        } else if (itemType == 1) {
            helper.setText(R.id.tv_live_time, "共" + episodeCount + "集");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZjQualityItem item = getItem(position);
        // The album id goes to the album screen as text, together with the album type.
        ZjAlbumActivity.start(mContext, "" + item.getAlbumId(), item.getAlbumType());
    }
}
