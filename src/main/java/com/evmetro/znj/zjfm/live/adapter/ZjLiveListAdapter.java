/*
 * Binds each ZjLiveListItem to the zjfm_item_live_big row. It loads the cover image and sizes it
 * from the screen width, then sets the title, a status icon picked from the status string, and the
 * view count. It also wires a share button and gives the bottom bar a rounded translucent
 * background. Sharing opens ShareUtil's dialog with the item's name, description, share image and
 * a share URL built from its video id.
 */
package com.evmetro.znj.zjfm.live.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;

public class ZjLiveListAdapter extends BaseQuickAdapter<ZjLiveListItem, BaseViewHolder> {

    public ZjLiveListAdapter() {
        super(R.layout.zjfm_item_live_big, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZjLiveListItem item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_pic);
        simpleDraweeView.setImageURI(item.getListImgUrl());
        // The usable width is the screen width less 30dp, and the image height is 0.68 of that.
        // For example, a 1080px screen at density 3 loses 90px, leaving 990px, so the height is
        // (int) 673.2 = 673px.
        int screenWidth = DensityUtils.getScreenWidthPixel(mContext) - DensityUtils.dpToPixel(mContext, 30);
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 0.68f);
        simpleDraweeView.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_title, item.getVideoName());
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Only "0", "1", "2" and "3" pick an icon. Any other value leaves ivStatus with whatever
        // image this recycled view last had.
        if ("0".equals(item.getStatus())) {
            ivStatus.setImageResource(R.drawable.zjfm_live_status_living);
        } else if ("1".equals(item.getStatus())) {
            ivStatus.setImageResource(R.drawable.zjfm_live_status_unbegin);
        } else if ("2".equals(item.getStatus())) {
            ivStatus.setImageResource(R.drawable.zjfm_live_status_end);
        } else if ("3".equals(item.getStatus())) {
            ivStatus.setImageResource(R.drawable.zjfm_live_status_review);
        }
        // viewCnt is preferred, and viewNums is used when viewCnt is null or empty. For example,
        // viewCnt "" and viewNums "120" give "120人".
        helper.setText(R.id.tv_view_num, (TextUtils.isEmpty(item.getViewCnt()) ? item.getViewNums() : item.getViewCnt())  + "人");
        // The listener is set again on each bind so it captures the item now shown in this holder.
        helper.getView(R.id.iv_share).setOnClickListener(v -> shareView(item));
        ViewUtils.setBackgroundDrawable(helper.getView(R.id.container_bottom), DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.transparent_70), Util.resolveColor(R.color.transparent_70), 0,
                DensityUtils.dpToPixel(mContext, 10), AwesomeTextView.ViewGroupPosition.BOTTOM));

    }

    /**
     * 点击分享按钮
     * @param item 视频信息
     */
    private void shareView(ZjLiveListItem item) {
        // A null item ends the share without opening a dialog.
        if (item == null) {
            return;
        }
        String title = item.getVideoName();
        String summary = item.getVideoDesc();
        String targetUrl = ShareUtil.getZjfmShareUrl(ShareEnum.VIDEO_PLAYING_LIST, item.getVideoId());
        String imageUrl = item.getShareImgUrl();
        ShareUtil.getInstance().showShareDialog(mContext, title, summary, targetUrl, imageUrl);
    }
}
