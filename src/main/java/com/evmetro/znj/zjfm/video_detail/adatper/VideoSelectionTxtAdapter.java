/*
 * Turns each episode into a numbered cell. The cell shows the item's own episode number when it is
 * above zero, otherwise its one-based place in the list, and setSelectIndex picks the cell drawn
 * selected.
 */
package com.evmetro.znj.zjfm.video_detail.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;

import java.util.List;

/**
 * Episode numbers of a video album; the selected one is marked.
 */
public class VideoSelectionTxtAdapter extends BaseQuickAdapter<ZjEpisodeItem, BaseViewHolder> {
    /**
     * -1 matches no position, so no cell is selected at first.
     */
    private int selectIndex = -1;

    public VideoSelectionTxtAdapter(List<ZjEpisodeItem> data) {
        super(R.layout.zjfm_item_video_selection_txt, data);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjEpisodeItem item) {
        // Header rows are taken off so that pos counts data items from 0: with one header, layout
        // position 1 gives pos 0 and the fallback number 1.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tv_num, String.valueOf(item.getEpisodeNum() > 0 ? item.getEpisodeNum() : pos + 1));
        helper.getView(R.id.tv_num).setSelected(pos == selectIndex);
    }
}
