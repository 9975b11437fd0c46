/*
 * Shows collected episodes as audio rows, video rows and section headers, each bound into its own
 * layout, and routes its own row taps. Audio rows show a description, while video rows show the
 * item number in the album-name view and a duration formatted by TimeUtils. The constructor's mode
 * picks the tap target: 1 opens the album screen for any non-header row, 2 opens the audio or
 * video detail screen by album and item id, and any other mode does nothing.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.album.ZjAlbumActivity;
import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjMultiType;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;
import com.evmetro.znj.zjfm.video_detail.ZJVideoDetailActivity;

public class ZjCollectionEpisodeAdapter extends BaseMultiItemQuickAdapter<ZjAlbumItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Tap mode read by onItemClick and set once in the constructor.
     */
    private int type;
    public ZjCollectionEpisodeAdapter(int type) {
        super(null);
        addItemType(ZjMultiType.TYPE_RADIO, R.layout.zjfm_item_episode_audio);
        addItemType(ZjMultiType.TYPE_VIDEO, R.layout.zjfm_item_episode_video);
        addItemType(ZjMultiType.TYPE_HEADER, R.layout.zjfm_layout_album_header);
        this.type=type;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjAlbumItem item) {
        switch (item.getItemType()) {
            case ZjMultiType.TYPE_VIDEO:
                convertMulityData(helper, item, 1);
                break;
            case ZjMultiType.TYPE_RADIO:
                convertMulityData(helper, item, 0);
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
     * Its type parameter hides the mode field and only selects the audio (0) or video (1) set of
     * fields.
     */
    private void convertMulityData(BaseViewHolder helper, MultiItemEntity item, int type) {
        ZjAlbumItem albumItem = (ZjAlbumItem) item;
        SimpleDraweeView sdvPic = helper.getView(R.id.iv_pic);
        sdvPic.setImageURI(albumItem.getImgUri());
        helper.setText(R.id.tv_title, albumItem.getTitle());
        if (type == 0) {
            helper.setText(R.id.tv_desc, albumItem.getDesc());
        } else if (type == 1) {
            // No "0" fallback is applied here, unlike in the album list, so the item number and
            // duration are shown as given.
            helper.setText(R.id.tv_album_name, albumItem.getItemNum());
            helper.setText(R.id.tv_episode_duration, TimeUtils.getDuration(albumItem.getItemDuration()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows (type 904) reach here too and are ignored in either mode.
        ZjAlbumItem item = getItem(position);
        int type_entity = item.getItemType();
        if (this.type == 1 && type_entity != ZjMultiType.TYPE_HEADER) {
            // Same tap rules as the album list; only the row layouts differ between the two
            // adapters.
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
