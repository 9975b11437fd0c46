/*
 * Header view for the short-video detail page. It shows the title, publish time, praise count,
 * source, author, description, comment count and the comment sort order. init inflates the layout
 * and binds the fields through ButterKnife. setVideoInfo fills them from a ShortVideoPlayItem.
 * Taps on the praise and sort views arrive in onViewClicked and go to the presenter set with
 * setPresenter.
 */
package com.evmetro.znj.news.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.news.shortvideo.model.VideoCmtSort;
import com.evmetro.znj.news.shortvideo.presenter.ShortVDetailPresenter;
import com.evmetro.znj.util.NavigationUtil;

public class ShortVideoHeadView extends LinearLayout {
    /**
     * These fields are package-visible so the ButterKnife binding class can assign them, and they
     * become null again after unbind.
     */
    ShortVDetailPresenter mPresenter;
    TextView tvVideoTitle;
    TextView tvVideoPubTime;
    TextImageView tvPraise;
    TextView tvVideoFrom;
    TextView tvAuthor;
    TextView tvDesc;
    TextView tvCommentNum;
    TextImageView tvSort;

    private ForumSelectLayout sortPopWindow;

    public ShortVideoHeadView(Context context) {
        super(context, null);
        init(context);
    }

    public ShortVideoHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortVideoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_short_video_detail_head, this);
        // The bind must come after the inflate, because the binding looks up child views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    public void setPresenter(ShortVDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Called by the binding's click listeners for the praise and sort views. A missing presenter
     * turns a tap into a no-op.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_praise:
                // Praising requires a login.
                if(!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(getContext());
                } else {
                    if(null != mPresenter)
                        mPresenter.clickPraise();
                }
                break;
            case R.id.tv_sort:
                // The sort popup is built on the first tap and reused after that.
                if(null == sortPopWindow) {
                    sortPopWindow = new ForumSelectLayout(getContext(), -1, 1, new ForumSelectLayout.CallBack() {
                        @Override
                        public void click(int index) {
                            // Index 0 shows list_order_2 and sends sort "0". Any other index shows
                            // order_list and sends "1".
                            tvSort.setText(getContext().getString(
                                    index == 0 ? R.string.list_order_2 : R.string.order_list
                            ));
                            if(null != mPresenter) mPresenter.setCommentSort(index == 0 ? "0" : "1");
                        }
                    });
                }
                sortPopWindow.showDropDownCenterWindow(tvSort, 110);
                break;
        }
    }

    public void setVideoInfo(ShortVideoPlayItem shortVideoPlayItem) {
        // If the views have not been bound or have been unbound, the call does nothing.
        if(tvAuthor == null) return;
        tvVideoTitle.setText(shortVideoPlayItem.getTitle());
        tvVideoPubTime.setText("发布时间：" + TimeUtils.formatTime(shortVideoPlayItem.getCreateTime(), "yyyy-MM-dd HH:mm"));
        showPraiseNume(shortVideoPlayItem.getIsPraise(), shortVideoPlayItem.getPraiseNum());
        tvVideoFrom.setText("来源：" + shortVideoPlayItem.getSource());
        tvAuthor.setText("作者：" + shortVideoPlayItem.getAuthor());
        tvDesc.setText(!StringUtils.isEmpty(shortVideoPlayItem.getContent()) ? shortVideoPlayItem.getContent() : "暂无简介");
        // Appending "" turns the comment count into the string that showCommentNum expects.
        showCommentNum(shortVideoPlayItem.getCommentNum() + "");
        // The saved sort for this video id decides the label. With no saved sort the label falls
        // back to list_order_2, the same as choosing index 0.
        VideoCmtSort sort = RealmHelper.getShortVCmtSort(shortVideoPlayItem.getId());
        if(null != sort) {
            tvSort.setText(getContext().getString(
                    "0".equals(sort.getSortType()) ? R.string.list_order_2 : R.string.order_list
            ));
        } else{
            tvSort.setText(getContext().getString(R.string.list_order_2));
        }
    }

    public void showPraiseNume(String isPraise, String praiseNume) {
        if(tvPraise != null) {
            tvPraise.setText(praiseNume);
            // Only "1" counts as praised. It sets the selected state and the highlight colour, and
            // any other value shows the plain grey colour.
            tvPraise.setSelected("1".equals(isPraise));
            tvPraise.setTextColor(getContext().getResources().getColor("1".equals(isPraise) ?
                    R.color.app_txt_1 : R.color.color_333333_gray));
        }
    }

    public void showCommentNum(String num) {
        if(null != tvCommentNum) {
            // A num of "12" is shown as "全部评论  (12)".
            tvCommentNum.setText(new StringBuffer().append("全部评论  (").append(num).append(")").toString());
        }
    }
}
