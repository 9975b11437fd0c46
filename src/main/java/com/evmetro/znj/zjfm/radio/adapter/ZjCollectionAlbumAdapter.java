/*
 * Shows collected albums as radio rows, video rows and section headers, each kind in its own
 * layout, and handles its own row taps. The mode passed to the constructor decides where a tap
 * leads: mode 1 opens the album screen for any non-header row, mode 2 opens the audio or video
 * detail screen that matches the row's kind, and any other mode ignores taps. Radio rows also show
 * a view count and an episode count, with missing values shown as 0.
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
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjMultiType;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;

public class ZjCollectionAlbumAdapter extends BaseMultiItemQuickAdapter<ZjAlbumItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Tap mode, 1 or 2 as read in onItemClick; this is not the same-named parameter of
     * convertMulityData.
     */
    private int type;

    public ZjCollectionAlbumAdapter(int type) {
        // Starts with no data; rows are supplied later through the base adapter.
        super(null);
        addItemType(ZjMultiType.TYPE_RADIO, R.layout.zjfm_item_radio_future);
        addItemType(ZjMultiType.TYPE_VIDEO, R.layout.zjfm_item_home_live_future);
        addItemType(ZjMultiType.TYPE_HEADER, R.layout.zjfm_layout_album_header);
        this.type = type;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAlbumItem item) {
        switch (item.getItemType()) {
            case ZjMultiType.TYPE_VIDEO:
               convertMulityData(helper,item,1);
                break;
            case ZjMultiType.TYPE_RADIO:
                convertMulityData(helper,item,0);
                break;
            case ZjMultiType.TYPE_HEADER:
                convertHeader(helper, item);
                break;

        }

    }

    private void convertHeader(BaseViewHolder helper, MultiItemEntity item) {
        helper.setText(R.id.tv_top_desc, ((ZjAlbumItem) item).getTitle());

    }


    /**
     * The type parameter shadows the mode field, and here 0 means a radio row and 1 a video row.
     */
    private void convertMulityData(BaseViewHolder helper, MultiItemEntity item,int type) {
        ZjAlbumItem albumItem = (ZjAlbumItem) item;
        SimpleDraweeView sdvPic = helper.getView(R.id.iv_pic);
        sdvPic.setImageURI(albumItem.getImgUri());
        helper.setText(R.id.tv_title, albumItem.getTitle());
        String itemTime = albumItem.getItemViewTimes();
        String itemNum = albumItem.getItemNum();
        // Empty counts fall back to "0"; for example, an empty view count with itemNum "12" reads
        // "0人  共12集" on a radio row and "共12集" on a video row.
        if(StringUtils.isEmpty(itemTime)){
            itemTime="0";
        }

        if(StringUtils.isEmpty(itemNum)){
            itemNum="0";
        }
        if(type==0){
            helper.setText(R.id.tv_desc, albumItem.getDesc());
            helper.setText(R.id.tv_read_count, itemTime+"人  共" + itemNum + "集");
        }else if(type==1){
            helper.setText(R.id.tv_live_time, "共" + itemNum + "集");
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A header tap (entity type 904) also reaches here and does nothing in either mode.
        ZjAlbumItem item = getItem(position);
        int type_entity = item.getItemType();
        if (this.type == 1 && type_entity != ZjMultiType.TYPE_HEADER) {
            // The row's item id is passed as the album id, and its item type is sent as decimal
            // text.
            ZjAlbumActivity.start(mContext, item.getItemId(), "" + type_entity);
        } else if (this.type == 2) {
            if (type_entity == ZjMultiType.TYPE_RADIO) {
                ZjChoiceAudioDetailActivity.start(mContext, item.getAlbumId(), item.getItemId());
            } else if (type_entity == ZjMultiType.TYPE_VIDEO) {
                ZJVideoDetailActivity.start(mContext, item.getAlbumId(), item.getItemId());
            }
        }
    }
}
