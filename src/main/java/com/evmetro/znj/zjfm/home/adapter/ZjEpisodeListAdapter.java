/*
 * Binds episode rows in one of two modes chosen by the type string passed at construction. "0" is
 * radio mode, which shows the play count and the date part of the episode time. "1" is video mode,
 * which shows a clock icon with the formatted duration. Each mode makes its own container visible
 * and takes the iv_pic inside it, so the image URL lands in the visible container. The clock
 * drawable is loaded and given bounds once and is shared by all rows.
 */
package com.evmetro.znj.zjfm.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;

import java.util.ArrayList;

/**
 * description ： 剧集列表
 */

public class ZjEpisodeListAdapter extends BaseQuickAdapter<ZjEpisodeItem, BaseViewHolder> {
    /**
     * This is the clock icon shown to the left of the time text in video mode; its bounds are set
     * in the constructor.
     */
    private Drawable drawable;
    /**
     * "0" selects radio mode and "1" selects video mode, and the value stays fixed for the life of
     * the adapter.
     */
    private String type;

    static ArrayList<ZjEpisodeItem> list = new ArrayList<>();

    static {
        list.add(new ZjEpisodeItem());
        list.add(new ZjEpisodeItem());
        list.add(new ZjEpisodeItem());
    }

    public ZjEpisodeListAdapter(Context context, String type) {
        super(R.layout.zjfm_item_episode, null);
        this.type = type;
        drawable = DrawableUtils.getDrawable(context, R.drawable.zjfm_icon_time_counter);

        // setCompoundDrawables draws each drawable within its own bounds, so without this call the
        // icon would have empty bounds and not appear. The minimum width and height serve as the
        // drawn size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder holder, ZjEpisodeItem episodeItem) {
        holder.setText(R.id.tv_title, episodeItem.getEpisodeName());
        holder.setText(R.id.tv_desc, episodeItem.getEpisodeDesc());

        View containerVideo = holder.getView(R.id.container_video_play);
        View containerRadio = holder.getView(R.id.container_radio_play);
        TextView tvPlayNumRadio = holder.getView(R.id.tv_video_play_num);
        // The count is hidden first and shown again only in radio mode, so a recycled row never
        // keeps a stale count.
        tvPlayNumRadio.setVisibility(View.GONE);
        TextView tvTime = holder.getView(R.id.tv_live_time);

        SimpleDraweeView imageView = null;
        if ("0".equals(type)) {// 电台
            containerVideo.setVisibility(View.GONE);
            containerRadio.setVisibility(View.VISIBLE);

            tvPlayNumRadio.setVisibility(View.VISIBLE);
            tvPlayNumRadio.setText(episodeItem.getEpisodePlayCnt() + "次");

            // Only the text before the first space is kept, and every hyphen becomes a dot. An
            // empty time clears the text so a recycled row shows nothing old.
            if (!StringUtils.isEmpty(episodeItem.getEpisodeTime())) {
                String showTime = episodeItem.getEpisodeTime().split(" ")[0];
                tvTime.setText(showTime.replaceAll("-", "."));
            } else {
                tvTime.setText("");
            }

            // Both containers hold a view with the id iv_pic, so the lookup goes through the
            // chosen container to reach that container's own image.
            imageView = containerRadio.findViewById(R.id.iv_pic);
            holder.getView(R.id.iv_pic);
        } else if ("1".equals(type)) {//视频
            containerVideo.setVisibility(View.VISIBLE);
            containerRadio.setVisibility(View.GONE);
            tvTime.setCompoundDrawables(drawable, null, null, null);
            String duration = episodeItem.getEpisodeDuration();
            // The raw duration string is turned into display text by TimeUtils.getDuration.
            tvTime.setText(TimeUtils.getDuration(duration));
            imageView = containerVideo.findViewById(R.id.iv_pic);
        }

        imageView.setImageURI(episodeItem.getEpisodeImgUrl());
    }
}
