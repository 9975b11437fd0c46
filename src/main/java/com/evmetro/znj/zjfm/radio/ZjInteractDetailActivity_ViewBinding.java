/*
 * Binds the activity's views by resource id into its package-visible fields. It also attaches
 * debounced click listeners to the head, reward and comment views, all of which call
 * onViewClicked. The three clickable views are kept so that unbind can detach their listeners.
 * unbind nulls every field it set and may only be called once.
 */
package com.evmetro.znj.zjfm.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;

public class ZjInteractDetailActivity_ViewBinding implements Unbinder {
    private ZjInteractDetailActivity target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewIvHead;

    private View viewIvReward;

    private View viewIvComment;

    /**
     * Uses the window's decor view as the root in which to look up every id.
     */
    public ZjInteractDetailActivity_ViewBinding(ZjInteractDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZjInteractDetailActivity_ViewBinding(final ZjInteractDetailActivity target, View source) {
        this.target = target;

        View view;
        // The two-step find-and-cast is used where a view both fills a field and gets a click
        // listener. A missing id makes the lookup throw instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
        viewIvHead = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open a
        // dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_reward, "field 'ivReward' and method 'onViewClicked'");
        target.ivReward = Utils.castView(view, R.id.iv_reward, "field 'ivReward'", ImageView.class);
        viewIvReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
        target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        viewIvComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", StickScrollView.class);
    }

    @Override
    public void unbind() {
        ZjInteractDetailActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvLevel = null;
        target.tvAuthor = null;
        target.tvDate = null;
        target.tvReadCount = null;
        target.tvContent = null;
        target.layoutContent = null;
        target.ivReward = null;
        target.tvRewardNum = null;
        target.ivComment = null;
        target.tvCommentNum = null;
        target.scrollView = null;

        // The listeners are removed so the views no longer reference the activity.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewIvReward.setOnClickListener(null);
        viewIvReward = null;
        viewIvComment.setOnClickListener(null);
        viewIvComment = null;
    }
}
