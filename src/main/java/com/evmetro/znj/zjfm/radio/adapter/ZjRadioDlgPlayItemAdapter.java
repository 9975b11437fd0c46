/*
 * Binds play-list rows for any ZjAbsAudioPlayItem subtype, showing the item's name and begin/end
 * time text. The owner calls setSelectPlayId when playback moves to another item. A changed id
 * redraws every row, and during that redraw convert compares each row's id with the stored one.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjAbsAudioPlayItem;

/** The play list's rows; the one being played is marked. */
public class ZjRadioDlgPlayItemAdapter<T extends ZjAbsAudioPlayItem> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Id of the marked row. It is null until the first accepted setSelectPlayId, so until then no
     * row is marked.
     */
    private String selectPlayId;

    public ZjRadioDlgPlayItemAdapter() {
        super(R.layout.zjfm_item_play_list, null);
    }

    /** Marks playId; false when it was already the marked one. */
    public boolean setSelectPlayId(String playId) {
        // A null id is ignored, so the mark cannot be cleared this way, and repeating the current
        // id skips a needless full redraw.
        if (playId == null || playId.equals(selectPlayId)) {
            return false;
        }
        selectPlayId = playId;
        notifyDataSetChanged();
        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // A row whose id is null never counts as selected, even while selectPlayId is still null.
        boolean selected = item.getAudioPlayId() != null && item.getAudioPlayId().equals(selectPlayId);
        helper.setText(R.id.tv_title, item.getAudioPlayName());
        helper.setText(R.id.tv_desc, item.getAudioPlayBgEdTime());
        // ARGB colours: opaque red for the marked row, opaque dark grey for the others.
        helper.setTextColor(R.id.tv_title, selected ? 0xffe52f17 : 0xff333333);
    }
}
