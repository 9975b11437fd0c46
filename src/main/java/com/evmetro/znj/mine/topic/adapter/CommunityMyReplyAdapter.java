/*
 * Shows the user's own forum replies in a RecyclerView, or a single placeholder row when there are
 * none. setData fills the shared list. The item count, view type and binding all test that same
 * list for emptiness, so the placeholder case stays consistent across them. Tapping a reply row
 * opens its forum post. A long press offers copying the reply text or deleting the reply through
 * the presenter, whose callback removes the reply from the list and refreshes.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommunityMyReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_HAS_DATA = 1;

    /**
     * Null until the first setData call; every reader treats null the same as empty.
     */
    private ArrayList<ReplyItemBean> mData;
    private TopicPresenter presenter;

    public CommunityMyReplyAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HAS_DATA) {
            return new MyReplyItemViewHolder(inflater.inflate(R.layout.layout_my_reply_item, parent, false));
        } else {
            return new NoDataItemViewHolder(inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row needs no data, so it is left unbound. Any other holder is a reply
        // holder, because getItemViewType returns TYPE_HAS_DATA exactly when the list is
        // non-empty.
        if (mData == null || mData.size() <= 0)
            return;
        ((MyReplyItemViewHolder) holder).bindViewHolder(position);

    }

    @Override
    public int getItemCount() {
        // an empty list still shows one "no data" row
        if (mData == null || mData.size() <= 0) {
            return 1;
        }
        return mData.size();
    }

    /**
     * A null list is ignored and the current rows stay. When isRefresh is false the existing items
     * are dropped first, so the new batch replaces them. When it is true the batch is appended, so
     * 10 shown plus 10 passed gives 20.
     */
    public void setData(List<ReplyItemBean> data, boolean isRefresh) {
        if (data == null) return;
        if (mData == null) mData = new ArrayList<>();
        if (!isRefresh) mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is not used. The type depends only on whether any replies are loaded, which
        // matches the single row getItemCount reports for the empty case.
        if (mData == null || mData.size() <= 0) {
            return TYPE_NO_DATA;
        }
        return TYPE_HAS_DATA;
    }

    class MyReplyItemViewHolder extends AbstractItemViewHolder{

        SimpleDraweeView avatar, postImage;
        TextView postUser, postContent, replyContent, date, from;
        View container;

        public MyReplyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            final ReplyItemBean itemBean = mData.get(position);
            avatar.setImageURI(itemBean.getImgUrl());
            postUser.setText(itemBean.getLevel() == 1 ? "主题" : "评论");
            // A post with an image shows only the image, and one without shows only its text, so
            // exactly one of the two views is visible per row.
            if(TextUtils.isEmpty(itemBean.getPostImgUrl())){
                postImage.setVisibility(View.GONE);
                postContent.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(itemBean.getPostContent())) {
                    try {
                        EmojiUtil.handlerEmojiText(postContent, itemBean.getPostContent().trim(), itemView.getContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Cleared explicitly because a recycled row still carries the previous reply's
                    // text.
                    postContent.setText("");
                }
            }else{
                postImage.setVisibility(View.VISIBLE);
                postContent.setVisibility(View.GONE);
                postImage.setImageURI(itemBean.getPostImgUrl());
            }
            // A failure to render emoji is only printed, and the rest of the row is still bound.
            try {
                EmojiUtil.handlerEmojiText(replyContent,itemBean.getContent().trim(),itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());
            // Listeners are set again on every bind, so a recycled row acts on its current reply,
            // captured here as itemBean.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("forum_post_id", itemBean.getPostId());
                    NavigationUtil.toForumDetail(itemView.getContext(), bundle);

                }
            });
            container.setOnLongClickListener(new View.OnLongClickListener() {
                private CustomPopWindow popWindow;
                @Override
                public boolean onLongClick(View v) {
                    // The reply is greyed while the popup is open. The dismiss listener restores
                    // white whether the popup closes from an action or from an outside touch.
                    replyContent.setBackgroundColor(0xFFDDDDDD);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(v.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    replyContent.setBackgroundColor(0xFFFFFFFF);
                                }
                            })
                            .create().showUpWindow(replyContent);
                    popWindow.getContentView().findViewById(R.id.pop_copy_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the reply content as stored, without the trim applied for
                            // display.
                            clipboard.setText(itemBean.getContent());
                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
                            popWindow.dissmiss();
                        }
                    });
                    popWindow.getContentView().findViewById(R.id.pop_delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is removed only inside the presenter's callback, so the list
                            // stays as it is unless the presenter runs it.
                            presenter.deleteCommunityReply(itemBean.getCommentId(), new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                    popWindow.dissmiss();
                                    // The reply is found again by comment id rather than by the
                                    // bound position, which may have shifted; only the first match
                                    // is removed.
                                    for (Iterator<ReplyItemBean> it = mData.iterator(); it.hasNext();) {
                                        if (it.next().getCommentId() == itemBean.getCommentId()) {
                                            it.remove();
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    // Returning true consumes the long press, so the container's click listener
                    // does not also open the post.
                    return true;
                }
            });
        }
    }
    class NoDataItemViewHolder extends AbstractItemViewHolder{

        public NoDataItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }
}
