/*
 * Binds new-fan messages to swipeable rows. The list is filled and trimmed by MessageFansActivity,
 * a tap opens the sender's page, and the delete button asks the presenter to remove the entry by
 * its fans id. Because the adapter is the listener for every row's sliding view, it keeps track of
 * the single row whose delete button is showing and closes it when another row is touched or a row
 * is clicked.
 */
package com.evmetro.znj.locallife.message.fans;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.MessageBean;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/** Rows of new fans; swiping a row left shows its delete button, a tap opens the fan's page. */
public class MessageFansAdapter extends RecyclerView.Adapter<MessageFansAdapter.ItemViewHolder>
        implements FansSlidingView.IonSlidingButtonListener {

    /**
     * Written directly by MessageFansActivity; this adapter only reads it.
     */
    final List<MessageBean> mData = new ArrayList<>();
    private final MessageFansContract.Presenter mPresenter;
    /**
     * The row whose menu is currently open, or null; at most one is tracked.
     */
    private FansSlidingView mOpenMenu;

    MessageFansAdapter(MessageFansContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_fans, parent, false);
        ((FansSlidingView) view).setSlidingButtonListener(this);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final MessageBean m = mData.get(position);
        // Set on every bind so the content part of the row spans the full screen width.
        holder.layout_content.getLayoutParams().width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        holder.msg_icon_iv.setImageURI(m.getHeadImg());
        holder.msg_name_tv.setText(m.getNickName());
        holder.msg_time_tv.setText(TimeUtils.formatTime(m.getCreateTime(), "MM-dd HH:mm"));
        holder.msg_content_tv.setText(m.getContent() != null ? m.getContent()
                : holder.itemView.getContext().getString(R.string.message_fans_content));
        holder.msg_item_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open menu is closed before leaving for the profile page.
                closeMenu();
                MyPageActivity.start(v.getContext(), m.getFromUid());
            }
        });
        holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
                // The position is read at click time, not bind time, because earlier deletions
                // shift rows. The activity ignores it if it is -1 or out of range.
                mPresenter.deleteFansMessage(m.getFansId(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    void closeMenu() {
        // Clears the reference even if it was already null, so the next touch starts with no row
        // open.
        if (mOpenMenu != null) mOpenMenu.closeMenu();
        mOpenMenu = null;
    }

    @Override
    public void onMenuIsOpen(View view) {
        mOpenMenu = (FansSlidingView) view;
    }

    @Override
    public void onDownOrMove(FansSlidingView slidingButtonView) {
        // Touching a different row closes the open one; touching the open row itself leaves it
        // open.
        if (mOpenMenu != null && mOpenMenu != slidingButtonView) closeMenu();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView btn_Delete;
        TextView msg_name_tv;
        TextView msg_time_tv;
        TextView msg_content_tv;
        SimpleDraweeView msg_icon_iv;
        ViewGroup layout_content;
        RelativeLayout msg_item_rela;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
