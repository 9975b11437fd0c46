/*
 * Binds each chat message to a row: avatar, sender name, HH:mm time, text when there is any, and
 * the first image when there is one. The user id cached in uid decides which rows show "我". It
 * stays empty until refreshLoginStatus is called, and until then no row is marked as the user's
 * own.
 */
package com.evmetro.znj.zjfm.live.adapter;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.butel.media.entity.MessageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Chat messages of a live room, newest first; the user's own messages are named "我".
 */
public class ZjLiveMsgAdatper extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
    /**
     * Empty means no signed-in user is known, and convert then never treats a message as the
     * user's own.
     */
    private String uid = "";

    public ZjLiveMsgAdatper() {
        super(R.layout.zjfm_item_live_msg, null);
    }

    /**
     * Rereads the id and rebinds every row, since rows already drawn would otherwise keep the old
     * sender name.
     */
    public void refreshLoginStatus() {
        uid = ZjBridge.instance().getUserId();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getHeadUrl());
        boolean mine = !TextUtils.isEmpty(uid) && uid.equals(item.getUserId());
        helper.setText(R.id.tv_username, mine ? "我" : item.getUserName());
        helper.setText(R.id.tv_time, DateFormat.format("HH:mm", item.getCreateTime()));
        helper.setText(R.id.tv_content, item.getContent());
        helper.getView(R.id.tv_content).setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        SimpleDraweeView img = helper.getView(R.id.iv_img);
        // Only the first URL is shown, so a message with several images still gets a single image
        // view.
        boolean hasImg = !ListUtils.isEmpty(item.getImgUrls());
        img.setVisibility(hasImg ? View.VISIBLE : View.GONE);
        if (hasImg) img.setImageURI(item.getImgUrls().get(0));
    }
}
