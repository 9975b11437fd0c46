/*
 * Binds album items (ZjQualityItem) into list rows and opens the album screen when a row is
 * tapped. The int type fixed at construction decides which row fields are filled: type 0 fills the
 * description plus the listener and episode counts, type 1 fills only the episode count. The same
 * type is passed on to the album screen.
 */
package com.evmetro.znj.zjfm.choice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.ZjQualityItem;

import java.util.List;

public class ZjChoiceAdapter extends BaseQuickAdapter<ZjQualityItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Row variant; any value other than 0 or 1 binds only the picture and title.
     */
    private int type;

    public ZjChoiceAdapter(int layoutResId, int type) {
        super(layoutResId, null);
        this.type = type;
    }

    public ZjChoiceAdapter(int layoutResId, List<ZjQualityItem> data, int type) {
        super(layoutResId, data);
        this.type = type;
        // Only this constructor registers the adapter as its own item click listener.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjQualityItem item) {
        SimpleDraweeView view = helper.getView(R.id.iv_pic);
        view.setImageURI(item.getAlbumImgUrl());
        helper.setText(R.id.tv_title, item.getAlbumName());
        String listenCount = item.getPlayCnt();
        String episodeCount = item.getEpisodeCnt();
        // Empty counts are shown as zero, e.g. an empty play count with 12 episodes gives "0人
        // 共12集".
        if (StringUtils.isEmpty(listenCount)) {
            listenCount = "0";
        }
        if (StringUtils.isEmpty(episodeCount)) {
            episodeCount = "0";
        }
        if (type == 0) {
            helper.setText(R.id.tv_desc, item.getAlbumDesc());
            helper.setText(R.id.tv_read_count, listenCount + "人  共" + episodeCount + "集");
        } else if (type == 1) {
            helper.setText(R.id.tv_live_time, "共" + episodeCount + "集");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The album id and the type are turned into strings by concatenation before the album
        // screen starts.
        ZjAlbumActivity.start(mContext, getItem(position).getAlbumId() + "", type + "");
    }
}
