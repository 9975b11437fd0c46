/*
 * Renders program rows with a title, description, anchor line and picture, plus a status label
 * that appears only for programs whose status is "0", showing 直播中 on the gradientRed background.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjProgrameInfo;

public class ZjChannelProgramAdapter extends BaseQuickAdapter<ZjProgrameInfo, BaseViewHolder> {

    /**
     * Both gradients are built together on the first bind, and every row this adapter draws then
     * shares them.
     */
    GradientDrawable gradientRed;
    GradientDrawable gradientBlue;

    public ZjChannelProgramAdapter() {
        super(R.layout.zjfm_item_fm_radio, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjProgrameInfo info) {
        // The constructor gets no Context, so the drawables wait for the first bind, when mContext
        // can size the corners; one null check covers both because they are always set together.
        if (gradientBlue == null) {
            gradientRed = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFFA68C, 0xFFFF6167});
            gradientRed.setCornerRadius(DensityUtils.dpToPixel(mContext, 2f));
            gradientBlue = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFE7A8FF, 0xFFA46DFF});
            gradientBlue.setCornerRadius(DensityUtils.dpToPixel(mContext, 2f));
        }
        TextView tvStatus = holder.getView(R.id.tv_little_title);
        // Comparing against the literal first makes a null status count as "not 0", so the label
        // is hidden and nothing throws.
        ViewUtils.setBackgroundDrawable(tvStatus, "0".equals((info.getBcStatus())) ? gradientRed : gradientBlue);
        tvStatus.setText("0".equals((info.getBcStatus())) ? "直播中" : "回听");
        tvStatus.setVisibility("0".equals((info.getBcStatus())) ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_title, info.getBcName());
        holder.setText(R.id.tv_desc, info.getBcDesc());
        // String concatenation turns a null anchor name into the text null after the 主播： prefix.
        holder.setText(R.id.tv_price, "主播：" + info.getAnchorName());

        SimpleDraweeView view = holder.getView(R.id.iv_pic);
        view.setImageURI(info.getBcImgUrl());
    }
}
