/*
 * Binds a short video's comments to a RecyclerView. An optional header view takes position 0, and
 * each later position is one NewsCommentItem with its replies inflated inline below it. Positions
 * are shifted by headerCount() when mapped to mData. Three flags choose which controls appear: the
 * reply button, the top-level delete button and the "all replies" link. Taps are forwarded to
 * ISubCommentCallBack and dropped when no callback is set. getData exposes the live list, so a
 * caller that edits it must notify the adapter itself, as ShortVideoDetailActivity does.
 */
package com.evmetro.znj.news.shortvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Comments of a short video, each with its replies under it; an optional header row comes first.
 * The callback hears the reply, delete and "all replies" taps.
 */
public class ShortVCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 1 is the header; every comment row uses 0.
     */
    private static final int TYPE_HEADER = 1;

    /**
     * Returned as-is by getData, so outside changes skip notification unless the caller calls
     * notifyDataSetChanged.
     */
    private final List<NewsCommentItem> mData = new ArrayList<>();
    private View headerView;
    private boolean showReplyOpt = true;
    /**
     * When true, the "all replies" link stays hidden whatever the reply counts are.
     */
    private boolean showAllComments;
    /**
     * Gates only the top-level delete button; reply delete buttons ignore it.
     */
    private boolean parentCmtDelSwitch = true;
    private ISubCommentCallBack callBack;

    /**
     * The flag setters don't refresh the list; new values show on the next bind.
     */
    public void setShowReplyOpt(boolean showReplyOpt) {
        this.showReplyOpt = showReplyOpt;
    }

    public void setShowAllComments(boolean showAllComments) {
        this.showAllComments = showAllComments;
    }

    public void setParentCmtDelSwitch(boolean parentCmtDelSwitch) {
        this.parentCmtDelSwitch = parentCmtDelSwitch;
    }

    public void setCallBack(ISubCommentCallBack callBack) {
        this.callBack = callBack;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public List<NewsCommentItem> getData() {
        return mData;
    }

    /**
     * Appends at the end and redraws the whole list.
     */
    public void addData(NewsCommentItem item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * 1 when a header view is set, otherwise 0.
     */
    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and position 1 maps to mData index 0.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + headerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header row wraps the supplied view instead of inflating one. Holders are anonymous
        // because binding looks up child views by id each time.
        View view = viewType == TYPE_HEADER ? headerView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video_comment, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header's content is managed by whoever supplied it, so nothing is bound here.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Subtracting the header count turns the list position into an mData index.
        final NewsCommentItem item = mData.get(position - headerCount());
        View v = holder.itemView;
        Context context = v.getContext();
        ((SimpleDraweeView) v.findViewById(R.id.iv_avatar)).setImageURI(item.getHeadImgUrl());
        ((TextView) v.findViewById(R.id.tv_name)).setText(name(context, item));
        ((TextView) v.findViewById(R.id.tv_time)).setText(item.getCreateTime());
        // Emoji markup in the content is rendered through showEmoji, which falls back to plain
        // text.
        showEmoji((TextView) v.findViewById(R.id.tv_content), item.getContent());

        View reply = v.findViewById(R.id.tv_reply);
        reply.setVisibility(showReplyOpt ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) callBack.clickReply(item);
            }
        });
        View delete = v.findViewById(R.id.tv_delete);
        // Shown only when the switch is on and the comment belongs to the logged-in user.
        delete.setVisibility(parentCmtDelSwitch && isMine(item) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) callBack.clickDelParent(item);
            }
        });

        LinearLayout replys = v.findViewById(R.id.layout_replys);
        // Recycled rows still hold the previous comment's reply views; without clearing them,
        // replies would pile up across binds.
        replys.removeAllViews();
        // A null reply list is treated as empty, so the loop and the count checks below still
        // work.
        List<NewsCommentItem> subs = item.getCommentList() == null ? new ArrayList<NewsCommentItem>() : item.getCommentList();
        for (final NewsCommentItem sub : subs) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_short_video_reply, replys, false);
            // The label is the author's name, plus the reply-to text when replyNickName is set,
            // then a full-width colon and the content. An anonymous reply to X reads as the
            // anonymous label, then the reply-to-X text, then "：" and the text.
            String who = name(context, sub) + (sub.getReplyNickName() == null ? ""
                    : " " + context.getString(R.string.short_video_reply_to, sub.getReplyNickName()));
            showEmoji((TextView) row.findViewById(R.id.tv_content), who + "：" + sub.getContent());
            View subDelete = row.findViewById(R.id.tv_delete);
            // A reply's delete button depends only on ownership, not on parentCmtDelSwitch.
            subDelete.setVisibility(isMine(sub) ? View.VISIBLE : View.GONE);
            subDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The parent is passed with the reply so that the handler can remove the reply
                    // from that parent's commentList.
                    if (callBack != null) callBack.clickDel(sub, item);
                }
            });
            replys.addView(row);
        }
        replys.setVisibility(subs.isEmpty() ? View.GONE : View.VISIBLE);
        TextView all = v.findViewById(R.id.tv_all_reply);
        // Shown when not all replies are loaded. For example, a subCommentSize of 5 with 2 loaded
        // shows the link; 2 of 2 hides it.
        all.setVisibility(!showAllComments && item.getSubCommentSize() > subs.size() ? View.VISIBLE : View.GONE);
        all.setText(context.getString(R.string.short_video_all_replys, item.getSubCommentSize()));
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) callBack.clickAllReplys(item);
            }
        });
    }

    private static String name(Context context, NewsCommentItem item) {
        // An isAnonymous of 1 gives the anonymous label. Any other value gives nickName, which may
        // itself be null.
        return item.getIsAnonymous() == 1 ? context.getString(R.string.short_video_anonymous) : item.getNickName();
    }

    private static boolean isMine(NewsCommentItem item) {
        // False for guests. The logged-in uid goes through String.valueOf, so it is compared as
        // text with the item's uid; a null item uid never matches.
        return LoginManager.checkLoginState() && String.valueOf(LoginManager.getUid()).equals(item.getUid());
    }

    /**
     * If EmojiUtil throws an IOException, the raw content is set as plain text instead.
     */
    private static void showEmoji(TextView textView, String content) {
        try {
            EmojiUtil.handlerEmojiText(textView, content, textView.getContext());
        } catch (IOException e) {
            textView.setText(content);
        }
    }

    /**
     * Only clickDel must be implemented; the other three taps do nothing unless overridden.
     */
    public interface ISubCommentCallBack {
        void clickDel(NewsCommentItem subComment, NewsCommentItem parentComment);

        default void clickDelParent(NewsCommentItem comment) {
        }

        default void clickReply(NewsCommentItem comment) {
        }

        default void clickAllReplys(NewsCommentItem comment) {
        }
    }
}
