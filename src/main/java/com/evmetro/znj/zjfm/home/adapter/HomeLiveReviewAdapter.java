/*
 * Lays out live video replays in the same two-column grid as the album grid, with a purple
 * gradient tag and a cover frame sized from the screen width. The gradient is built once in the
 * constructor and reused by every bind, and margins and frame size are rewritten each time because
 * holders are recycled.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;

public class HomeLiveReviewAdapter extends BaseQuickAdapter<ZjLiveListItem, BaseViewHolder> {
    /**
     * A single GradientDrawable instance becomes the tv_tip background of every row, so any change
     * to it, such as the corner radius, shows on all rows that use it.
     */
    private GradientDrawable gradientDrawable;

    public HomeLiveReviewAdapter() {
        super(R.layout.zjfm_item_home_live_video_review, null);
        gradientDrawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xffe7a8ff, 0xffa46dff});
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjLiveListItem liveListItem) {
        // This is re-applied on each bind; 2 dp becomes 6 px at density 3.
        gradientDrawable.setCornerRadius(DensityUtils.dpToPixel(mContext, 2));
        ViewUtils.setBackgroundDrawable(holder.getView(R.id.tv_tip), gradientDrawable);

        //计算分辨率
        int margin = DensityUtils.dpToPixel(mContext, 16);
        // With a 1080 px screen and a 48 px margin, each frame is 468 px wide and (int)(468 *
        // 0.68) = 318 px tall.
        int itemWidth = (DensityUtils.getScreenWidthPixel(mContext) - margin * 3) / 2;
        LinearLayout layout = holder.getView(R.id.layout_item);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // Even positions take the full gutter on the left and half on the right, and odd positions
        // the mirror image, which leaves one full gutter between the columns.
        if (holder.getAdapterPosition() % 2 == 0) {
            // 偶数 左1右
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin / 2;
        } else {
            holder.setText(R.id.tv_title,"南京交通广播");
            // 奇数 左右1
            layoutParams.leftMargin = margin / 2;
            layoutParams.rightMargin = margin;
        }
        layout.setLayoutParams(layoutParams);


        // The size goes on the layout_pic frame around the image, not on iv_pic itself.
        FrameLayout imageLayout = holder.getView(R.id.layout_pic);
        ViewGroup.LayoutParams imageLayoutParams = imageLayout.getLayoutParams();
        imageLayoutParams.width = itemWidth;
        imageLayoutParams.height = (int) (itemWidth * 0.68f);
        imageLayout.setLayoutParams(imageLayoutParams);

        holder.setText(R.id.tv_title, liveListItem.getVideoName());
        holder.setText(R.id.tv_from, liveListItem.getTypeName());
        SimpleDraweeView imageView = holder.getView(R.id.iv_pic);
        imageView.setImageURI(liveListItem.getCommonImgUrl());
    }
}
