/*
 * Binds broadcast program rows: a status badge whose gradient and label depend on the broadcast
 * status, the program image and name, the play date with its time range, and the channel name. The
 * two badge gradients are built once and shared by every row.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;

public class ZjRadioProgramAdapter extends BaseQuickAdapter<ZjProgramPlayItem, BaseViewHolder> {
    /**
     * Both are created lazily on the first bind, because converting the dp corner radius to pixels
     * needs mContext.
     */
    GradientDrawable gradientBlue, gradientRed;
    public ZjRadioProgramAdapter() {
        super(R.layout.zjfm_item_radio_program, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, ZjProgramPlayItem item) {
        // Checking only gradientBlue is enough, since both drawables are created together in this
        // block.
        if (gradientBlue == null) {
            int[] colors = {0xffffa68c, 0xffff6167};
            gradientRed = (GradientDrawable) DrawableUtils.makeGradientDrawable
                    (GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientRed.setCornerRadius(DensityUtils.dpToPixel(mContext, 8));

            int[] colors2 = {0xffe7a8ff, 0xffa46dff};
            gradientBlue = (GradientDrawable) DrawableUtils.makeGradientDrawable
                    (GradientDrawable.Orientation.LEFT_RIGHT, colors2);
            gradientBlue.setCornerRadius(DensityUtils.dpToPixel(mContext, 8));
        }
        TextView tvProgramState = helper.getView(R.id.tv_program_state);
        String radioStatus = "";
        // Status "0" gets the first gradient and the 直播 label. Any other value, null included,
        // gets the second gradient and 回听.
        if ("0".equals(item.getBcStatus())) {
            ViewUtils.setBackgroundDrawable(tvProgramState, gradientRed);
            radioStatus = "直播";
        } else {
            ViewUtils.setBackgroundDrawable(tvProgramState, gradientBlue);
            radioStatus = "回听";
        }
        tvProgramState.setText(radioStatus);
        SimpleDraweeView sPic = helper.getView(R.id.iv_pic);
        sPic.setImageURI(item.getBcImgUrl());

        helper.setText(R.id.tv_title, item.getBcName());
        // A play date D with start S and end E shows as D(S~E).
        helper.setText(R.id.tv_desc, item.getBcPlayDate() + "(" + item.getBcStartTime() + "~" + item.getBcEndTime() + ")");
        helper.setText(R.id.tv_ch_anme, item.getChName());
    }
}
