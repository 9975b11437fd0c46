/*
 * Lays out anchors two per row at half the screen width each, and opens the anchor detail screen
 * when an item is tapped. The adapter registers itself as its own item click listener in the
 * constructor, so no outside wiring is needed. On each bind, convert first sizes and pads the row
 * container and then fills in the name, description and avatar.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

/**
 * 描述: 主播
 */
public class HomeRcdAnchorAdapter extends BaseQuickAdapter<ZjZhuBoItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    public HomeRcdAnchorAdapter() {
        super(R.layout.zjfm_anchor_home_item_hot, null);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjZhuBoItem anchorItem) {
        setDivider(holder);
        holder.setText(R.id.tv_author, anchorItem.getAnchorName());
        holder.setText(R.id.tv_desc, anchorItem.getAnchorDesc());

        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        Util.frescoSetImageUri(imageView, anchorItem.getAnchorLogoUrl(), R.drawable.icon_default_user);
    }

    /**
     * The width is exactly half the screen with no margins, and padding makes the gap between
     * columns. Left items have 16 dp outside and 5 dp inside, right items the mirror, and all get
     * 25 dp below. At density 3 an item is 540 px wide, with 48 and 15 px on the sides and 75 px
     * at the bottom.
     */
    private void setDivider(BaseViewHolder holder) {
        int itemWidth = DensityUtils.getScreenWidthPixel(mContext) / 2;
        int padding16 = DensityUtils.dpToPixel(mContext, 16);
        int padding25 = DensityUtils.dpToPixel(mContext, 25);
        int padding5 = DensityUtils.dpToPixel(mContext, 5);
        View container = holder.getView(R.id.cl_anchor_parent);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        layoutParams.width = itemWidth;
        container.setLayoutParams(layoutParams);

        if (holder.getLayoutPosition() % 2 == 0) {
            container.setPadding(padding16, 0, padding5, padding25);
        } else {
            container.setPadding(padding5, 0, padding16, padding25);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position is resolved to its anchor through getItem, and that anchor's id is
        // passed to ZjAnchorDetailActivity.start.
        ZjZhuBoItem item = getItem(position);
        ZjAnchorDetailActivity.start(mContext, item.getAnchorId());
    }
}
