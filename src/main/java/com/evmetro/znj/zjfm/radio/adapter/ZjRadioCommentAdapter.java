/*
 * Binds one comment row per interaction record. Each row shows a title built from the anchor and
 * broadcast names, a user name masked when anonymous, the comment with emoji rendering, a
 * formatted time and the broadcast image. The static formatTime turns epoch-millisecond text into
 * a GMT+8 date string and falls back to the raw input.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ZjRadioCommentAdapter extends BaseQuickAdapter<ZjInteractionInfo, BaseViewHolder> {

    public ZjRadioCommentAdapter() {
        super(R.layout.zjfm_item_fm_radio_live, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjInteractionInfo item) {
        // With no anchor name, only the broadcast name shows. With anchor "A" and broadcast "B",
        // the title is "A B".
        String name = TextUtils.isEmpty(item.getAnchorName()) ? item.getBcName() : item.getAnchorName() + " " + item.getBcName();
        helper.setText(R.id.tv_bc_name, name);
        // Only the exact value "Y" marks a comment as anonymous.
        boolean isAnonymous = !StringUtils.isEmpty(item.getIsAnonymous()) && "Y".equals(item.getIsAnonymous());
        if (isAnonymous && !StringUtils.isEmpty(item.getUserName())) {
             // Masking keeps the first and last characters, so "alice" shows as "a***e" and the
             // one-character name "x" shows as "x***x".
             helper.setText(R.id.tv_user_name, item.getUserName().substring(0, 1) + "***" + item.getUserName().substring(item.getUserName().length() - 1, item.getUserName().length()));
        } else {
           helper.setText(R.id.tv_user_name, item.getUserName());
        }
        helper.setText(R.id.tv_comment, item.getContent());
        // If emoji handling throws an IOException, the plain text set just above stays in place.
        // Empty content is cleared to "" explicitly.
        if (!TextUtils.isEmpty(item.getContent())) {
            try {
                EmojiUtil.handlerEmojiText(helper.getView(R.id.tv_comment), item.getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.tv_comment, "");
        }
        helper.setText(R.id.tv_time, formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        SimpleDraweeView sPic = helper.getView(R.id.iv_pic);
        sPic.setImageURI(item.getBcImgUrl());
    }

    public static String formatTime(String needTransTime, String timePattern) {
        String format = "";
        try {
            // A non-numeric or null value throws here and the input is returned unchanged, so
            // "abc" shows as "abc".
            long time = Long.valueOf(needTransTime);
            SimpleDateFormat sdf = new SimpleDateFormat(timePattern);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            format = sdf.format(new Date(time));
        } catch (Exception e) {
            return needTransTime;
        }
        return format;
    }
}
